/*
 * Shows one kind of series list, chosen by the ListType argument, as a vertical list that loads
 * page by page and can be narrowed by a title filter. Loading runs over the event bus:
 * refreshSeries and the endless-scroll listener post LoadSeriesEvent, and onSeriesLoaded takes the
 * SeriesLoadedEvent reply. A first page resets the lists, and later pages are appended.
 * mLoadedSeries keeps every loaded row, while mSeriesList, the very list the adapter renders,
 * holds the filtered subset. SeriesAdapter draws search or collection rows in Normal or Remove
 * mode, and SerieHolder sends row clicks back to the fragment's handlers.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import be.cylaro.cylaro.events.AddSerieToCollectionEvent;
import be.cylaro.cylaro.events.FilterSeriesEvent;
import be.cylaro.cylaro.events.LoadSeriesEvent;
import be.cylaro.cylaro.events.RemoveSerieFromCollectionEvent;
import be.cylaro.cylaro.events.response.SerieRemovedFromCollectionEvent;
import be.cylaro.cylaro.events.response.SeriesLoadedEvent;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.model.Series;
import be.cylaro.cylaro.ui.helper.Prefs;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.views.CircleView;
import be.cylaro.cylaro.ui.widget.EndlessRecyclerOnScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Fragment that displays a series list
 */
public class SeriesFragment extends BaseFragment {

   @BindView(R.id.my_series_list)
   RecyclerView mSeriesView;
   @BindView(R.id.swipe_refresh_layout)
   SwipeRefreshLayout mSwipeRefreshLayout;

   /**
    * Result of the latest successful load. Its paging bounds the endless scroll, and its being
    * non-null marks that something has loaded.
    */
   private Series mSeries;
   /**
    * Stays All unless the arguments set by newInstance carry a type.
    */
   private Serie.ListType mListType = Serie.ListType.All;
   /**
    * The same instance is handed to the adapter, so it must be changed in place and followed by
    * notifyDataSetChanged, never reassigned.
    */
   private List<Serie> mSeriesList = new ArrayList<>();
   /**
    * Every row loaded since the last page 1, which the filter and its clearing rebuild from.
    */
   private List<Serie> mLoadedSeries = new ArrayList<>();
   private SeriesAdapter mSeriesAdapter;
   /**
    * Its search value is reused by both refreshSeries and load-more, so that later pages and
    * refreshes repeat the same search.
    */
   private SeriesLoadedEvent mLastSeriesLoadedEvent;
   private Mode mMode = Mode.Normal;
   /**
    * Ids whose add toggle is on in a search list. Binding reads them to set each toggle's selected
    * state.
    */
   private List<Integer> mLastAddedSerieIds = new ArrayList<>();
   EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
   /**
    * An empty string means no filter is active.
    */
   private String mFilter = "";

   public enum Mode {Normal, Remove}

   /**
    * Gets a new instance
    *
    * @return new series list fragment
    */
   public static SeriesFragment newInstance(Serie.ListType listType) {
      final SeriesFragment fragment = new SeriesFragment();

      final Bundle args = new Bundle();
      args.putSerializable("seriesListType", listType);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      final Bundle args = getArguments();
      if (args != null && args.containsKey("seriesListType")) {
         mListType = (Serie.ListType) args.getSerializable("seriesListType");
      }
      View view = inflater.inflate(R.layout.fragment_series, null);
      ButterKnife.bind(this, view);

      mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.green));
      mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public void onRefresh() {
            refreshSeries();
         }
      });

      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

      mSeriesView.setLayoutManager(layoutManager);
      mSeriesAdapter = new SeriesAdapter(mSeriesList);
      mSeriesView.setAdapter(mSeriesAdapter);
      mSeriesView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
            .colorResId(R.color.line_grey)
            .sizeResId(R.dimen.divider)
            .build());

      // Touching the list hides the soft keyboard and drops focus. Returning false lets the touch
      // still reach the list, so scrolling and clicks keep working.
      mSeriesView.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = getActivity().getCurrentFocus();
            if (view != null) {
               imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
               view.clearFocus();
            }
            return false;
         }
      });
      return view;
   }

   @Override
   public void onResume() {
      super.onResume();
      // A search list with results is not reloaded on resume, so the results stay where they were.
      // Every other case reloads, including the first resume, when mSeries is still null.
      if (mListType.equals(Serie.ListType.Search) && mSeries != null) {
         //Save last added serie after resume in place
         final int lastInsertedSerieId = Prefs.returnInt(getContext(), "lastAddedSerieId");
         // Only positive ids count. Storing -1 afterwards means a saved id is applied once, and a
         // later resume sees -1 and adds nothing.
         if (lastInsertedSerieId > 0) {
            mLastAddedSerieIds.add(lastInsertedSerieId);
         }
         //Reset last inserted serie id after resume in place
         Prefs.saveInt(getContext(), "lastAddedSerieId", -1);
         mSeriesAdapter.notifyDataSetChanged();
      } else {
         refreshSeries();
      }
   }

   @Subscribe
   public void onFilterSeries(FilterSeriesEvent event) {
      mFilter = event.getFilter();

      // Clearing the filter restores every row of every loaded page, not just the last page.
      if (StringUtils.isEmpty(mFilter)) {
         mSeriesList.clear();

         if (mSeries != null) {
            mSeriesList.addAll(mLoadedSeries);
         }
         mSeriesAdapter.notifyDataSetChanged();
      } else {
         applyFilter();
         mSeriesAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Removes the previous listener before adding a new one, so only one listener fires and page
    * counting restarts. It is called only from onSeriesLoaded, after mLastSeriesLoadedEvent has
    * been set, which load-more relies on.
    */
   private void setEndlessScrollListener() {
      if (mEndlessRecyclerOnScrollListener != null) {
         mSeriesView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
      }

      mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) mSeriesView.getLayoutManager()) {
         @Override
         public void onLoadMore(int currentPage) {
            Log.d("Cylaro", "onLoadMore " + currentPage);

            if (mSeries.getPaging() == null) {
               return;
            }
            // Pages past the total are not requested. With 3 pages, a request for page 4 posts
            // nothing.
            if (currentPage <= mSeries.getPaging().getPages()) {
               mSwipeRefreshLayout.post(new Runnable() {
                  @Override
                  public void run() {
                     mSwipeRefreshLayout.setRefreshing(true);
                  }
               });
               getBus().post(new LoadSeriesEvent(currentPage, mLastSeriesLoadedEvent.getSearch()));
            }
         }
      };
      mSeriesView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
   }

   @Subscribe
   public void onSeriesLoaded(SeriesLoadedEvent event) {
      // Load results for a different list type are ignored.
      if (!mListType.equals(event.getListType())) {
         return;
      }
      mLastSeriesLoadedEvent = event;

      // The spinner stops on success and on failure alike.
      mSwipeRefreshLayout.setRefreshing(false);

      if (event.isSucces()) {

         // Any successful load, later pages included, empties the toggled ids.
         mLastAddedSerieIds.clear();

         // A missing paging block or page one replaces the rows. Any other page is appended to
         // them.
         if (event.getResult().getPaging() == null || event.getResult().getPaging().getPage() == Constants.PAGING_FIRST_PAGE) {
            mSeriesList.clear();
            mLoadedSeries.clear();
            setEndlessScrollListener();
         }
         mSeries = event.getResult();
         if (mSeries != null && mSeries.getSeries() != null) {
            mSeriesList.addAll(mSeries.getSeries());
            mLoadedSeries.addAll(mSeries.getSeries());
         }

         // The filter is reapplied after every load, over the rows of every page loaded.
         if (StringUtils.isNotEmpty(mFilter)) {
            applyFilter();
         }

         mSeriesAdapter.notifyDataSetChanged();
      } else {
         // On failure both lists keep their previous rows, and only a toast with the failure text
         // appears.
         Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
      }
   }

   /**
    * Rebuilds mSeriesList from the rows of every page loaded. The match is a
    * case-insensitive substring test on the title, so "ast" matches "Asterix". The list is emptied
    * first, so it stays empty when nothing has loaded.
    */
   private void applyFilter() {
      mSeriesList.clear();
      // Nothing loaded yet to filter
      if (mSeries == null || mSeries.getSeries() == null) {
         return;
      }
      final String lowerCaseFilter = mFilter.toLowerCase();

      for (Serie serie : mLoadedSeries) {
         if (serie.getTitle().toLowerCase().contains(lowerCaseFilter)) {
            mSeriesList.add(serie);
         }
      }
   }

   private void refreshSeries() {
      // A search list can only repeat its last search from page one. Before any search result
      // arrives it posts nothing and shows no spinner. Other list types reload by type.
      switch (mListType){
         case Search:
            if (mLastSeriesLoadedEvent != null) {
               showRefreshing();
               getBus().post(new LoadSeriesEvent(Constants.PAGING_FIRST_PAGE, mLastSeriesLoadedEvent.getSearch()));
            }
         break;
         default:
            showRefreshing();
            getBus().post(new LoadSeriesEvent(mListType));
      }

   }

   @Subscribe
   public void onLoadSeries(LoadSeriesEvent event) {
      // This reacts to a search load from any sender, whatever this fragment's own list type is.
      if (event.getListType().equals(Serie.ListType.Search)) {
         showRefreshing();
      }
   }

   @Subscribe
   public void onSerieRemovedFromCollection(SerieRemovedFromCollectionEvent event) {
      // A successful removal triggers a reload, which drops the removed row from the list.
      if (event.isSucces()) {
         refreshSeries();
      }
   }

   private void showRefreshing() {
      // setRefreshing is posted to the layout's message queue rather than called directly.
      mSwipeRefreshLayout.post(new Runnable() {
         @Override
         public void run() {
            mSwipeRefreshLayout.setRefreshing(true);
         }
      });
   }

   public void setMode(Mode mode) {
      mMode = mode;
      // Can be called before the view exists. The mode is then simply read when rows are first
      // bound.
      if (mSeriesAdapter != null) {
         mSeriesAdapter.notifyDataSetChanged();
      }
   }

   private void onClickSerie(Serie serie) {
      // The flag passed to the serie screen is false only for search lists.
      boolean showInCollectionIfNotInCollection = !mListType.equals(Serie.ListType.Search);
      SerieActivity.openSerie(getActivity(), serie.getId(), serie.getTitle(), showInCollectionIfNotInCollection, true);
   }

   private void onClickInCollection(ImageView view, Serie serie) {
      // The toggle is flipped first, and the branch follows its new state. Selecting records the
      // id and posts an add, while deselecting forgets the id and posts a removal.
      view.setSelected(!view.isSelected());
      if (view.isSelected()) {
         mLastAddedSerieIds.add(serie.getId());
         getBus().post(new AddSerieToCollectionEvent(serie));
      } else {
         // The boxed Integer makes List.remove drop the matching value. An int would be taken as a
         // position.
         mLastAddedSerieIds.remove(new Integer(serie.getId()));
         getBus().post(new RemoveSerieFromCollectionEvent(serie));
      }
   }

   private void onClickRemoveSerie(final Serie serie) {
      // The removal is posted only after Yes. The reply reaches onSerieRemovedFromCollection,
      // which reloads the list.
      new AlertDialog.Builder(getActivity())
            .setTitle(R.string.remove_serie_confirm_title)
            .setMessage(R.string.remove_serie_confirm_message)
            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                  getBus().post(new RemoveSerieFromCollectionEvent(serie));
               }
            })
            .setNegativeButton(R.string.no, null)
            .show();
   }

   /**
    * Renders the list it was given, which is the fragment's mSeriesList, so changes to that list
    * show after a notify.
    */
   public class SeriesAdapter extends RecyclerView.Adapter<SerieHolder> {
      private List<Serie> mSeries;
      private List<Serie> mOriginalSeries;

      /**
       * When true, the progress indicator animates to its new value. When false, it jumps straight
       * there.
       */
      private boolean mSmoothUpdate = false;

      public SeriesAdapter(List<Serie> series) {
         mSeries = series;
      }

      @Override
      public SerieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_serie, parent, false);
         return new SerieHolder(viewItem);
      }

      @Override
      public void onBindViewHolder(SerieHolder holder, int position) {
         Serie serie = mSeries.get(position);
         // type shows the title of the serie's language.
         holder.type.setText(serie.getLanguage().getTitle());
         holder.title.setText(serie.getTitle());

         UiHelper.loadImage(holder.cover, serie.getCoverUrl(), R.drawable.album_artwork_placeholder);

         // With 3 of 12 comics collected, the label reads "3/12" and the indicator ratio is 0.25.
         // With 0 total, the float division gives NaN or Infinity rather than throwing.
         String progress = String.format("%s/%s", serie.getCollectedComics(), serie.getTotalComics());
         holder.collectedLabel.setText(progress);

         // Search rows show only the collection toggle. Other rows show progress, or the remove
         // button in Remove mode.
         if (mListType.equals(Serie.ListType.Search)) {
            holder.collectedIndicator.setVisibility(View.GONE);
            holder.collectedLabel.setVisibility(View.GONE);
            holder.inCollection.setVisibility(View.VISIBLE);
            holder.remove.setVisibility(View.GONE);

            // The selected state is set both ways because holders are recycled, and a reused row
            // would otherwise keep the previous row's state.
            if (mLastAddedSerieIds.contains(serie.getId())) {
               holder.inCollection.setSelected(true);
            } else {
               holder.inCollection.setSelected(false);
            }

         } else {
            holder.collectedIndicator.setVisibility(View.VISIBLE);
            holder.collectedLabel.setVisibility(View.VISIBLE);
            holder.inCollection.setVisibility(View.GONE);

            float ratio = (float) serie.getCollectedComics() / (float) serie.getTotalComics();
            if (mSmoothUpdate == true) {
               holder.collectedIndicator.animateToValue(ratio);
            } else {
               holder.collectedIndicator.setValue(ratio);
            }

            // Each mode sets all three views for the same reason: recycled holders carry over
            // visibility from other rows.
            if (mMode.equals(Mode.Normal)) {
               holder.remove.setVisibility(View.GONE);
               holder.collectedIndicator.setVisibility(View.VISIBLE);
               holder.collectedLabel.setVisibility(View.VISIBLE);
            } else {
               holder.remove.setVisibility(View.VISIBLE);
               holder.collectedIndicator.setVisibility(View.GONE);
               holder.collectedLabel.setVisibility(View.GONE);
            }
         }
      }

      @Override
      public int getItemCount() {
         return mSeries.size();
      }
   }


   /**
    * One click listener serves the row, its toggle and its remove button. Search lists swap in the
    * blue toggle image.
    */
   public class SerieHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      @BindView(R.id.item)
      View item;
      @BindView(R.id.cover)
      ImageView cover;
      @BindView(R.id.type)
      TextView type;
      @BindView(R.id.title)
      TextView title;
      @BindView(R.id.in_collection)
      ImageView inCollection;
      @BindView(R.id.collected_comics_label)
      TextView collectedLabel;
      @BindView(R.id.collected_comics_indicator)
      CircleView collectedIndicator;
      @BindView(R.id.remove)
      View remove;


      public SerieHolder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         item.setOnClickListener(this);
         inCollection.setOnClickListener(this);

         if (mListType.equals(Serie.ListType.Search)) {
            inCollection.setImageResource(R.drawable.toggle_in_collection_blue);
         }

         remove.setOnClickListener(this);
      }

      /**
       * The serie is looked up in mSeriesList by the holder's current adapter position. The
       * clicked view's id picks the handler, and any other id does nothing.
       */
      @Override
      public void onClick(View v) {
         try {
            Serie serie = mSeriesList.get(getAdapterPosition());
            switch (v.getId()) {
               case R.id.in_collection:
                  SeriesFragment.this.onClickInCollection(inCollection, serie);
                  break;
               case R.id.item:
                  SeriesFragment.this.onClickSerie(serie);
                  break;
               case R.id.remove:
                  SeriesFragment.this.onClickRemoveSerie(serie);
                  break;
               default:
                  break;
            }
         } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
         }
      }
   }
}
