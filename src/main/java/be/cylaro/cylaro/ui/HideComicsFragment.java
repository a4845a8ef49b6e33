/*
 * Lists comics for one serie, or with serie id -1 the paged collection of missing comics, and lets
 * the user toggle each comic hidden or shown. Loads are requested by posting events on the bus,
 * and the answers come back to the two @Subscribe methods, which store the result in mCollection
 * and refill mComics, the list the adapter reads. A null mCollection is the only signal to load:
 * resume and swipe-to-refresh both go through refreshComics, and a pull clears the collection
 * first. Row clicks post hide or unhide events and flip the comic's flag locally so the row
 * redraws at once.
 */
package be.cylaro.cylaro.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.HideComicEvent;
import be.cylaro.cylaro.events.LoadCollectionEvent;
import be.cylaro.cylaro.events.LoadSerieEvent;
import be.cylaro.cylaro.events.UnhideComicEvent;
import be.cylaro.cylaro.events.response.CollectionLoadedEvent;
import be.cylaro.cylaro.events.response.SerieLoadedEvent;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.ComicCollection;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.widget.EndlessRecyclerOnScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HideComicsFragment extends BaseFragment {

    private static final String PARAM_SERIE_ID = "serieId";

    @BindView(R.id.comics_list)
    RecyclerView mComicsView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.search_empty)
    View mSearchEmptyView;

    private ComicCollection mCollection;
    private List<Comic> mComics = new ArrayList<>();
    /**
     * The adapter keeps this same list object, so every clear or addAll on mComics is what it
     * shows after notifyDataSetChanged.
     */
    private ComicsAdapter mComicsAdapter = new ComicsAdapter(mComics);
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private int mSerieId;

    public static HideComicsFragment newInstance(int serieId) {
        HideComicsFragment fragment = new HideComicsFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_SERIE_ID, serieId);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_comics, null);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // Without the argument mSerieId stays 0, which is not -1 and so takes the serie branch of
        // refreshComics.
        if(bundle != null && bundle.containsKey(PARAM_SERIE_ID)) {
            mSerieId = bundle.getInt(PARAM_SERIE_ID);
        }

        mComicsView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mComicsView.setLayoutManager(layoutManager);
        mComicsView.setAdapter(mComicsAdapter);

        mComicsView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.line_grey)
                .sizeResId(R.dimen.divider)
                .build());

        // Hides the soft keyboard when the list is touched and drops focus from the focused view.
        mComicsView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getActivity().getCurrentFocus();
                if(view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    view.clearFocus();
                }

                // Returning false leaves the touch unconsumed, so scrolling and row clicks still
                // work.
                return false;
            }
        });


        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull loads again even once loaded, so its answer stops the spinner.
                mCollection = null;
                refreshComics();
            }
        });


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches only while nothing is loaded, so coming back to the fragment keeps the rows
        // already shown.
        refreshComics();
    }

    /**
     * Does nothing once a collection has loaded, so resume only fetches while nothing is loaded
     * yet. Swipe-to-refresh clears the collection first.
     */
    private void refreshComics() {
        if(mCollection == null) {
            if(mSerieId == -1) {
                // Only the paged collection mode scrolls for more pages, and the listener is
                // rebuilt on every first-page load.
                setEndlessScrollListener();
                getBus().post(new LoadCollectionEvent(Constants.PAGING_FIRST_PAGE, Constants.COLLECTION_MISSING_COMICS, 0, null));
            }
            else {
                getBus().post(new LoadSerieEvent(true, mSerieId));
            }
        }
    }

    private void setEndlessScrollListener() {
        // Removes the previous listener so a reload never leaves two listeners each posting page
        // requests.
        if (mEndlessRecyclerOnScrollListener != null) {
            mComicsView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        }

        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) mComicsView.getLayoutManager()) {
            @Override
            public void onLoadMore(int currentPage) {
                Log.d("Cylaro", "onLoadMore " + currentPage);
                // Ignores scrolling until a page has answered with paging, and past the last page:
                // with getPages() 3, a request for page 4 is dropped.
                if(mCollection != null && mCollection.getPaging() != null && currentPage <= mCollection.getPaging().getPages()) {
                    showRefreshing();
                    getBus().post(new LoadCollectionEvent(currentPage, Constants.COLLECTION_MISSING_COMICS, 0, null));
                }
            }
        };

        mComicsView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    private void showRefreshing() {
        // Queued on the view, so setRefreshing runs on the UI thread after the current scroll
        // callback returns.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Subscribe
    public void onComicsLoaded(CollectionLoadedEvent event) {
        // The spinner stops on both success and failure.
        mSwipeRefreshLayout.setRefreshing(false);

        if(event.isSucces()) {
            mCollection = event.getResult();
            updateCollection();
        } else {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void updateCollection() {
        // Clears on a null collection, on missing paging, or on the first page, so a pull replaces
        // the rows, while later pages append: page 2's comics follow page 1's.
        if(mCollection == null || mCollection.getPaging() == null || mCollection.getPaging().getPage() == Constants.PAGING_FIRST_PAGE) {
            mComics.clear();
        }
        if(mCollection != null) {
            mComics.addAll(mCollection.getComics());
        }
        mComicsAdapter.notifyDataSetChanged();

    }

    @Subscribe
    public void onSerieLoaded(SerieLoadedEvent event) {
        // Replaces the rows, since swipe-to-refresh loads the serie again.
        if(event.isSucces()) {
            // Storing the serie as mCollection keeps refreshComics from loading it again on
            // resume.
            mCollection = event.getResult();
            mComics.clear();
            mComics.addAll(event.getResult().getComics());
            mComicsAdapter.notifyDataSetChanged();
        }
        else {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
        // Stops the spinner after either outcome, including a pull.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Builds one row per comic in the list it was given, which is the fragment's mComics.
     */
    public class ComicsAdapter extends RecyclerView.Adapter<ComicHolder> {

        private List<Comic> mComics;

        public ComicsAdapter(List<Comic> comics) {
            mComics = comics;
        }

        @Override
        public ComicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic_hide, parent, false);

            return new ComicHolder(view);
        }

        @Override
        public void onBindViewHolder(ComicHolder holder, int position) {
            Comic comic = mComics.get(position);

            // Prefixes the number with a hash, so a nr of 12 shows as "#12".
            holder.number.setText(String.format("#%s", comic.getNr()));
            holder.title.setText(comic.getTitle());
            // hide_btn marks a hidden comic and show_btn a shown one, so the icon follows the flag
            // flipped in onClick.
            if(comic.isHidden()) {
                holder.hideToggle.setImageResource(R.drawable.hide_btn);
            }
            else {
                holder.hideToggle.setImageResource(R.drawable.show_btn);
            }

            UiHelper.loadImage(holder.cover, comic.getThumbnail(), R.drawable.album_artwork_placeholder);
        }

        @Override
        public int getItemCount() {
            return mComics.size();
        }

    }

    /**
     * An inner class, so onClick reaches the fragment's mComics, bus and adapter.
     */
    public class ComicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item)
        View item;

        @BindView(R.id.cover)
        ImageView cover;

        @BindView(R.id.number)
        TextView number;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.hide_toggle)
        ImageView hideToggle;

        public ComicHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Looks up the same ids again and registers this holder for clicks on both the whole
            // row and the toggle, so either one toggles the comic.
            item = itemView.findViewById(R.id.item);
            item.setOnClickListener(this);

            cover = itemView.findViewById(R.id.cover);
            number = itemView.findViewById(R.id.number);
            title = itemView.findViewById(R.id.title);
            hideToggle = itemView.findViewById(R.id.hide_toggle);
            hideToggle.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition gives -1 for a holder no longer in the adapter, which the range
            // check rejects.
            int pos = getAdapterPosition();
            if(pos >= 0 && pos < mComics.size()) {
                Comic comic = mComics.get(getAdapterPosition());

                if (comic.isHidden()) {
                    // The event follows the state before the click, so a hidden comic is unhidden
                    // and a shown one hidden.
                    getBus().post(new UnhideComicEvent(comic.getId()));
                } else {
                    getBus().post(new HideComicEvent(comic.getId()));
                }

                // Flips the local flag without waiting for a reload, so the redrawn row shows the
                // new icon.
                comic.setHidden(!comic.isHidden());

                // Redraws every row, not just the clicked one.
                mComicsAdapter.notifyDataSetChanged();
            }
        }
    }
}
