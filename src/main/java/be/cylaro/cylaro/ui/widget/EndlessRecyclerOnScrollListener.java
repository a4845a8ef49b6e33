package be.cylaro.cylaro.ui.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Provide Endless paging scrolling for the Recycler View
 */
@SuppressWarnings("NullableProblems")
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
	public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
	int firstVisibleItem, visibleItemCount, totalItemCount;
	private int previousTotal = 0; // The total number of items in the dataset after the last load
	private boolean loading = true; // True if we are still waiting for the last set of data to load.
	private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
	/**
	 * Starts at 1, so the first onLoadMore call receives 2.
	 */
	private int current_page = 1;
	private LinearLayoutManager mLinearLayoutManager;

	public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
		this.mLinearLayoutManager = linearLayoutManager;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		visibleItemCount = recyclerView.getChildCount();
		totalItemCount = mLinearLayoutManager.getItemCount();
		firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

		// loading stays true until the item count grows past the count at the last load. A load
		// that adds nothing stops further onLoadMore calls.
		if (loading) {
			if (totalItemCount > previousTotal) {
				loading = false;
				previousTotal = totalItemCount;
			}
		}
		// For example, 40 items, 8 visible and first visible 27 gives 32 <= 32, which requests the
		// next page.
		if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			// End has been reached
			current_page++;

			onLoadMore(current_page);
			loading = true;
		}
	}

	public abstract void onLoadMore(int current_page);
}
