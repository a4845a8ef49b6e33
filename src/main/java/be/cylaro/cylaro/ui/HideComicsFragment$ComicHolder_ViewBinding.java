/*
 * Binds a comic row holder's view fields to the child views of its row by resource id, and clears
 * them again on unbind. The constructor looks up each required view, casting it where the field is
 * an image or text view, and unbind nulls those fields.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HideComicsFragment$ComicHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings are already gone.
   */
  private HideComicsFragment.ComicHolder target;

  public HideComicsFragment$ComicHolder_ViewBinding(HideComicsFragment.ComicHolder target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.hideToggle = Utils.findRequiredViewAsType(source, R.id.hide_toggle, "field 'hideToggle'", ImageView.class);
  }

  @Override
  public void unbind() {
    HideComicsFragment.ComicHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.cover = null;
    target.number = null;
    target.title = null;
    target.hideToggle = null;
  }
}
