/*
 * Shows a vertical, swipe-refreshable list of comics for one collection or a search term and loads
 * it page by page over the event bus. onResume calls refreshComics, which installs a fresh
 * endless-scroll listener and posts a LoadCollectionEvent for the first page. The scroll listener
 * posts later pages while the last result's paging reports more pages. onComicsLoaded stores each
 * reply and merges it into the list. The adapter and row holder are inner classes that read the
 * fragment's list, collection id, search term and theme flags to choose row text and click
 * behaviour. Toggling a comic's collection membership updates it locally and posts an add or
 * remove event.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.AddComicToCollectionEvent;
import be.cylaro.cylaro.events.LoadCollectionEvent;
import be.cylaro.cylaro.events.LoadSerieEvent;
import be.cylaro.cylaro.events.RemoveComicFromCollectionEvent;
import be.cylaro.cylaro.events.response.CollectionLoadedEvent;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.ComicCollection;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.views.RatingView;
import be.cylaro.cylaro.ui.widget.EndlessRecyclerOnScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ComicsFragment extends BaseFragment {

    @BindView(R.id.comics_list)
    RecyclerView mComicsView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_empty)
    View mSearchEmptyView;

    /**
     * Starts true but onCreateView overwrites it from the arguments with a default of false, and
     * search() turns it off.
     */
    protected boolean mShowInCollectionButton = true;
    protected boolean mMyCollectionTheme = false;

    /**
     * This same list instance is handed to the adapter on the next line, so every change here must
     * be followed by a notify call on the adapter.
     */
    private List<Comic> mComics = new ArrayList<>();
    private ComicsAdapter mComicsAdapter = new ComicsAdapter(mComics);
    /**
     * These three colours are resolved in onCreateView and reapplied on every bind, because
     * recycled rows keep the colours of their previous comic.
     */
    private int mColorNumber;
    private int mColorTitle;
    private int mColorHidden;
    protected String mSearch = null;
    /**
     * -1 means no collection; requests are only posted when this is non-negative or mSearch is
     * non-empty.
     */
    protected int mCollectionId = -1;
    /**
     * Stays -1 unless a "collectionValueId" argument is present; it is passed through unchanged in
     * every LoadCollectionEvent.
     */
    protected int mCollectionValueId = -1;
    private ComicsFragmentListener mListener;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Last page result received; the scroll listener reads its page count and updateCollection
     * reads its current page number.
     */
    protected ComicCollection mCollection;

    public static ComicsFragment newInstance(boolean aMyCollectionTheme, boolean aShowAddToCollection) {
        // Passing -1 means no "collectionId" key is stored, so mCollectionId keeps its default of
        // -1.
        return newInstance(-1, aMyCollectionTheme, aShowAddToCollection);
    }

    public static ComicsFragment newInstance(int aCollectionId, boolean aMyCollectionTheme, boolean aShowAddToCollection) {
        ComicsFragment fragment = new ComicsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("myCollectionTheme", aMyCollectionTheme);
        bundle.putBoolean("showAddToCollection", aShowAddToCollection);
        // Only ids of 0 or more are stored, so a negative id behaves the same as no collection.
        if (aCollectionId > -1) {
            bundle.putInt("collectionId", aCollectionId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        mColorNumber = ContextCompat.getColor(getContext(), R.color.text_grey);
        mColorTitle = ContextCompat.getColor(getContext(), R.color.black);
        mColorHidden = ContextCompat.getColor(getContext(), R.color.text_hidden_comic);

        // A listener set through setListener takes over pull-to-refresh completely; without one,
        // the fragment reloads the first page itself.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh();
                } else {
                    refreshComics();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mComicsView.setLayoutManager(layoutManager);
        mComicsView.setAdapter(mComicsAdapter);
        mComicsView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.line_grey).sizeResId(R.dimen.divider).build());
        // Any touch on the list hides the soft keyboard and clears focus. Returning false leaves
        // the touch to the RecyclerView so scrolling still works.
        mComicsView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                View currentFocusedView = getActivity().getCurrentFocus();
                if (currentFocusedView != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                    currentFocusedView.clearFocus();
                }
                return false;
            }
        });

        // The arguments are read here, before onResume, so the first refreshComics call already
        // sees the collection id and flags.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("collectionId")) {
                mCollectionId = bundle.getInt("collectionId");
            }
            if (bundle.containsKey("collectionValueId")) {
                mCollectionValueId = bundle.getInt("collectionValueId");
            }
            mMyCollectionTheme = bundle.getBoolean("myCollectionTheme", false);
            // A missing key gives false here, which replaces the field's initial true.
            mShowInCollectionButton = bundle.getBoolean("showAddToCollection", false);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, and that reply clears the list, so returning
        // to the screen never duplicates rows.
        refreshComics();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Bundle.getInt returns 0 when "collectionId" is absent, so the missing-comics menu
        // depends only on that key's value.
        if (getArguments() != null && Constants.COLLECTION_MISSING_COMICS == getArguments().getInt("collectionId")) {
            // MENU BUTTON HIDE COMICS
            inflater.inflate(R.menu.missing, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_hide_comic:
                HideComicsActivity.startActivity(getActivity(), HideComicsActivity.TYPE_MISSING_COMICS);
                return true;
            case R.id.action_shop:
                // The shop opens with no specific comic, using the missing-comics shop type and
                // the current theme.
                ShopActivity.openActivity(getActivity(), null, Constants.SHOP_TYPE_MISSING, mMyCollectionTheme);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe
    public void onLoadSerie(LoadSerieEvent aEvent) {
        showRefreshing();
    }

    @Subscribe
    public void onLoadCollection(LoadCollectionEvent aEvent) {
        showRefreshing();
    }

    public void setListener(ComicsFragmentListener aListener) {
        mListener = aListener;
    }

    /**
     * Replaces the contents in place instead of swapping the list, so the adapter keeps the same
     * reference. The null check covers calls made before onCreateView has bound the views.
     */
    public void setComics(List<Comic> aComics) {
        mComics.clear();
        mComics.addAll(aComics);
        mComicsAdapter.notifyDataSetChanged();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void search(String aTerm) {
        // Search results never show the in-collection toggle. This also changes how row taps are
        // handled in ComicHolder.onClick.
        mShowInCollectionButton = false;
        mSearch = aTerm;
        refreshComics();
    }

    /**
     * Removing asks for confirmation first because the copies will be removed, while adding
     * happens at once. In both cases the comic's flag is flipped and the list redrawn before the
     * event is posted, so the row updates without waiting for a reply. The remove event carries
     * the whole Comic; the add event carries only its id.
     */
    private void toggleComicInCollection(final Comic comic) {
        if (comic == null)
            return;

        if (comic.isInCollection()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.are_you_sure);
            builder.setMessage(R.string.copies_will_be_removed);
            builder.setCancelable(true)
                    .setPositiveButton(R.string.yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    comic.setInCollection(false);
                                    mComicsView.getAdapter().notifyDataSetChanged();
                                    getBus().post(new RemoveComicFromCollectionEvent(comic));
                                }
                            })
                    .setNegativeButton(R.string.no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            builder.create().show();
        } else {
            comic.setInCollection(true);
            mComicsView.getAdapter().notifyDataSetChanged();
            getBus().post(new AddComicToCollectionEvent(comic.getId()));
        }
    }

    private void setEndlessScrollListener() {
        // The previous listener is removed so that only one listener posts page requests after
        // each refresh.
        if (mEndlessRecyclerOnScrollListener != null) {
            mComicsView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        }
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) mComicsView.getLayoutManager()) {
            @Override
            public void onLoadMore(int aPage) {
                Log.d("Cylaro", "onLoadMore " + aPage);

                // Stops when no page has loaded yet or when the requested page is past the end.
                // For example, with getPages() returning 3, a request for page 4 returns without
                // posting.
                if (mCollection == null || mCollection.getPaging() == null || aPage > mCollection.getPaging().getPages()) {
                    return;
                }

                showRefreshing();
                // Uses the same guard as refreshComics, so a list without a collection or search
                // term never pages.
                if (mCollectionId > -1 || StringUtils.isNotEmpty(mSearch)) {
                    getBus().post(new LoadCollectionEvent(aPage, mCollectionId, mCollectionValueId, mSearch));
                }
            }
        };
        mComicsView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    private void refreshComics() {
        // With neither a collection id nor a search term, nothing is requested and the list is
        // filled only through setComics.
        if (mCollectionId > -1 || StringUtils.isNotEmpty(mSearch)) {
            setEndlessScrollListener();
            getBus().post(new LoadCollectionEvent(Constants.PAGING_FIRST_PAGE, mCollectionId, mCollectionValueId, mSearch));
        }
    }

    private void showRefreshing() {
        // Goes through View.post, which runs the runnable later on the UI thread instead of
        // changing the spinner immediately.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Subscribe
    public void onComicsLoaded(CollectionLoadedEvent aEvent) {
        // The spinner stops on both success and failure. On failure the current rows stay and only
        // the failure's text is shown.
        mSwipeRefreshLayout.setRefreshing(false);
        if (aEvent.isSucces()) {
            mCollection = aEvent.getResult();
            updateCollection();
        } else {
            Toast.makeText(getActivity(), aEvent.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void updateCollection() {
        // The list is cleared for the first page or when there is no paging data, and later pages
        // are appended. For example, a first page of 20 followed by a second page of 20 leaves 40
        // rows.
        if (mCollection == null || mCollection.getPaging() == null || mCollection.getPaging().getPage() == Constants.PAGING_FIRST_PAGE) {
            mComics.clear();
        }
        if (mCollection != null) {
            mComics.addAll(mCollection.getComics());
        }
        mComicsAdapter.notifyDataSetChanged();

        // show empty search text
        if (mComics.size() == 0 && StringUtils.isNotEmpty(mSearch)) {
            mSearchEmptyView.setVisibility(View.VISIBLE);
        } else {
            mSearchEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses can supply another layout, but it must still contain comics_list,
     * swipe_refresh_layout and search_empty, because all three are required bindings.
     */
    protected int getLayoutId() {
        return R.layout.fragment_comics;
    }

    public interface ComicsFragmentListener {
        void onRefresh();
    }

    /**
     * Holds the fragment's own list, so it shows whatever the fragment has last put into mComics.
     */
    public class ComicsAdapter extends RecyclerView.Adapter<ComicHolder> {

        private List<Comic> mComics;

        public ComicsAdapter(List<Comic> aComics) {
            mComics = aComics;
        }

        @Override
        public ComicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic, parent, false);
            return new ComicHolder(view);
        }

        @Override
        public void onBindViewHolder(ComicHolder holder, int position) {
            Comic comic = mComics.get(position);
            Serie serie = comic.getSerie();
            // The lent-comics check comes first, so that collection shows the borrower instead of
            // the number. Other collections and searches show the series title before the number,
            // for example "Title #12" (or " #12" without a series). A plain list shows just "#12".
            if (mCollectionId == Constants.COLLECTION_LENT_COMICS) {
                holder.number.setText(String.format("%s %s", getString(R.string.lent_to), comic.getLentTo()));
            } else if (mCollectionId > -1 || StringUtils.isNotEmpty(mSearch)) {
                holder.number.setText(String.format("%s #%s", serie != null ? serie.getTitle() : "", comic.getNr()));
            } else {
                holder.number.setText(String.format("#%s", comic.getNr()));
            }

            holder.title.setText(comic.getTitle());

            // hidden and expected comics
            if (comic.isHidden()) {
                holder.expected.setText(R.string.hidden);
                holder.expected.setVisibility(View.VISIBLE);
                holder.inCollection.setVisibility(View.GONE);
                holder.number.setTextColor(mColorHidden);
                holder.title.setTextColor(mColorHidden);
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                holder.cover.setColorFilter(filter);
                holder.cover.setAlpha(0.2f);
            } else {
                holder.cover.setAlpha(1f);
                holder.cover.setColorFilter(null);
                holder.number.setTextColor(mColorNumber);
                holder.title.setTextColor(mColorTitle);
                // The toggle appears only for comics that are not expected and only when the
                // button is enabled. Its selected state mirrors membership.
                if (!comic.isExpected() && mShowInCollectionButton) {
                    holder.inCollection.setSelected(comic.isInCollection());
                    holder.inCollection.setVisibility(View.VISIBLE);
                } else {
                    holder.inCollection.setVisibility(View.GONE);
                }
                if (comic.isExpected()) {
                    holder.expected.setText(R.string.list_expected);
                    holder.expected.setVisibility(View.VISIBLE);
                } else {
                    holder.expected.setVisibility(View.GONE);
                }
            }

            // others
            holder.recommended.setVisibility(comic.isRecommended() ? View.VISIBLE : View.GONE);
            // These small markers and the rating are set for every comic, hidden or not.
            holder.inCollectionSmall.setVisibility(comic.isInCollection() ? View.VISIBLE : View.GONE);
            holder.inWishlistSmall.setVisibility(comic.inWishlist() ? View.VISIBLE : View.GONE);
            holder.rating.setRating(comic.getAvgRating());

            UiHelper.loadImage(holder.cover, comic.getThumbnail(), R.drawable.album_artwork_placeholder);
        }

        @Override
        public int getItemCount() {
            return mComics.size();
        }
    }

    /**
     * A non-static inner class so that click handling can read the fragment's list, flags and
     * collection id directly.
     */
    public class ComicHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cover)
        ImageView cover;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.in_collection)
        ImageView inCollection;
        @BindView(R.id.expected)
        TextView expected;
        @BindView(R.id.recommended)
        ImageView recommended;
        @BindView(R.id.rating)
        RatingView rating;
        @BindView(R.id.in_wishlist_small)
        ImageView inWishlistSmall;
        @BindView(R.id.in_collection_small)
        ImageView inCollectionSmall;

        @BindView(R.id.item)
        View item;

        public ComicHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Looks up the item view again after binding, then uses it as the click target
            // together with the toggle; both route to onClick below.
            item = itemView.findViewById(R.id.item);
            item.setOnClickListener(this);
            inCollection.setOnClickListener(this);

            // The toggle drawable is chosen once per holder, when it is created, from the current
            // theme flag.
            if (mMyCollectionTheme) {
                inCollection.setImageResource(R.drawable.toggle_in_collection);
            } else {
                inCollection.setImageResource(R.drawable.toggle_in_collection_blue);
            }
        }

        @Override
        public void onClick(View aItem) {
            try {
                // getAdapterPosition can be -1 while the row is being removed or rebound; the
                // resulting IndexOutOfBoundsException is caught below and the tap is ignored.
                Comic comic = mComics.get(getAdapterPosition());
                // A toggle tap always toggles membership, and so does a row tap when the theme is
                // off and the button is shown. Otherwise a row tap opens the detail screen, except
                // with the theme on, the button hidden and no collection id, where nothing
                // happens.
                if (aItem.getId() != R.id.in_collection && (mMyCollectionTheme || !mShowInCollectionButton)) {
                    if ((mMyCollectionTheme && mShowInCollectionButton) || mCollectionId > -1 || !mMyCollectionTheme) {
                        ComicActivity.openComicDetail(getActivity(), comic.getId(), mMyCollectionTheme);
                    }
                } else {
                    toggleComicInCollection(comic);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
