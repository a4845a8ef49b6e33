/*
 * Binds the review-list button row for ButterKnife. The constructor looks up the TextView with id
 * button in the row and stores it on the holder, and unbind clears it again, failing if called
 * twice.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicReviewsFragment$ButtonHolder_ViewBinding implements Unbinder {
  private ComicReviewsFragment.ButtonHolder target;

  public ComicReviewsFragment$ButtonHolder_ViewBinding(ComicReviewsFragment.ButtonHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", TextView.class);
  }

  @Override
  public void unbind() {
    ComicReviewsFragment.ButtonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
