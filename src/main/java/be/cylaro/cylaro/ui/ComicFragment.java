/*
 * Shows one comic's details in a tabbed pager of info, reviews and my-copies fragments, hosted in
 * this fragment's child manager. Each resume, each successful add, remove, read or unread event
 * and each returned review posts a LoadComicDetailEvent on the bus. The resulting
 * ComicDetailLoadedEvent stores mComic, and updateComic() pushes it into the tabs, refreshes the
 * tab count and titles, and toggles the shop item. The copies tab exists only while the comic has
 * copies, so the pager shows either 2 or 3 pages.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.LoadComicDetailEvent;
import be.cylaro.cylaro.events.response.ComicAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.ComicDetailLoadedEvent;
import be.cylaro.cylaro.events.response.ComicRemovedFromCollectionEvent;
import be.cylaro.cylaro.events.response.ComicSetAsReadEvent;
import be.cylaro.cylaro.events.response.ComicUnsetAsReadEvent;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.ui.widget.SlidingTabLayout;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

public class ComicFragment extends BaseFragment {

  /**
   * Pager positions. getItem() and getPageTitle() map them to the tab fragments and their titles.
   */
  public static final int TAB_INFO = 0;
  public static final int TAB_REVIEWS = 1;
  public static final int TAB_MY_COPIES = 2;

  /**
   * Held so updateComic() can change its visibility once the menu exists. It is null until
   * onCreateOptionsMenu() runs.
   */
  private MenuItem mShopMenuItem;
  /**
   * Stays 0 if the arguments carry no comicId, and a load is still requested with that value.
   */
  private int mComicId;
  private boolean mMyCollectionTheme;
  /**
   * The latest loaded comic; null before the first successful load.
   */
  private Comic mComic;
  private ComicInfoFragment mComicInfoFragment;
  private ComicReviewsFragment mComicReviewsFragment;
  private ComicMyCopiesFragment mComicMyCopiesFragment;
  private TabPagerAdapter mTabPagerAdapter;

  @BindView(R.id.sliding_tabs)
  SlidingTabLayout mSlidingTabLayout;

  @BindView(R.id.view_pager)
  ViewPager mTabsPager;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_comic, null);
    ButterKnife.bind(this, view);

    // The three tab fragments are created once per view and all get the same arguments; they live
    // in this fragment's own manager. updateComic() pushes every loaded comic into each of them.
    mComicInfoFragment = new ComicInfoFragment();
    mComicInfoFragment.setArguments(getArguments());
    mComicReviewsFragment = new ComicReviewsFragment();
    mComicReviewsFragment.setArguments(getArguments());
    mComicMyCopiesFragment = new ComicMyCopiesFragment();
    mComicMyCopiesFragment.setArguments(getArguments());

    FragmentManager fm = getChildFragmentManager();
    mTabPagerAdapter = new TabPagerAdapter(fm);

    mTabsPager.setAdapter(mTabPagerAdapter);
    mTabsPager.setCurrentItem(TAB_INFO);
    // A limit of 3 keeps every tab alive once created, so no tab is destroyed and rebuilt while
    // swiping.
    mTabsPager.setOffscreenPageLimit(3);

    Bundle bundle = getArguments();
    if (bundle != null) {
      if (bundle.containsKey("comicId")) {
        mComicId = bundle.getInt("comicId");
      }
      if (bundle.containsKey("myCollectionTheme")) {
        mMyCollectionTheme = bundle.getBoolean("myCollectionTheme");
      }
    }

    mSlidingTabLayout.setDistributeEvenly(false);
    mSlidingTabLayout.setCustomTabView(R.layout.view_tab_text, R.id.text);
    // The indicator is white for every position.
    mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
      @Override
      public int getIndicatorColor(int position) {
        return ContextCompat.getColor(getActivity(), R.color.white);
      }
    });

    mSlidingTabLayout.setViewPager(mTabsPager);

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, for example after returning from a screen that changed the comic.
    refreshComic();
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    inflater.inflate(R.menu.comic, menu);
    mShopMenuItem = menu.findItem(R.id.action_shop);
    if (mShopMenuItem != null) {
      // Hidden until a loaded comic shows it has products
      mShopMenuItem.setVisible(mComic != null && mComic.getProducts() > 0);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_shop:
        ShopActivity.openActivity(getActivity(), mComic != null ? mComic.getTitle() : "", Constants.SHOP_TYPE_COMIC, mComicId, mMyCollectionTheme);
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void refreshComic() {
    // Requests the load by posting on the bus; onComicDetailLoaded() handles the
    // ComicDetailLoadedEvent that comes back.
    getBus().post(new LoadComicDetailEvent(mComicId));
  }

  @Subscribe
  public void onComicDetailLoaded(ComicDetailLoadedEvent event) {
    if (event.isSucces()) {
      // A successful event may still carry a null comic. updateComic() then returns early and the
      // title is left unchanged.
      mComic = event.getResult().getComic();
      updateComic();
      if (mComic != null) {
        Serie serie = mComic.getSerie();
        // Replaces the plain title set by updateComic() with the series and number. For example,
        // series X with nr 12 gives "X #12"; with no series it reads " #12".
        getActivity().setTitle(String.format("%s #%s", (serie != null ? serie.getTitle() : ""), mComic.getNr()));

        FirebaseAnalyticsHandler.INSTANCE.logComic(mComic.getId(), mComic.getTitle(), mComic.getCover(), serie != null ? serie.getTitle() : "");
      }
    } else {
      Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
    }
  }

  private void updateComic() {
    if (mComic == null) {
      return;
    }

    if (mShopMenuItem != null) {
      // The item is shown only when products > 0. A menu built after the comic loads takes the
      // same rule in onCreateOptionsMenu().
      mShopMenuItem.setVisible(mComic.getProducts() > 0);
    }
    // Set here, then replaced by the series and number title in onComicDetailLoaded().
    getActivity().setTitle(mComic.getTitle());
    mComicInfoFragment.setComic(mComic);
    mComicReviewsFragment.setComic(mComic);
    mComicMyCopiesFragment.setComic(mComic);
    // Makes the pager read getCount() again, which changes between 2 and 3 as copies appear or
    // vanish.
    mTabPagerAdapter.notifyDataSetChanged();

    // If the copies tab was showing and the comic now has no copies, that page is gone, so the
    // pager moves back to the info tab.
    if (mTabsPager.getCurrentItem() == TAB_MY_COPIES && mComic.getCopies().size() == 0) {
      mTabsPager.setCurrentItem(TAB_INFO);
    }
    // Rebuilds the strip so the review and copy counts in the tab titles reflect the new comic.
    mSlidingTabLayout.populateTabStrip();
  }

  /**
   * Shared by getCount() and the copies title, and checks for null at each level.
   */
  private boolean comicHasCopies() {
    return mComic != null && mComic.getCopies() != null && mComic.getCopies().size() > 0;
  }

  /**
   * This handler and the three below reload the comic only after a successful collection or
   * read-state change; failures are ignored.
   */
  @Subscribe
  public void onComicAddedToCollection(ComicAddedToCollectionEvent event) {
    if (event.isSucces()) {
      refreshComic();
    }
  }

  @Subscribe
  public void onComicRemovedFromCollection(ComicRemovedFromCollectionEvent event) {
    if (event.isSucces()) {
      refreshComic();
    }
  }

  @Subscribe
  public void onComicSetAsReadEvent(ComicSetAsReadEvent event) {
    if (event.isSucces()) {
      refreshComic();
    }
  }

  @Subscribe
  public void onComicUnsetAsReadEvent(ComicUnsetAsReadEvent event) {
    if (event.isSucces()) {
      refreshComic();
    }
  }

  /**
   * Hands out the fragments held in the fields rather than creating new ones, so each position
   * maps to the instance that updateComic() updates.
   */
  private class TabPagerAdapter extends FragmentStatePagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {

      switch (position) {
        case TAB_INFO:
          return mComicInfoFragment;
        case TAB_REVIEWS:
          return mComicReviewsFragment;
        case TAB_MY_COPIES:
          return mComicMyCopiesFragment;
      }
      // Any position other than the three constants falls back to the info tab.
      return mComicInfoFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      // After a recreation the pager shows the tabs that the child manager restored, so
      // updateComic() has to reach those instead of the ones made in onCreateView().
      if (fragment instanceof ComicInfoFragment) {
        mComicInfoFragment = (ComicInfoFragment) fragment;
      } else if (fragment instanceof ComicReviewsFragment) {
        mComicReviewsFragment = (ComicReviewsFragment) fragment;
      } else if (fragment instanceof ComicMyCopiesFragment) {
        mComicMyCopiesFragment = (ComicMyCopiesFragment) fragment;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      // The copies tab is the last position, so leaving it out of the count hides it. For example,
      // a comic with no copies gives 2 pages: info and reviews.
      return comicHasCopies() ? 3 : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      switch (position) {
        case TAB_INFO:
          return getString(R.string.information);
        case TAB_REVIEWS:
          if (mComic != null && mComic.getReviews() != null) {
            int count = mComic.getReviews().size();
            // A count plus its plural label; for example, 1 picks the singular quantity string and
            // 5 the plural.
            return String.format("%s %s", count, getResources().getQuantityString(R.plurals.reviews, count));
          }
          // The plain label is used before a comic loads or when it has no review list.
          return getString(R.string.reviews);
        case TAB_MY_COPIES:
          if (comicHasCopies()) {
            int count = mComic.getCopies().size();
            return String.format("%s %s", count, getResources().getQuantityString(R.plurals.copies, count));
          } else {
            // The title is empty because getCount() already leaves this position out when there
            // are no copies.
            return "";
          }
      }
      return getString(R.string.information);
    }


  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than RESULT_OK changes nothing.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    switch (requestCode) {
      // A returned add-review request reloads the comic so the reviews tab and its count update.
      case Constants.REQUEST_ADD_REVIEW:
        refreshComic();
        break;
    }
  }
}
