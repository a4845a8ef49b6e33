/*
 * Shows the wishlist collection, using the comic-list loading and display it inherits from
 * ComicsFragment. It adds an empty-state view, an options menu to shop, share or open settings,
 * and an analytics screen event on every resume. onCreateView lets the parent build the view, then
 * points the fragment at the wishlist collection and turns off the show-in-collection button. Load
 * results arrive through the Otto-subscribed onComicsLoaded, which switches the empty view on or
 * off after the parent has handled the event.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.response.CollectionLoadedEvent;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;

import com.squareup.otto.Subscribe;

public class WishlistFragment extends ComicsFragment  {
    @BindView(R.id.empty_view)
    View mEmptyView;
    MenuItem mShareMenuItem;

    public static WishlistFragment newInstance() {
        return new WishlistFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);

        mShowInCollectionButton = false;
        mCollectionId = Constants.COLLECTION_WISHLIST;

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wishlist;
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalyticsHandler.INSTANCE.logWishlistScreen();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.wishlist, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids this fragment does not handle go to the parent, which reports whether it consumed
        // them.
        switch (item.getItemId()) {
            case R.id.action_shop:
                shopWishlist();
                return true;
            case R.id.action_share_wishlist:
                shareWishlist();
                return true;
            case R.id.action_settings:
                MoreActivity.openActivity(getActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe
    @Override
    public void onComicsLoaded(CollectionLoadedEvent event) {
        super.onComicsLoaded(event);

        // The empty view shows only when a load succeeds with zero comics. A failed load hides it.
        if (event.isSucces() && event.getResult().getComics().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the collection has not loaded yet or holds no comics. Otherwise it builds
     * a text that starts with the share header and adds each comic as "title (series)" followed by
     * a blank line. For example, a comic "A" in series "S" adds "A (S)\n\n", and a comic with no
     * series adds "A ()\n\n". The text is sent as a plain-text ACTION_SEND intent.
     */
    private void shareWishlist() {
        if (mCollection != null && mCollection.getComics().size() != 0) {
            StringBuilder sb = new StringBuilder();

            sb.append(getString(R.string.share_wishlist_text));

            for (Comic comic : mCollection.getComics()) {
                Serie serie = comic.getSerie();
                sb.append(String.format("%s (%s)\n\n", comic.getTitle(), serie != null ? serie.getTitle() : ""));
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    /**
     * Opens the shop with the wishlist shop type and the current theme flag, so the shop matches
     * this screen's colours.
     */
    private void shopWishlist() {
        ShopActivity.openActivity(getActivity(),null,Constants.SHOP_TYPE_WISHLIST,0,mMyCollectionTheme);
    }
}
