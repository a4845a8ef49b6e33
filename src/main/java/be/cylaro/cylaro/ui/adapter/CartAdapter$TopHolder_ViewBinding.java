/*
 * Connects a cart header holder to its single label view. unbind clears that field and throws if
 * it is called a second time.
 */
package be.cylaro.cylaro.ui.adapter;

import android.view.View;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartAdapter$TopHolder_ViewBinding implements Unbinder {
  private CartAdapter.TopHolder target;

  public CartAdapter$TopHolder_ViewBinding(CartAdapter.TopHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the layout has no such id or the view
    // is not a TextView.
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
  }
}
