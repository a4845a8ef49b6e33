/*
 * Binds the sliding tab strip and view pager of the comic layout into ComicFragment's fields. The
 * lookup fails with an error if either view is missing or has another type. unbind() nulls both
 * fields once; calling it again throws IllegalStateException.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.widget.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicFragment_ViewBinding implements Unbinder {
  private ComicFragment target;

  public ComicFragment_ViewBinding(ComicFragment target, View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mTabsPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mTabsPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ComicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails at the check above.
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mTabsPager = null;
  }
}
