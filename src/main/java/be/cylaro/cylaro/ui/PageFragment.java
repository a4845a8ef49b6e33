/*
 * Shows a page loaded from the service: a rotating hero banner pager followed by one horizontal
 * scroller per collection slot. Either pageType or pageId, taken from the arguments, selects which
 * page refreshPage() requests. The result arrives through the Otto subscriber onPageLoaded(),
 * which caches it in mPage and calls update(). update() rebuilds the hero and the scrollers from
 * that cached page on every load and on each later onResume(). A Timer flips the hero every six
 * seconds and hands each flip to the main-thread Handler; onPause() cancels it, and a touch on the
 * hero pager pauses flipping and pull-to-refresh until the finger lifts.
 */
package be.cylaro.cylaro.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.response.PageDetailLoadedEvent;
import be.cylaro.cylaro.model.Banner;
import be.cylaro.cylaro.model.Collection;
import be.cylaro.cylaro.model.Page;
import be.cylaro.cylaro.model.Slot;
import be.cylaro.cylaro.ui.adapter.HorizontalBannerAdapter;
import be.cylaro.cylaro.ui.adapter.HorizontalComicAdapter;
import be.cylaro.cylaro.ui.adapter.HorizontalSerieAdapter;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.widget.CollectionScroller;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class PageFragment extends BaseFragment implements CollectionScroller.CollectionScrollerListener {

  @BindView(R.id.page_layout)
  LinearLayout mPageLayout;
  @BindView(R.id.scroll_view)
  View mScrollView;
  @BindView(R.id.search)
  TextView mSearchView;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.hero_layout)
  RelativeLayout mHeroLayout;
  @BindView(R.id.hero_pager)
  ViewPager mHeroPager;
  @BindView(R.id.hero_label)
  TextView mHeroLabel;
  /**
   * Replaced with a new adapter each time a hero slot with banners is found; also read by the
   * auto-flip task and the label update.
   */
  private HeroAdapter mHeroAdapter;
  /**
   * -1 means unset; refreshPage() uses this field first if both are set.
   */
  private int mPageType = -1;
  private int mPageId = -1;
  private Page mPage;
  /**
   * Scrollers added to mPageLayout by the last updateSlots() call, kept so the next call can
   * remove them.
   */
  private List<CollectionScroller> mCollectionScrollers = new ArrayList<>();

  private Timer mHeroTimer;
  /**
   * Set by the hero pager's touch listener; while it is true, each auto-flip tick is skipped.
   */
  private boolean mHeroIsDragging = false;

  /**
   * Created when the fragment is constructed, so timer ticks posted to it run on that thread's
   * looper rather than on the Timer thread.
   */
  private Handler handler = new Handler();

  /**
   * The fragment requests its page by id, since only pageId is put in the arguments.
   */
  public static PageFragment newInstanceForPageId(int pageId) {

    PageFragment fragment = new PageFragment();

    Bundle bundle = new Bundle();
    bundle.putInt("pageId", pageId);
    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * The fragment requests its page by type; type 1 also turns on the search field, the discover
   * menu and the analytics log.
   */
  public static PageFragment newInstanceForPageType(int pageType) {

    PageFragment fragment = new PageFragment();

    Bundle bundle = new Bundle();
    bundle.putInt("pageType", pageType);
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

    // Inflated with no parent; the returned view is attached by the fragment manager.
    View view = View.inflate(getActivity(), R.layout.fragment_page, null);
    ButterKnife.bind(this, view);

    Bundle args = getArguments();

    if (args != null) {

      if (args.containsKey("pageType")) {
        mPageType = args.getInt("pageType");
      }
      if (args.containsKey("pageId")) {
        mPageId = args.getInt("pageId");
      }
    }

    mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh() {
        refreshPage();
      }
    });

    mSearchView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        startActivity(new Intent(getActivity(), SearchComicsActivity.class));
      }
    });

    // Search is only shown on the discover page (page type 1)
    mSearchView.setVisibility(mPageType == 1 ? View.VISIBLE : View.GONE);

    // Registers the hero pager's id with the main tab pager via addConflict, as fixScroller() also
    // does for each scroller's list.
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).getTabPager().addConflict(mHeroPager.getId(), 0);
    }

    // Pull-to-refresh is disabled while the hero is being dragged, so a sideways swipe does not
    // start a refresh. Returning false lets the pager still receive the touch.
    mHeroPager.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

          case MotionEvent.ACTION_MOVE:
            mHeroIsDragging = true;
            mSwipeRefreshLayout.setEnabled(false);
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            mHeroIsDragging = false;
            mSwipeRefreshLayout.setEnabled(true);
            break;
        }
        return false;
      }
    });

    mHeroPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }

      @Override
      public void onPageSelected(int position) {
        updateHeroLabel(position);
      }
    });

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // The first resume shows the spinner and requests the page; later resumes rebuild the views
    // from the cached page without a new request.
    if (mPage == null) {
      showRefreshing();
      refreshPage();
    } else {
      update();
    }

    if (mPageType == 1) {
      FirebaseAnalyticsHandler.INSTANCE.logDiscoverScreen();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The hero stops flipping while the screen is away; onResume() starts it again through
    // update().
    if (mHeroTimer != null) {
      mHeroTimer.cancel();
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    if (mPageType == 1) {
      inflater.inflate(R.menu.discover, menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.action_scan:
        // Asks for the camera permission before opening the scanner. When a rationale would be
        // shown, the request just continues with no explanation, and a denial shows a short toast.
        Dexter.withActivity(getActivity())
            .withPermission(Manifest.permission.CAMERA)
            .withListener(new PermissionListener() {

              @Override
              public void onPermissionGranted(PermissionGrantedResponse response) {
                startActivity(new Intent(getActivity(), ScanActivity.class));
              }

              @Override
              public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(getActivity(), R.string.error_camera_permission, Toast.LENGTH_SHORT).show();
              }

              @Override
              public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                token.continuePermissionRequest();
              }
            }).check();
        return true;
      case R.id.action_settings:
        MoreActivity.openActivity(getActivity());
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void refreshPage() {

    // If neither field was set from the arguments, no request is made.
    if (mPageType > -1) {
      getService().loadPageByType(mPageType);
    } else if (mPageId > -1) {
      getService().loadPageById(mPageId);
    }
  }

  private void showRefreshing() {
    // Posted to the layout's queue so the spinner is turned on after the layout has been attached
    // and measured.
    mSwipeRefreshLayout.post(new Runnable() {
      @Override
      public void run() {
        mSwipeRefreshLayout.setRefreshing(true);
      }
    });
  }

  /**
   * Called through the event bus for every PageDetailLoadedEvent. Whether it succeeds or fails,
   * the scroll view is shown and scrolled to the top and the spinner stops.
   */
  @Subscribe
  public void onPageLoaded(PageDetailLoadedEvent event) {

    if (event.isSucces() && event.getResult() != null && event.getResult().getPage() != null) {

      mPage = event.getResult().getPage();

      getActivity().setTitle(mPage.getTitle());

      update();
    } else {
      // A failed load keeps any previously cached page and its views unchanged.
      Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
    }

    mScrollView.scrollTo(0, 0);
    mScrollView.setVisibility(View.VISIBLE);
    mSwipeRefreshLayout.setRefreshing(false);
  }

  private void update() {

    updateHero();
    updateSlots();
  }

  private void updateHeroLabel(int position) {
    // Assumes mHeroAdapter was set by updateHero(); an empty or null title hides the label.
    Banner banner = mHeroAdapter.getBanner(position);
    if (StringUtils.isNotEmpty(banner.getTitle())) {
      mHeroLabel.setText(banner.getTitle());
      mHeroLabel.setVisibility(View.VISIBLE);
    } else {
      mHeroLabel.setVisibility(View.GONE);
    }
  }

  private void updateHero() {

    // Hidden first, so a page with no non-empty banner hero slot shows no hero. If several hero
    // slots match, the last one's banners are used.
    mHeroLayout.setVisibility(View.GONE);

    for (Slot slot : mPage.getSlots()) {

      // Hero slots (type 1) holding a banner collection (type 3)
      if (slot.getType() == 1) {

        if (slot.getCollection().getType() == 3) {

          List<Banner> banners = slot.getCollection().getItems();

          // An absent or empty banner list leaves the hero hidden and no timer started.
          if (banners != null && banners.size() > 0) {
            mHeroAdapter = new HeroAdapter(banners);
            mHeroPager.setAdapter(mHeroAdapter);

            setupAutoScroller();

            mHeroLayout.setVisibility(View.VISIBLE);
            updateHeroLabel(0);
          }
        }
      }
    }
  }

  private void updateSlots() {

    // Earlier scrollers are removed first so repeated update() calls do not stack duplicate rows.
    for (CollectionScroller collectionScroller : mCollectionScrollers) {
      mPageLayout.removeView(collectionScroller);
    }
    mCollectionScrollers.clear();

    for (Slot slot : mPage.getSlots()) {

      // Collection slots: 1 = comics, 2 = series, 3 = banners
      if (slot.getType() == 2) {
        Collection collection;
        CollectionScroller scroller;

        // Inside this switch, continue skips to the next slot, so an empty collection gets no row;
        // a collection type other than 1 to 3 is ignored.
        switch (slot.getCollection().getType()) {

          case 1:

            collection = slot.getCollection();

            if (collection == null || collection.getItems() == null || collection.getItems().size() == 0) {
              continue;
            }

            scroller = new CollectionScroller(getContext());
            scroller.setLabel(slot.getTitle());
            HorizontalComicAdapter horizontalComicAdapter = new HorizontalComicAdapter(getActivity(), -1, false);
            horizontalComicAdapter.update(collection.getItems());
            scroller.setAdapter(horizontalComicAdapter);
            scroller.setSlot(slot);
            scroller.setListener(this);
            fixScroller(scroller);
            mCollectionScrollers.add(scroller);
            mPageLayout.addView(scroller);

            break;

          case 2:

            collection = slot.getCollection();

            if (collection.getItems() == null || collection.getItems().size() == 0) {
              continue;
            }

            scroller = new CollectionScroller(getContext());
            scroller.setLabel(slot.getTitle());
            scroller.setAdapter(new HorizontalSerieAdapter(getActivity(), collection.getItems(), false));
            scroller.setSlot(slot);
            scroller.setListener(this);
            fixScroller(scroller);
            mCollectionScrollers.add(scroller);
            mPageLayout.addView(scroller);

            break;

          case 3:

            collection = slot.getCollection();

            if (collection.getItems() == null || collection.getItems().size() == 0) {
              continue;
            }

            scroller = new CollectionScroller(getContext());
            scroller.setLabel(slot.getTitle());
            scroller.setAdapter(new HorizontalBannerAdapter(getActivity(), collection.getItems(), false));
            // Banner rows get a fixed height from the banner_list_height dimension and have their
            // "more" control hidden.
            scroller.setScrollerHeight((int) getResources().getDimension(R.dimen.banner_list_height));
            scroller.setSlot(slot);
            scroller.setListener(this);
            scroller.setMoreVisible(false);
            fixScroller(scroller);
            mCollectionScrollers.add(scroller);
            mPageLayout.addView(scroller);
            break;
        }
      }
    }
  }

  /**
   * Gives the scroller's RecyclerView a linear layout manager and, under MainActivity, registers
   * its id with the tab pager's addConflict like the hero pager.
   */
  private void fixScroller(CollectionScroller scroller) {

    UiHelper.setRecyclerViewLinearLayoutManager(getActivity(), scroller.getRecyclerView());

    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).getTabPager().addConflict(scroller.getRecyclerView().getId(), 0);
    }
  }

  @Override
  public void onClickedShowSlot(Slot slot) {
    // Only collection slots (type 2) open the full collection; the theme flag passed is false.
    if (slot.getType() == 2) {
      CollectionActivity.openActivity(getActivity(), slot.getCollection().getId(), slot.getTitle(), false);
    }
  }

  @Override
  public void onClickedShowCollection(int collectionId) {

  }

  private void setupAutoScroller() {

    //Auto flip
    final Runnable update = new Runnable() {
      public void run() {

        // A tick that arrives during a drag is dropped, not delayed; the next flip happens on the
        // following tick.
        if (mHeroIsDragging) {
          return;
        }

        int currentItem = mHeroPager.getCurrentItem();
        // Wraps around: with 4 banners, item 3 goes back to 0, otherwise it advances by one.
        int nextItem = currentItem == mHeroAdapter.getCount() - 1 ? 0 : currentItem + 1;
        mHeroPager.setCurrentItem(nextItem, true);
      }
    };

    // Any earlier timer is cancelled so only one flips the pager after a page reload.
    if (mHeroTimer != null) {
      mHeroTimer.cancel();
    }

    mHeroTimer = new Timer(); // This will create a new Thread
    // First run after 6000 ms, then every 6000 ms. Each tick only posts the runnable, so the pager
    // is touched only on the Handler's thread.
    mHeroTimer.schedule(new TimerTask() { // task to be scheduled

      @Override
      public void run() {
        handler.post(update);
      }
    }, 6000L, 6000L);
  }

  /**
   * Pager adapter over the hero banners. Each page is one image view showing the banner's large
   * image, and a tap opens the banner through HorizontalBannerAdapter.
   */
  private class HeroAdapter extends PagerAdapter implements View.OnClickListener {

    List<Banner> mBanners;

    HeroAdapter(List<Banner> banners) {

      mBanners = banners;
    }

    @Override
    public int getCount() {
      return mBanners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

      // A new view is inflated for each page and removed again in destroyItem(); the view itself
      // is the page key, which is why isViewFromObject() compares identity.
      View view = View.inflate(getActivity(), R.layout.item_contest_image, null);
      ImageView imageView = (ImageView) view;
      Banner banner = mBanners.get(position);
      Log.d("Cylaro", StringUtils.defaultString(banner.getTitle()));
      Log.d("Cylaro", banner.getImage().getLarge());
      UiHelper.loadImage(imageView, banner.getImage().getLarge());

      imageView.setOnClickListener(this);

      container.addView(view);

      return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    /**
     * Picks the banner from the pager's current item rather than from the tapped view's position.
     */
    @Override
    public void onClick(View view) {

      if (mHeroPager.getCurrentItem() > -1) {
        if (mBanners.size() > 0) {

          Banner banner = mBanners.get(mHeroPager.getCurrentItem());

          if (banner != null) {

            HorizontalBannerAdapter.onClickBanner(getActivity(), banner, false);
          }
        }
      }
    }

    Banner getBanner(int position) {
      if(mBanners != null) {
        return mBanners.get(position);
      }
      return null;
    }
  }
}
