/*
 * Connects a CartFragment to its inflated layout: the constructor fills the three view fields and
 * wires the two buttons to the fragment's click methods, and unbind undoes all of it. The button
 * views are kept in fields so that unbind can detach their listeners.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  private View shopExplainerView;

  private View ordersView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the layout has no view with that id, and names the field or
    // method in the message.
    target.mCartList = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'mCartList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.action_shop_explainer, "method 'onClickShopExplainer'");
    shopExplainerView = view;
    // The debouncing listener drops clicks that follow too closely on one already handled, so a
    // fast double tap opens the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShopExplainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_orders, "method 'onClickOrders'");
    ordersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrders();
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCartList = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyView = null;

    shopExplainerView.setOnClickListener(null);
    shopExplainerView = null;
    ordersView.setOnClickListener(null);
    ordersView = null;
  }
}
