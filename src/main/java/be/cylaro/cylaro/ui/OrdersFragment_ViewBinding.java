/*
 * Looks up four required views in the given root view by id and assigns them to the
 * OrdersFragment's loader, orders list, swipe-refresh and empty-text fields. unbind() later sets
 * those fields back to null and can be called once per binding.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
    // name goes into that error message.
    target.mLoaderView = Utils.findRequiredViewAsType(source, R.id.view_loader, "field 'mLoaderView'", ViewGroup.class);
    target.mOrdersList = Utils.findRequiredViewAsType(source, R.id.orders_list, "field 'mOrdersList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    // A second unbind() fails here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoaderView = null;
    target.mOrdersList = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;
  }
}
