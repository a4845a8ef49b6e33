/*
 * Fills the fragment's list, swipe layout and empty-search view from its inflated layout, and
 * nulls them on unbind. onCreateView reaches this through ButterKnife.bind, and a missing id or
 * wrong view type fails the lookup. After unbind, any fragment code that touches these views, such
 * as showRefreshing, would hit null.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicsFragment_ViewBinding implements Unbinder {
  private ComicsFragment target;

  public ComicsFragment_ViewBinding(ComicsFragment target, View source) {
    this.target = target;

    target.mComicsView = Utils.findRequiredViewAsType(source, R.id.comics_list, "field 'mComicsView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchEmptyView = Utils.findRequiredView(source, R.id.search_empty, "field 'mSearchEmptyView'");
  }

  @Override
  public void unbind() {
    ComicsFragment target = this.target;
    // A second unbind throws instead of repeating the clear, because the cleared target is the
    // only record that unbinding happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComicsView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchEmptyView = null;
  }
}
