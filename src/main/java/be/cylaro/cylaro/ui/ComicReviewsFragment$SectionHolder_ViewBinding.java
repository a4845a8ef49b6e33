/*
 * Connects the name TextView of a section header row to ComicReviewsFragment.SectionHolder via
 * ButterKnife, and unbind releases it again; calling unbind after the target was cleared throws
 * IllegalStateException.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicReviewsFragment$SectionHolder_ViewBinding implements Unbinder {
  private ComicReviewsFragment.SectionHolder target;

  public ComicReviewsFragment$SectionHolder_ViewBinding(ComicReviewsFragment.SectionHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    ComicReviewsFragment.SectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
