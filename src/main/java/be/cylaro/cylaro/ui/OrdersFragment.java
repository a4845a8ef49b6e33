/*
 * Lists the user's orders in a pull-to-refresh RecyclerView. Orders are requested from the service
 * on every resume and on each pull. The reply comes back on the bus as an OrdersLoadedEvent, and
 * onOrdersLoaded refills the list shared with the adapter, toggles the empty text and stops both
 * loading indicators.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.response.OrdersLoadedEvent;
import be.cylaro.cylaro.model.Order;
import be.cylaro.cylaro.ui.adapter.OrderAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OrdersFragment extends BaseFragment {
    @BindView(R.id.view_loader)
    ViewGroup mLoaderView;
    @BindView(R.id.orders_list)
    RecyclerView mOrdersList;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.text_empty)
    TextView mEmptyView;

    /**
     * Passed to the adapter in onCreateView and refilled in place, never reassigned.
     */
    List<Order> mOrders = new ArrayList<>();
    OrderAdapter mOrderAdapter = null;

    int page = Constants.PAGING_FIRST_PAGE;

    public static OrdersFragment newInstance() {
        return new OrdersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        View view = View.inflate(getActivity(), R.layout.fragment_orders, null);
        ButterKnife.bind(this, view);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrders();
            }
        });
        mOrderAdapter = new OrderAdapter(getActivity(), mOrders);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrdersList.setLayoutManager(linearLayoutManager);
        mOrdersList.setAdapter(mOrderAdapter);
        mOrdersList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.line_grey).sizeResId(R.dimen.divider).showLastDivider().build());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOrders();
    }

    private void refreshOrders() {
        // Unlike the nutifications screen, the full loader shows on every refresh, even over a
        // filled list.
        setLoading(true);
        getService().loadOrders();
    }

    @Subscribe
    public void onOrdersLoaded(OrdersLoadedEvent event) {
        // On failure the previous orders stay shown, while the loader and spinner are still
        // stopped below.
        if(event.isSucces()) {
            mOrders.clear();
            mOrders.addAll(event.getResult().getOrders());
            mOrderAdapter.notifyDataSetChanged();
            // The empty text shows only when a successful load returns no orders.
            mEmptyView.setVisibility(mOrders.size() > 0 ? View.GONE : View.VISIBLE);
        }
        setLoading(false);
        // Ends a pull-to-refresh spinner; when no pull is running this changes nothing.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setLoading(boolean loading) {
        mLoaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
