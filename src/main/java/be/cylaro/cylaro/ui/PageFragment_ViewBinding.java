/*
 * Looks up the seven views PageFragment needs from its inflated layout and assigns them to its
 * fields, throwing if any id is missing or has the wrong type. unbind() clears the same fields and
 * may be called only once.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PageFragment_ViewBinding implements Unbinder {
  private PageFragment target;

  public PageFragment_ViewBinding(PageFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound as a plain View with no type check, since the fragment only scrolls it and changes its
    // visibility.
    target.mScrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mHeroLayout = Utils.findRequiredViewAsType(source, R.id.hero_layout, "field 'mHeroLayout'", RelativeLayout.class);
    target.mHeroPager = Utils.findRequiredViewAsType(source, R.id.hero_pager, "field 'mHeroPager'", ViewPager.class);
    target.mHeroLabel = Utils.findRequiredViewAsType(source, R.id.hero_label, "field 'mHeroLabel'", TextView.class);
    target.mPageLayout = Utils.findRequiredViewAsType(source, R.id.page_layout, "field 'mPageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PageFragment target = this.target;
    // target is cleared first, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollView = null;
    target.mHeroLayout = null;
    target.mHeroPager = null;
    target.mHeroLabel = null;
    target.mPageLayout = null;
  }
}
