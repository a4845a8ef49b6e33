/*
 * Shows either the user's cart or, when built with an order reference, one past order, in a list
 * whose rows and header actions call back into this fragment. Each action goes through
 * getService(), and the results come back as bus events handled by the @Subscribe methods, most of
 * which end by calling refreshCart so the list reloads. The adapter is handed mComics once, so
 * onCartLoaded refills that same list in place and then notifies the adapter. The arguments read
 * in onCreate fix the mode for the fragment's life: orderRefId chooses order or cart loading, and
 * readOnly turns off the menu and pull-to-refresh.
 */
package be.cylaro.cylaro.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.RemoveComicFromCollectionEvent;
import be.cylaro.cylaro.events.response.CartLoadedEvent;
import be.cylaro.cylaro.events.response.ComicAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.ComicRemovedFromCollectionEvent;
import be.cylaro.cylaro.events.response.OrderLoadedEvent;
import be.cylaro.cylaro.events.response.QuantityUpdatedEvent;
import be.cylaro.cylaro.events.response.ToggledConditionsEvent;
import be.cylaro.cylaro.events.response.ToggledDeliverySameAsUserEvent;
import be.cylaro.cylaro.events.response.ToggledPickupOrdersEvent;
import be.cylaro.cylaro.model.Cart;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.ui.adapter.CartAdapter;
import be.cylaro.cylaro.ui.adapter.ComicAdapter;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment implements ComicAdapter.ShopListener, CartAdapter.CartListener {
    @BindView(R.id.cart_list)
    RecyclerView mCartList;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.empty_view)
    View mEmptyView;

    /**
     * Given to the adapter at construction and afterwards only cleared and refilled in
     * onCartLoaded, never reassigned, before notifyDataSetChanged.
     */
    List<Comic> mComics = new ArrayList<>();

    CartAdapter mCartAdapter = null;

    /**
     * Last successfully loaded cart or order; null until the first successful load, which is why
     * onClickPay reads it inside a try block.
     */
    Cart mCart = null;

    /**
     * Non-null only when built through the two-argument newInstance; then the fragment loads that
     * order instead of the cart, and the adapter uses the order row type.
     */
    String orderRefId = null;

    /**
     * When true, the options menu and pull-to-refresh are off, and an empty result still shows the
     * list instead of the empty view.
     */
    boolean readOnly = false;

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    /**
     * The argument keys written here must match the ones onCreate reads back; arguments are
     * restored when the fragment is re-created, unlike constructor parameters.
     */
    public static CartFragment newInstance(String refId, boolean readOnly) {
        CartFragment fragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderRefId", refId);
        bundle.putBoolean("orderReadOnly", readOnly);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments (the no-argument newInstance), both fields keep their defaults: cart
        // mode, editable.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderRefId = arguments.getString("orderRefId");
            readOnly = arguments.getBoolean("orderReadOnly");
        }

        // Only editable screens inflate the cart menu, so a read-only order gets no settings or
        // orders actions.
        setHasOptionsMenu(!readOnly);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View view = View.inflate(getActivity(), R.layout.fragment_cart, null);
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setEnabled(!readOnly);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshCart();
            }
        });

        // The last argument picks the row type: TYPE_ORDER when viewing an order, TYPE_CART
        // otherwise. This fragment is both the shop listener and the cart listener, so row and
        // header taps come back to the methods below.
        mCartAdapter = new CartAdapter(getActivity(), mComics, false, orderRefId != null ? ComicAdapter.TYPE_ORDER : ComicAdapter.TYPE_CART);
        mCartAdapter.setShopListener(this);
        mCartAdapter.setCartListener(this);

        mCartList.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mCartList.setLayoutManager(layoutManager);
        mCartList.setAdapter(mCartAdapter);

        mCartList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.line_grey)
                .sizeResId(R.dimen.divider)
                .build());


        // Hidden until the first successful load in onCartLoaded decides between the list and
        // mEmptyView.
        mSwipeRefreshLayout.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so changes made in screens opened from here, such as details,
        // comment or checkout, show when the user returns.
        refreshCart();
        FirebaseAnalyticsHandler.INSTANCE.logCartScreen();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.cart, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                MoreActivity.openActivity(getActivity());
                return true;
            case R.id.action_orders:
                showOrders();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showOrders() {
        OrdersActivity.openActivity(getActivity());
    }

    /**
     * Order mode asks for that one order; cart mode asks for both the cart and its item amount.
     * The answers arrive later as events, not as return values.
     */
    public void refreshCart() {
        if (orderRefId != null) {
            getService().loadOrder(orderRefId);
        }
        else {
            getService().loadCart();
            getService().loadCartAmount();
        }
    }

    // Cart received from BL
    @Subscribe
    public void onCartLoaded(CartLoadedEvent event) {
        // An order screen shows only an order load, and the cart tab only a cart load.
        if ((orderRefId != null) != (event instanceof OrderLoadedEvent)) {
            return;
        }
        // On success the new cart replaces the previous one in both the adapter and the row list.
        if (event.isSucces()) {
            mCart = event.getResult();
            mCartAdapter.setCart(mCart);

            mComics.clear();
            mComics.addAll(mCart.getComics());
            mCartAdapter.notifyDataSetChanged();

            // Example: on the cart tab an amount of 0 shows only mEmptyView, while a read-only
            // order with amount 0 still shows its list, because readOnly skips the empty state.
            if (!readOnly && mCart.getAmount() <= 0) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
            }

        } else {
            // On failure the previous rows and visibility stay as they were, and only a toast is
            // shown.
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }

        // Runs after both success and failure, so a spinner started by a pull stops once a
        // matching load answers.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addToCollectionFromOrder(final Comic comic) {
        // A comic not yet in the collection is added straight from this order's product. One
        // already there needs confirmation first, because the dialog warns that its copies will be
        // removed.
        if (!comic.isInCollection()) {
            getService().addComicFromProduct(orderRefId, comic.getId());
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.are_you_sure);
            builder.setMessage(R.string.copies_will_be_removed);
            builder.setCancelable(true)
                    .setPositiveButton(
                            R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Removal is requested over the bus rather than through
                                    // getService(); the outcome returns as
                                    // ComicRemovedFromCollectionEvent.
                                    getBus().post(new RemoveComicFromCollectionEvent(comic));
                                }
                            })
                    .setNegativeButton(
                            R.string.no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Subscribe
    public void onAddedToCollection(ComicAddedToCollectionEvent event) {
        refreshCart(); // Trigger UI updates
    }

    @Subscribe
    public void onRemovedFromCollection(ComicRemovedFromCollectionEvent event) {
        refreshCart(); // Trigger UI updates
    }

    // ShopListener
    @Override
    public void addOne(int position) {
        // Positions are the adapter's row positions, passed unchanged to the service; the new
        // quantities arrive as QuantityUpdatedEvent.
        getService().addToCart(position);
    }

    @Override
    public void removeOne(int position, boolean removeAll) {
        getService().removeFromCart(position, removeAll);
    }

    // Events
    @Subscribe
    public void onQuantityUpdated(QuantityUpdatedEvent event) {
        if (!event.isSucces()) {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }

        // Reloads even after a failure, so the rows go back to the quantities the service actually
        // holds.
        refreshCart();
    }

    // CartListener
    @Override
    public void onEditPersonalDetails() {
        UserDetailsActivity.openActivity(getActivity(), Constants.USER_DETAILS_TYPE_PERSONAL);
    }

    @Override
    public void onEditDeliveryDetails() {
        UserDetailsActivity.openActivity(getActivity(), Constants.USER_DETAILS_TYPE_DELIVERY);
    }

    @Override
    public void onEditComment() {
        CartCommentActivity.startActivity(getActivity());
    }

    @Override
    public void onTogglePickupOrders() {
        // All three toggles follow one pattern: the service flips the flag, and the matching event
        // below reloads the cart only on success, so a failed toggle shows nothing.
        getService().togglePickupOrders();
    }

    @Subscribe
    public void onToggledPickupOrders(ToggledPickupOrdersEvent event) {
        if (event.isSucces()) {
            refreshCart();
        }
    }

    @Override
    public void onToggleDeliverySameAsUser() {
        getService().toggleDeliverySameAsUser();
    }

    @Subscribe
    public void onToggedDeliverySameAsUser(ToggledDeliverySameAsUserEvent event) {
        if (event.isSucces()) {
            refreshCart();
        }
    }

    @Override
    public void onToggledConditions() {
        getService().toggleConditions();
    }

    @Subscribe
    public void onToggedConditions(ToggledConditionsEvent event) {
        if (event.isSucces()) {
            refreshCart();
        }
    }

    @Override
    public void onOpenConditions() {
        UiHelper.openUrl(getActivity(), getString(R.string.general_link_terms));
    }

    @Override
    public void onClickPay() {
        // The checkout screen opens first and analytics run afterwards inside try, so any
        // exception while reading the cart, its user or the location, for example with mCart still
        // null before a load, is printed and does not stop the checkout screen from opening.
        CheckoutActivity.openActivity(getActivity());
        try {
            FirebaseAnalyticsHandler.INSTANCE.logCheckout(mCart.getTotal(), mCart.getAmount(), mCart.getUser().getLocation());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.action_shop_explainer)
    public void onClickShopExplainer() {
        ShopExplainerActivity.startActivity(getActivity());
    }

    /**
     * Reaches the same screen as the orders menu item, for the in-layout button with the same id.
     */
    @OnClick(R.id.action_orders)
    public void onClickOrders() {
        showOrders();
    }
}
