/*
 * Shows the user's comic collection: a completion bar, a list of per-category counts and one
 * horizontal comic strip per category, or an empty-collection prompt when nothing is owned.
 * Loading goes over the event bus. refreshMyCollection posts a LoadMyCollectionEvent, and the
 * answer arrives in onMyCollectionLoaded, which caches it in mMyCollection and calls update.
 * update fills the stats adapter and the per-category strip adapters. onResume and the
 * pull-to-refresh gesture both request a reload, and on later resumes the cached collection is
 * redrawn at once.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.LoadMyCollectionEvent;
import be.cylaro.cylaro.events.response.MyCollectionLoadedEvent;
import be.cylaro.cylaro.model.MyCollection;
import be.cylaro.cylaro.model.Slot;
import be.cylaro.cylaro.model.Stat;
import be.cylaro.cylaro.ui.adapter.HorizontalComicAdapter;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.views.LineView;
import be.cylaro.cylaro.ui.widget.CollectionScroller;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.bugsnag.android.Bugsnag;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Feeds the vertical stats list; created in onCreateView and refilled by updateStats.
     */
    private StatAdapter mStatAdapter;

    /**
     * Adapters for the horizontal strips, keyed by collection id; updateLists looks each one up by
     * its constant, so every id used there must have been put here in onCreateView.
     */
    private Map<Integer, HorizontalComicAdapter> mCollectionAdapters;

    /**
     * Hidden in onCreateView and shown only after the first successful load, so no half-filled
     * screen appears.
     */
    @BindView(R.id.scroll_view)
    View mScrollView;

    @BindView(R.id.collection_empty_scroller)
    View mCollectionEmptyScroller;

    @BindView(R.id.start)
    View mStartView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.my_series_button)
    View mMySeriesButton;

    @BindView(R.id.my_series_count)
    TextView mMySeriesCountView;

    @BindView(R.id.stats_list)
    RecyclerView mStatsView;

    @BindView(R.id.stats_completion_label)
    TextView mStatsCompletionLabel;

    @BindView(R.id.stats_completion)
    LineView mStatsCompletion;

    @BindViews({R.id.missing_collection, R.id.expected_collection, R.id.in_collection, R.id.double_collection,
            R.id.lent_collection, R.id.unread_collection, R.id.best_collection, R.id.first_edition_collection,
            R.id.signed_collection, R.id.luxe_collection, R.id.reviews_collection})
    List<CollectionScroller> mCollectionScrollers;

    int[] COLLECTION_IDS = {Constants.COLLECTION_MISSING_COMICS, Constants.COLLECTION_EXPECTED_COMICS,
            Constants.COLLECTION_MY_COMICS, Constants.COLLECTION_DOUBLE_COMICS, Constants.COLLECTION_LENT_COMICS,
            Constants.COLLECTION_UNREAD_COMICS, Constants.COLLECTION_BEST_COMICS, Constants.COLLECTION_FIRST_EDITION_COMICS,
            Constants.COLLECTION_SIGNED_COMICS, Constants.COLLECTION_LUXE_COMICS, Constants.COLLECTION_WITH_REVIEWS};

    /**
     * Null until the first successful load; update dereferences it without a check, so it may only
     * be called after this is set.
     */
    private MyCollection mMyCollection;

    public static MyCollectionFragment newInstance() {
        return new MyCollectionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.my_collection, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                MoreActivity.openActivity(getActivity());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without a parent; the framework attaches the returned view to the container
        // itself.
        final View view = View.inflate(getActivity(), R.layout.fragment_my_collection, null);
        ButterKnife.bind(this, view);

        mStatAdapter = new StatAdapter();
        mStatsView.setAdapter(mStatAdapter);
        UiHelper.setRecyclerViewLinearLayoutManager(getActivity(), mStatsView);
        ((MainActivity) getActivity()).getTabPager().addConflict(mStatsView.getId(), 2);

        // Hook up the collectionScrollers
        mCollectionAdapters = new HashMap<>();
        // One adapter per scroller: the index walks the bound scrollers and takes the matching id
        // from COLLECTION_IDS, e.g. index 2 pairs in_collection with COLLECTION_MY_COMICS. Each
        // strip's list is also registered through addConflict on the tab pager of the host cast to
        // MainActivity, which requires this fragment to be hosted by a MainActivity.
        for (int i = 0; i < mCollectionScrollers.size(); i++) {
            int collectionId = COLLECTION_IDS[i];
            HorizontalComicAdapter adapter = new HorizontalComicAdapter(getActivity(), collectionId, true);
            mCollectionAdapters.put(collectionId, adapter);
            CollectionScroller scroller = mCollectionScrollers.get(i);
            scroller.setAdapter(adapter);
            ((MainActivity) getActivity()).getTabPager().addConflict(scroller.getRecyclerView().getId(), 2);

            // Show-collection clicks open the full screen for the collection id the scroller
            // reports.
            scroller.setListener(new CollectionScroller.CollectionScrollerListener() {
                @Override
                public void onClickedShowCollection(int collection) {
                    UiHelper.startActivityForCollectionId(getActivity(), collection);
                }

                @Override
                public void onClickedShowSlot(Slot slot) {
                }
            });
        }

        mStartView.setOnClickListener(this);

        mSwipeRefreshLayout.setNestedScrollingEnabled(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.green);
        // Pulling down posts a new load request; the spinner is stopped in onMyCollectionLoaded
        // whether the load succeeded or failed.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMyCollection();
            }
        });

        // Hide the parts of the screen until we know that we have a collection
        mScrollView.setVisibility(View.GONE);

        mMySeriesButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only show the refreshing animation when shown for the first time, making sure we see something directly
        if (mMyCollection == null) {
            showRefreshing();
        } else {
            // On later resumes the cached collection is drawn straight away while the reload below
            // runs.
            update();
        }

        // A reload is requested on every resume, so the screen is refreshed each time the fragment
        // comes back to the foreground.
        refreshMyCollection();
    }

    /**
     * Fire-and-forget: the result does not come back here but arrives later as a
     * MyCollectionLoadedEvent.
     */
    public void refreshMyCollection() {
        getBus().post(new LoadMyCollectionEvent());
    }

    /**
     * Bus callback for a load result. On success the new collection replaces the cached one, the
     * screen is redrawn and the scroll view is revealed. On failure the cached collection and
     * current views stay as they were, and the failure's text is shown in a toast. In both cases
     * the refresh spinner is stopped.
     */
    @Subscribe
    public void onMyCollectionLoaded(MyCollectionLoadedEvent e) {
        if (e.isSucces()) {
            mMyCollection = e.getResult();
            update();

            mScrollView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(getActivity(), e.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showRefreshing() {
        // Posted to run later on the view's message queue instead of turning the spinner on
        // immediately during onResume.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onClick(final View v) {
        // Dispatches by view id; only the series button and the start view register this listener,
        // both in onCreateView.
        switch (v.getId()) {
            case R.id.my_series_button:
                startActivity(new Intent(getActivity(), MySeriesActivity.class));
                break;
            case R.id.start:
                startActivity(new Intent(getActivity(), AddSerieActivity.class));
        }
    }


    /**
     * Chooses between the empty prompt and the full screen from getTotal. A total of 0 shows only
     * the empty view and hides the refresh layout. Any other value hides the empty view and
     * refreshes the stats, the strips and the series count. Requires mMyCollection to be non-null.
     */
    private void update() {
        // Show the empty collection view when the collection has no comics
        if (mMyCollection.getTotal() == 0) {
            mCollectionEmptyScroller.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            mCollectionEmptyScroller.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);

            updateStats();
            updateLists();

            // %s prints the total as plain decimal text, e.g. 37 becomes "37".
            mMySeriesCountView.setText(String.format("%s", mMyCollection.getTotal()));
        }
    }

    /**
     * Pushes each category's comics into its strip adapter, then shows only the strips that ended
     * up non-empty.
     */
    private void updateLists() {
        if (mMyCollection != null) {
            mCollectionAdapters.get(Constants.COLLECTION_MISSING_COMICS).update(mMyCollection.getMissingComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_EXPECTED_COMICS).update(mMyCollection.getExpectedComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_MY_COMICS).update(mMyCollection.getComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_DOUBLE_COMICS).update(mMyCollection.getDoubleComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_LENT_COMICS).update(mMyCollection.getLentComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_UNREAD_COMICS).update(mMyCollection.getUnreadComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_BEST_COMICS).update(mMyCollection.getBestComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_FIRST_EDITION_COMICS).update(mMyCollection.getFirstEditionComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_SIGNED_COMICS).update(mMyCollection.getSignedComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_LUXE_COMICS).update(mMyCollection.getLuxeComicsInCollection().getComics());
            mCollectionAdapters.get(Constants.COLLECTION_WITH_REVIEWS).update(mMyCollection.getComicsWithReviews().getComics());

            // Title and recycleview are only visible if they have an adapter with elements
            for (CollectionScroller scroller : mCollectionScrollers) {
                // The adapter is read back from the scroller's RecyclerView; a null adapter is
                // treated like an empty one and hides the strip.
                HorizontalComicAdapter adapter = (HorizontalComicAdapter) scroller.getRecyclerView().getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    scroller.setVisibility(View.VISIBLE);
                } else {
                    scroller.setVisibility(View.GONE);
                }
            }
        }
    }

    private void updateStats() {

        if (mMyCollection != null) {
            int completion = mMyCollection.getPercentage();
            mStatsCompletionLabel.setText(getResources().getString(R.string.stats_completion, completion));

            // Line value ranges from 0.0 to 1.0
            float completionValue = (float) completion / 100;
            // The cast to float comes before the division, so 42 gives 0.42; integer division
            // would give 0 for anything below 100.
            mStatsCompletion.setValue(completionValue);

            // Row order in the stats list follows the order of these adds. There are eleven
            // category counts that match the strips, a notes count that has no strip, and the
            // complete and incomplete series counts, which are plain numbers rather than comic
            // lists. Each Stat carries the collection id that a tap on its row opens.
            List<Stat> stats = new ArrayList<>();
            stats.add(new Stat(Constants.COLLECTION_MISSING_COMICS, getString(R.string.stat_missing_comics_in_collection),
                    mMyCollection.getMissingComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_EXPECTED_COMICS, getString(R.string.stat_expected_comics_in_collection),
                    mMyCollection.getExpectedComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_MY_COMICS, getString(R.string.stat_comics_in_collection),
                    mMyCollection.getComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_DOUBLE_COMICS, getString(R.string.stat_double_comics),
                    mMyCollection.getDoubleComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_LENT_COMICS, getString(R.string.stat_lent_comics_in_collection),
                    mMyCollection.getLentComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_UNREAD_COMICS, getString(R.string.stat_unread_comics_in_collection),
                    mMyCollection.getUnreadComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_BEST_COMICS, getString(R.string.stat_best_in_collection),
                    mMyCollection.getBestComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_FIRST_EDITION_COMICS, getString(R.string.stat_first_edition_comics),
                    mMyCollection.getFirstEditionComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_SIGNED_COMICS, getString(R.string.stat_signed_comics),
                    mMyCollection.getSignedComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_LUXE_COMICS, getString(R.string.stat_luxe_collection),
                    mMyCollection.getLuxeComicsInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_NOTES_COMICS, getString(R.string.stat_notes_collection),
                    mMyCollection.getComicsWithNotesInCollection().getTotal()));
            stats.add(new Stat(Constants.COLLECTION_WITH_REVIEWS, getString(R.string.stat_with_reviews_collection),
                    mMyCollection.getComicsWithReviews().getTotal()));

            stats.add(new Stat(Constants.COLLECTION_COMPLETE_SERIES, getString(R.string.stat_complete_series_in_collection),
                    mMyCollection.getCompleteSeriesInCollection()));
            stats.add(new Stat(Constants.COLLECTION_INCOMPLETE_SERIES, getString(R.string.stat_incomplete_series_in_collection),
                    mMyCollection.getIncompleteSeriesInCollection()));

            // Replaces the adapter's rows wholesale and redraws the whole list.
            mStatAdapter.update(stats);
        }
    }

    /*
     * Simple Adapter that uses the stat item
     */
    public class StatAdapter extends RecyclerView.Adapter<StatAdapter.StatHolder> {

        /**
         * Rows currently shown. StatAdapter is an inner class, so it and its holders can call the
         * fragment's getContext and getActivity directly.
         */
        private List<Stat> mStats;

        StatAdapter() {
            mStats = new ArrayList<>();
        }

        @Override
        public StatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated against the parent with attach set to false, so the RecyclerView adds the
            // row itself with the parent's layout params.
            View view = inflater.inflate(R.layout.item_stat, parent, false);
            return new StatHolder(view);
        }

        @Override
        public void onBindViewHolder(StatHolder holder, int position) {
            Stat stat = mStats.get(position);

            holder.mName.setText(stat.getName());

            // Validate the allowed value ranges. Only allow 5 digits.
            int value = stat.getValue();
            // Clamps to the five digits the padded format can show, e.g. -3 becomes 0 and 123456
            // becomes 99999.
            if (value < 0) {
                value = 0;
            } else if (value > 99999) {
                value = 99999;
            }

            // Number of significant digits, e.g. 42 gives 2 and 0 gives 1.
            int digits = ("" + value).length();

            // Add leading zero's
            // Apply different colors to those zero's
            Spannable spannable = new SpannableString(String.format("%05d", value));
            // Greys the padding zeros, characters 0 up to 5 - digits: for 42 the text is "00042"
            // and the grey span covers "000".
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_light_grey)),
                    0, 5 - digits, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // If the stat is zero, the last digit is greyed out as well
            if (value == 0) {
                // Zero still counts as one digit, so the span above leaves its last 0 in the
                // normal colour; this span greys position 4 too, making "00000" fully grey.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_light_grey)),
                        4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.mValue.setText(spannable);
        }

        @Override
        public int getItemCount() {
            return mStats.size();
        }

        /**
         * Copies the given stats into the existing list, so later changes to the caller's list do
         * not affect the rows, then redraws every row.
         */
        public void update(@NonNull List<Stat> stats) {
            if (mStats != null) {
                mStats.clear();
                mStats.addAll(stats);
                notifyDataSetChanged();
            }
        }

        /**
         * Holds one row's name and value views and handles taps on the whole row.
         */
        public class StatHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.name)
            TextView mName;

            @BindView(R.id.value)
            TextView mValue;

            public StatHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(final View v) {
                // Opens the collection behind the tapped stat, but only when its count is above
                // zero, so tapping an empty category does nothing. An
                // ArrayIndexOutOfBoundsException from the position lookup is reported to Bugsnag
                // instead of crashing the app.
                try {
                    Stat stat = mStats.get(getAdapterPosition());
                    if (stat.getValue() > 0) {
                        UiHelper.startActivityForCollectionId(getActivity(), stat.getId());
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    Bugsnag.notify(e);
                }
            }
        }
    }
}
