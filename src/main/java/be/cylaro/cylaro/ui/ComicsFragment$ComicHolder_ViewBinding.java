/*
 * Fills the ten view fields of a comic row holder from its inflated row view and clears them again
 * on unbind. Each field is looked up by id in the given source view through ButterKnife's Utils
 * helpers, and the typed lookups also check the view's class. The holder's constructor triggers
 * this binding via ButterKnife.bind, so every row layout must contain all ten ids.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.RatingView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicsFragment$ComicHolder_ViewBinding implements Unbinder {
  private ComicsFragment.ComicHolder target;

  public ComicsFragment$ComicHolder_ViewBinding(ComicsFragment.ComicHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is not found in the row view.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.inCollection = Utils.findRequiredViewAsType(source, R.id.in_collection, "field 'inCollection'", ImageView.class);
    target.expected = Utils.findRequiredViewAsType(source, R.id.expected, "field 'expected'", TextView.class);
    target.recommended = Utils.findRequiredViewAsType(source, R.id.recommended, "field 'recommended'", ImageView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingView.class);
    target.inWishlistSmall = Utils.findRequiredViewAsType(source, R.id.in_wishlist_small, "field 'inWishlistSmall'", ImageView.class);
    target.inCollectionSmall = Utils.findRequiredViewAsType(source, R.id.in_collection_small, "field 'inCollectionSmall'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComicsFragment.ComicHolder target = this.target;
    // The target reference is the only record of whether binding is still live, so a second unbind
    // call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.cover = null;
    target.number = null;
    target.title = null;
    target.inCollection = null;
    target.expected = null;
    target.recommended = null;
    target.rating = null;
    target.inWishlistSmall = null;
    target.inCollectionSmall = null;
  }
}
