/*
 * Fills SerieFragment's tab strip and pager fields from a given view, and clears them again. The
 * constructor finds each view by id and type, and unbind sets both fields to null and drops the
 * target.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.widget.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SerieFragment_ViewBinding implements Unbinder
{
  private SerieFragment target;

  @UiThread
  public SerieFragment_ViewBinding(SerieFragment target, View source)
  {
    this.target = target;

    // A required lookup, so a missing or mistyped view fails here with the field's name in the
    // message.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mComicsPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mComicsPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    SerieFragment target = this.target;
    // A second call throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mComicsPager = null;
  }
}
