/*
 * Shows one collection as a paged vertical list. The list is loaded by id through the service and
 * comes back as a CollectionDetailLoadedEvent on the Otto bus. Each onResume() and each
 * pull-to-refresh request the first page, and the endless scroll listener requests later pages.
 * The first successful result sets mCollection and picks an adapter by collection type. After
 * that, first-page results replace its items and other pages are appended, with
 * notifyDataSetChanged() after each change. The options menu offers a shop for the collection.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.response.CollectionDetailLoadedEvent;
import be.cylaro.cylaro.model.Collection;
import be.cylaro.cylaro.ui.adapter.ComicAdapter;
import be.cylaro.cylaro.ui.adapter.SerieAdapter;
import be.cylaro.cylaro.ui.widget.EndlessRecyclerOnScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class CollectionFragment extends BaseFragment {

  /**
   * Null until the first successful load. After that it holds the accumulated items and the latest
   * paging, and later results are merged into it rather than replacing it.
   */
  Collection mCollection;

  @BindView(R.id.collection_list)
  RecyclerView mCollectionView;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * Set on the first successful load, according to the collection type.
   */
  RecyclerView.Adapter mAdapter;

  /**
   * -1 means no id was passed. refreshCollection() and onLoadMore() then request nothing.
   */
  int mCollectionId = -1;
  boolean mMyCollectionTheme = false;
  EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu() is not called for this fragment.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_collection, null);
    ButterKnife.bind(this, view);

    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshCollection();
      }
    });

    mCollectionView.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    mCollectionView.setLayoutManager(linearLayoutManager);
    // An adapter with an empty list keeps the RecyclerView attached to an adapter until the first
    // result chooses the real one.
    RecyclerView.Adapter placeholderAdapter = new ComicAdapter(getActivity(), new ArrayList<>(), false, ComicAdapter.TYPE_DEFAULT);
    mCollectionView.setAdapter(placeholderAdapter);
    mCollectionView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
        .colorResId(R.color.line_grey)
        .sizeResId(R.dimen.divider)
        .build());

    // Arguments are read here, before onResume() triggers the first load that needs mCollectionId.
    Bundle bundle = getArguments();
    if (bundle != null) {
      if (bundle.containsKey("collectionId")) {
        mCollectionId = bundle.getInt("collectionId");
      }
      mMyCollectionTheme = bundle.getBoolean("myCollectionTheme", false);
    }

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads page one on every resume, for example when returning from the shop. The event
    // handler then replaces the items because paging reports page one.
    refreshCollection();
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // No shop menu for collection id 2
    if(mCollectionId != 2) {
      inflater.inflate(R.menu.collection, menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_shop:
        // The shop is titled with the loaded collection's title, or with an empty string before
        // the first load.
        ShopActivity.openActivity(getActivity(), mCollection != null ? mCollection.getTitle() : "", Constants.SHOP_TYPE_COLLECTION, mCollectionId, mMyCollectionTheme);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Removes any earlier listener before adding a fresh one, so only one listener is attached at a
   * time and any state it keeps starts anew after each first-page load.
   */
  private void setEndlessScrollListener() {
    if(mEndlessRecyclerOnScrollListener != null) {
      mCollectionView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }
    mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) mCollectionView.getLayoutManager()) {
      @Override
      public void onLoadMore(int page) {
        Log.d("Cylaro", "onLoadMore " + page);
        // Requests a page only once a load has supplied paging, and only up to its page count. For
        // example, with 3 pages, onLoadMore(4) does nothing.
        if(mCollection != null && mCollection.getPaging() != null && page <= mCollection.getPaging().getPages()) {
          if(mCollectionId > -1) {
            // Shows the spinner for the page load; onCollectionLoadedEvent() hides it on any
            // result.
            showRefreshing();
            getService().loadCollectionById(mCollectionId, page);
          }
        }
      }
    };
    mCollectionView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
  }

  private void refreshCollection() {
    if(mCollectionId > -1) {
      getService().loadCollectionById(mCollectionId, Constants.PAGING_FIRST_PAGE);
    }
  }

  private void showRefreshing() {
    // Posted rather than called directly, so it runs after the layout's pending work.
    mSwipeRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        mSwipeRefreshLayout.setRefreshing(true);
      }
    });
  }

  @Subscribe
  public void onCollectionLoadedEvent(CollectionDetailLoadedEvent event) {
    // Hides the spinner on success and on failure alike, whichever load started it.
    mSwipeRefreshLayout.setRefreshing(false);

    // Anything short of a successful event that carries a collection goes to the failure branch.
    if (event.isSucces() && event.getResult() != null && event.getResult().getCollection() != null) {
      Collection collection = event.getResult().getCollection();
      if (mCollection == null) {
        mCollection = collection;
        // Type 1 uses the comic adapter with the theme flag, and type 2 uses the series adapter.
        // Both attach the endless scroll listener.
        switch (mCollection.getType()) {
          case 1:
            ComicAdapter comicAdapter = new ComicAdapter(getActivity(), mCollection.getItems(), mMyCollectionTheme, ComicAdapter.TYPE_DEFAULT);
            mAdapter = comicAdapter;
            mCollectionView.setAdapter(comicAdapter);
            setEndlessScrollListener();
            break;
          case 2:
            SerieAdapter serieAdapter = new SerieAdapter(getActivity(), mCollection.getItems());
            mAdapter = serieAdapter;
            mCollectionView.setAdapter(serieAdapter);
            setEndlessScrollListener();
            break;
        }
        // The activity title changes only for a non-empty collection title. Otherwise the title
        // from the intent stays.
        if (StringUtils.isNotEmpty(mCollection.getTitle())) {
          getActivity().setTitle(mCollection.getTitle());
        }
      } else if (collection.getPaging() != null && collection.getPaging().getPage() == Constants.PAGING_FIRST_PAGE) {
        // A page-one result from a refresh or resume replaces the items and resets the scroll
        // listener. For example, after pages 1 and 2 are shown, onResume() loads page 1 and the
        // list shrinks back to that page.
        mCollection.getItems().clear();
        mCollection.getItems().addAll(collection.getItems());
        mCollection.setPaging(collection.getPaging());
        setEndlessScrollListener();
      } else {
        // Any other page, or a result with no paging, is appended to the items already held.
        mCollection.getItems().addAll(collection.getItems());
        mCollection.setPaging(collection.getPaging());
      }
      // Runs after any of the three branches has updated mCollection.
      mAdapter.notifyDataSetChanged();
    } else {
      // The failure's toString() is shown to the user as it is.
      Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
    }
  }
}
