/*
 * Binds MainActivity's pager and tab strip fields to the views with ids pager and tabs, and sets
 * both fields back to null on unbind. The one-argument constructor looks them up under the
 * window's decor view.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.widget.PagerIconTabStrip;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mPagerTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerTabs'", PagerIconTabStrip.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind may run only once. A second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mPagerTabs = null;
  }
}
