/*
 * Shows a list of comics for sale, chosen by the "shopType" and "shopId" arguments, and lets the
 * user add or remove copies from the cart. Each resume and each pull-to-refresh asks the service
 * for the matching shop. The answer arrives later as a ShopLoadedEvent on the bus and refills the
 * shared mComics list that the adapter renders. Cart changes go straight to the service, and a
 * failed quantity update reloads the shop so the list matches the server again.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.response.QuantityUpdatedEvent;
import be.cylaro.cylaro.events.response.ShopLoadedEvent;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.ui.adapter.ComicAdapter;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment implements ComicAdapter.ShopListener {

    @BindView(R.id.shop_list)
    RecyclerView mShopList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.text_empty)
    TextView mEmptyText;

    /**
     * Read from the "myCollectionTheme" argument and handed to the adapter; it stays false when
     * the fragment has no arguments.
     */
    boolean mMyCollectionTheme = false;

    /**
     * The adapter keeps this same list instance, so results are cleared and refilled in place
     * instead of assigning a new list, which the adapter would not see.
     */
    List<Comic> mComics = new ArrayList<Comic>();
    ComicAdapter mComicAdapter = null;
    /**
     * Only the collection and missing shop requests send this page number.
     */
    int page = Constants.PAGING_FIRST_PAGE;

    public ShopFragment() {
    }

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_shop, null);
        ButterKnife.bind(this, rootView);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mMyCollectionTheme = arguments.getBoolean("myCollectionTheme");
        }

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                refreshShop();
            }
        });

        // The theme flag must already be read from the arguments at this point, because the
        // adapter only receives it here.
        mComicAdapter = new ComicAdapter(getActivity(), mComics, mMyCollectionTheme, ComicAdapter.TYPE_SHOP);
        mComicAdapter.setShopListener(this);

        mShopList.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mShopList.setLayoutManager(layoutManager);

        mShopList.setAdapter(mComicAdapter);

        mShopList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.line_grey).sizeResId(R.dimen.divider).build());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back to the screen shows current quantities rather
        // than the last loaded list.
        refreshShop();
        FirebaseAnalyticsHandler.INSTANCE.logShopScreen();
    }

    private void refreshShop() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to 0. With null arguments, or a type matching no case below,
            // no request is sent.
            int shopType = arguments.getInt("shopType", 0);
            int shopId = arguments.getInt("shopId", 0);

            // Comic and serie shops use only shopId, missing uses only the page, wishlist uses
            // neither, and collection uses both.
            switch (shopType) {
                case Constants.SHOP_TYPE_COLLECTION:
                    getService().loadShopFromCollection(shopId, page);
                    break;
                case Constants.SHOP_TYPE_MISSING:
                    getService().loadShopFromMissing(page);
                    break;
                case Constants.SHOP_TYPE_COMIC:
                    getService().loadShopFromComic(shopId);
                    break;
                case Constants.SHOP_TYPE_SERIE:
                    getService().loadShopFromSerie(shopId);
                    break;
                case Constants.SHOP_TYPE_WISHLIST:
                    getService().loadShopFromWishlist();
                    break;
            }
        }
    }

    @Subscribe
    public void onShopLoaded(ShopLoadedEvent event) {
        // On failure the previous list stays on screen unchanged.
        if (event.isSucces()) {
            mComics.clear();
            mComics.addAll(event.getResult().getComics());
            mComicAdapter.notifyDataSetChanged();

            // For example, a result with 0 comics hides the list content and shows the empty text;
            // 3 comics hide the empty text.
            mEmptyText.setVisibility(mComics.size() > 0 ? View.GONE : View.VISIBLE);
        }

        // Runs on success and failure alike, so a pull-to-refresh spinner stops once any response
        // arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addOne(int id) {
        getService().addToCart(id);
    }

    @Override
    public void removeOne(int id, boolean totalRemove) {
        getService().removeFromCart(id, totalRemove);
    }

    @Override
    public void addToCollectionFromOrder(Comic comic) {

    }

    @Subscribe
    public void onQuantityUpdated(final QuantityUpdatedEvent event) {
        // Success needs nothing here; on failure the shop is reloaded so the quantities shown fall
        // back to the server's values, and the failure's text is shown.
        if (!event.isSucces())  {
            refreshShop();
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

}
