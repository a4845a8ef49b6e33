/*
 * Looks up the shop list, pull-to-refresh layout and empty-state text by id in the fragment's root
 * view and stores them in ShopFragment's fields. Unbind sets those fields back to null. A view
 * that is missing or of the wrong type makes binding fail at once.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    target.mShopList = Utils.findRequiredViewAsType(source, R.id.shop_list, "field 'mShopList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // Clearing is allowed once only; target was nulled by the first call, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopList = null;
    target.mSwipeRefreshLayout = null;
    target.mEmptyText = null;
  }
}
