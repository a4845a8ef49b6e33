/*
 * Attaches the star rating, count text and ratio line views of a rating statistic row to
 * ComicReviewsFragment.StatHolder via ButterKnife. The constructor looks each one up by id and
 * casts it, and unbind clears the target first, then the three fields.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.TextView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.LineView;
import be.cylaro.cylaro.ui.views.RatingView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicReviewsFragment$StatHolder_ViewBinding implements Unbinder {
  private ComicReviewsFragment.StatHolder target;

  public ComicReviewsFragment$StatHolder_ViewBinding(ComicReviewsFragment.StatHolder target, View source) {
    this.target = target;

    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", RatingView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LineView.class);
  }

  @Override
  public void unbind() {
    ComicReviewsFragment.StatHolder target = this.target;
    // Guards against a repeated unbind; the target reference is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rating = null;
    target.count = null;
    target.line = null;
  }
}
