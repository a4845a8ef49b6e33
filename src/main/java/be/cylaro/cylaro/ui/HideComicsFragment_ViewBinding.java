/*
 * Binds the fragment's list, swipe-refresh layout and empty-search view fields to views in its
 * layout by id, and nulls them again on unbind. The list and refresh layout are looked up with a
 * cast to their type, and the empty view as a plain View.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HideComicsFragment_ViewBinding implements Unbinder {
  private HideComicsFragment target;

  public HideComicsFragment_ViewBinding(HideComicsFragment target, View source) {
    this.target = target;

    target.mComicsView = Utils.findRequiredViewAsType(source, R.id.comics_list, "field 'mComicsView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchEmptyView = Utils.findRequiredView(source, R.id.search_empty, "field 'mSearchEmptyView'");
  }

  @Override
  public void unbind() {
    HideComicsFragment target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComicsView = null;
    target.mSwipeRefreshLayout = null;
    target.mSearchEmptyView = null;
  }
}
