/*
 * Wires the seven views of a review row into ComicReviewsFragment.ReviewHolder through
 * ButterKnife. The constructor finds each view by id inside the row and casts it to the field's
 * type. unbind drops the holder reference and nulls every field, so the row's views are no longer
 * held.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.RatingView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicReviewsFragment$ReviewHolder_ViewBinding implements Unbinder {
  private ComicReviewsFragment.ReviewHolder target;

  public ComicReviewsFragment$ReviewHolder_ViewBinding(ComicReviewsFragment.ReviewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // row layout.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.likeButton, "field 'likeButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ComicReviewsFragment.ReviewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.rating = null;
    target.username = null;
    target.time = null;
    target.review = null;
    target.like = null;
    target.likeButton = null;
  }
}
