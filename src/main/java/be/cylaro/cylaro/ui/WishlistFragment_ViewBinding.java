/*
 * Extends the ComicsFragment binding to also bind WishlistFragment's empty view. The parent
 * constructor binds its fields first. unbind clears the empty view and then delegates to the
 * parent. A second unbind call throws before it reaches the parent.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import be.cylaro.cylaro.R;

import butterknife.internal.Utils;

public class WishlistFragment_ViewBinding extends ComicsFragment_ViewBinding {
  private WishlistFragment target;

  public WishlistFragment_ViewBinding(WishlistFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    WishlistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;

    super.unbind();
  }
}
