/*
 * Connects ReviewDetailFragment's fields to views found by id under a given root view, and sends
 * clicks on both like views to onClickLike. unbind() reverses this: it clears the fields and
 * removes the click listeners. A second call throws.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.RatingView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReviewDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private ReviewDetailFragment target;

  /**
   * Both click views are kept so that unbind() can detach their listeners.
   */
  private View likeView;
  private View likeButtonView;

  public ReviewDetailFragment_ViewBinding(final ReviewDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.review, "field 'review'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClickLike'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", TextView.class);
    likeView = view;
    // The debouncing listener drops a click that follows another too quickly. Both like views call
    // the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.likeButton, "field 'likeButton' and method 'onClickLike'");
    target.likeButton = Utils.castView(view, R.id.likeButton, "field 'likeButton'", TextView.class);
    likeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLike();
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ReviewDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.rating = null;
    target.username = null;
    target.time = null;
    target.review = null;
    target.like = null;
    target.likeButton = null;
    target.line = null;

    // Clearing the listeners stops these views from holding a reference to the fragment.
    likeView.setOnClickListener(null);
    likeView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
  }
}
