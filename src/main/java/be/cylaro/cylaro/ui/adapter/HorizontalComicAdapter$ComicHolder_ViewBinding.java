/*
 * Connects a HorizontalComicAdapter.ComicHolder to the views of one horizontal comic row. The
 * constructor looks up each view by id, throwing if one is missing or of the wrong type, and
 * routes taps on the row to the holder's onClick with the tapped view. unbind clears every field
 * and removes that click listener, and can run only once.
 */
package be.cylaro.cylaro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.RatingView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HorizontalComicAdapter$ComicHolder_ViewBinding implements Unbinder {
  private HorizontalComicAdapter.ComicHolder target;

  /**
   * Kept so the row's click listener can still be removed after target.item has been cleared.
   */
  private View itemView;

  public HorizontalComicAdapter$ComicHolder_ViewBinding(final HorizontalComicAdapter.ComicHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item, "field 'item' and method 'onClick'");
    target.item = view;
    itemView = view;
    // Passes the tapped view through, so onClick sees the row's id and opens the comic stored in
    // its tag; a second tap while one is pending is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.serieTitle = Utils.findRequiredViewAsType(source, R.id.serie_title, "field 'serieTitle'", TextView.class);
    target.comicTitle = Utils.findRequiredViewAsType(source, R.id.comic_title, "field 'comicTitle'", TextView.class);
    target.recommended = Utils.findRequiredViewAsType(source, R.id.recommended, "field 'recommended'", ImageView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingView.class);
    target.inWishlistSmall = Utils.findRequiredViewAsType(source, R.id.in_wishlist_small, "field 'inWishlistSmall'", ImageView.class);
    target.inCollectionSmall = Utils.findRequiredViewAsType(source, R.id.in_collection_small, "field 'inCollectionSmall'", ImageView.class);
  }

  @Override
  public void unbind() {
    HorizontalComicAdapter.ComicHolder target = this.target;
    // Throws on a second call, since the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.cover = null;
    target.serieTitle = null;
    target.comicTitle = null;
    target.recommended = null;
    target.rating = null;
    target.inWishlistSmall = null;
    target.inCollectionSmall = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
