/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout by id when ComicReviewsFragment calls
 * ButterKnife.bind in onCreateView, so both fields are set before the list is configured. unbind
 * nulls the target and both fields, and throws if the bindings were already cleared.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicReviewsFragment_ViewBinding implements Unbinder {
  private ComicReviewsFragment target;

  public ComicReviewsFragment_ViewBinding(ComicReviewsFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.comics_list, "field 'mListView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ComicReviewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}
