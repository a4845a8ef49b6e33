/*
 * Connects a ComicAdapter.ComicHolder to the views of one inflated row. The constructor looks up
 * each view by id in source, stores it in the matching holder field and sends taps on the cover to
 * the holder's onClickCover. unbind undoes this a single time, clearing every field and the
 * cover's listener so the holder no longer refers to the row's views.
 */
package be.cylaro.cylaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.RatingView;
import be.cylaro.cylaro.ui.widget.QuantityView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ComicAdapter$ComicHolder_ViewBinding implements Unbinder {
  private ComicAdapter.ComicHolder target;

  /**
   * Kept apart from target.cover so that unbind can still reach the cover and detach its listener
   * after the holder fields have been cleared.
   */
  private View coverView;

  public ComicAdapter$ComicHolder_ViewBinding(final ComicAdapter.ComicHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found in source, so a row layout missing any of
    // these ids fails here at construction rather than later during binding.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onClickCover'");
    // castView throws if the cover is not an ImageView; the same view object is kept in coverView
    // for unbind.
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", ImageView.class);
    coverView = view;
    // The debouncing listener drops a further click that arrives while an earlier one is still
    // pending, so a double tap opens the cover only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCover();
      }
    });
    target.recommended = Utils.findRequiredViewAsType(source, R.id.recommended, "field 'recommended'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingView.class);
    target.inWishlistSmall = Utils.findRequiredViewAsType(source, R.id.in_wishlist_small, "field 'inWishlistSmall'", ImageView.class);
    target.inCollectionSmall = Utils.findRequiredViewAsType(source, R.id.in_collection_small, "field 'inCollectionSmall'", ImageView.class);
    target.inCollection = Utils.findRequiredViewAsType(source, R.id.in_collection, "field 'inCollection'", ImageView.class);
    target.expected = Utils.findRequiredViewAsType(source, R.id.expected, "field 'expected'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", QuantityView.class);
  }

  @Override
  public void unbind() {
    ComicAdapter.ComicHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.cover = null;
    target.recommended = null;
    target.number = null;
    target.title = null;
    target.rating = null;
    target.inWishlistSmall = null;
    target.inCollectionSmall = null;
    target.inCollection = null;
    target.expected = null;
    target.quantity = null;

    // Runs after the holder fields are nulled, which is why the view comes from coverView.
    coverView.setOnClickListener(null);
    coverView = null;
  }
}
