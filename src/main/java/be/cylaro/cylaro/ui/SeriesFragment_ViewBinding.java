/*
 * Finds the series list and its pull-to-refresh container in the fragment's root view by id and
 * type, and stores them in the fragment's fields. unbind nulls both fields and throws if it is
 * called a second time.
 */
package be.cylaro.cylaro.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SeriesFragment_ViewBinding implements Unbinder {
  private SeriesFragment target;

  public SeriesFragment_ViewBinding(SeriesFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class raises an error naming the quoted field.
    target.mSeriesView = Utils.findRequiredViewAsType(source, R.id.my_series_list, "field 'mSeriesView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeriesView = null;
    target.mSwipeRefreshLayout = null;
  }
}
