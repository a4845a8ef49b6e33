/*
 * Connects MyCollectionFragment's view fields to the views of its inflated layout and detaches
 * them again. The constructor resolves each field by resource id from the given root and requires
 * every view to exist. unbind nulls the same fields so the fragment stops referencing the old view
 * hierarchy. unbind is valid once; after it the cleared target makes a second call throw.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.LineView;
import be.cylaro.cylaro.ui.widget.CollectionScroller;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCollectionFragment_ViewBinding implements Unbinder {
  private MyCollectionFragment target;

  @UiThread
  public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, so layout edits must keep
    // every id; the AsType variants also check that the view has the given class.
    target.mCollectionEmptyScroller = Utils.findRequiredView(source, R.id.collection_empty_scroller, "field 'mCollectionEmptyScroller'");
    target.mStartView = Utils.findRequiredView(source, R.id.start, "field 'mStartView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mMySeriesButton = Utils.findRequiredView(source, R.id.my_series_button, "field 'mMySeriesButton'");
    target.mMySeriesCountView = Utils.findRequiredViewAsType(source, R.id.my_series_count, "field 'mMySeriesCountView'", TextView.class);
    target.mStatsView = Utils.findRequiredViewAsType(source, R.id.stats_list, "field 'mStatsView'", RecyclerView.class);
    target.mStatsCompletionLabel = Utils.findRequiredViewAsType(source, R.id.stats_completion_label, "field 'mStatsCompletionLabel'", TextView.class);
    target.mStatsCompletion = Utils.findRequiredViewAsType(source, R.id.stats_completion, "field 'mStatsCompletion'", LineView.class);
    // The list keeps the order of the arguments, which MyCollectionFragment pairs by index with
    // its COLLECTION_IDS array, so reordering either side mismatches scrollers and collections.
    // Null entries would be dropped, but required lookups never yield null, so all eleven
    // scrollers are present.
    target.mCollectionScrollers = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.missing_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.expected_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.in_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.double_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.lent_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.unread_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.best_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.first_edition_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.signed_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.luxe_collection, "field 'mCollectionScrollers'", CollectionScroller.class), 
        Utils.findRequiredViewAsType(source, R.id.reviews_collection, "field 'mCollectionScrollers'", CollectionScroller.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks this binding as spent.
    this.target = null;

    target.mCollectionEmptyScroller = null;
    target.mStartView = null;
    target.mSwipeRefreshLayout = null;
    target.mScrollView = null;
    target.mMySeriesButton = null;
    target.mMySeriesCountView = null;
    target.mStatsView = null;
    target.mStatsCompletionLabel = null;
    target.mStatsCompletion = null;
    // After this the fragment's view fields are null, so any code that touches them after unbind
    // would throw NullPointerException.
    target.mCollectionScrollers = null;
  }
}
