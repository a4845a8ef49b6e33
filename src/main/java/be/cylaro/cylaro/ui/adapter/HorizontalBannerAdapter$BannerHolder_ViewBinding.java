/*
 * Connects a HorizontalBannerAdapter.BannerHolder to the item, image and title views of a banner
 * row, throwing if any id is missing or of the wrong type, and unbind clears those three fields
 * again.
 */
package be.cylaro.cylaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorizontalBannerAdapter$BannerHolder_ViewBinding implements Unbinder {
  private HorizontalBannerAdapter.BannerHolder target;

  public HorizontalBannerAdapter$BannerHolder_ViewBinding(HorizontalBannerAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalBannerAdapter.BannerHolder target = this.target;
    // A second unbind finds target already null and throws, so the binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.image = null;
    target.title = null;
  }
}
