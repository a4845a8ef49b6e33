/*
 * Shows one series of comics as a pager of comic lists, with loading and changes done through an
 * event bus. onCreateView reads the series id and two flags from the arguments, builds three
 * ComicsFragment pages and the pager adapter, and onResume posts a LoadSerieEvent. When the loaded
 * series comes back, onSerieLoaded keeps the ComicCollection and updateComics splits its comics
 * into whole-series, owned and missing lists for the pages. Menu actions post events for the
 * series id, and their success replies either show a toast or reload the series. The three page
 * fields are shared by the adapter and updateComics, so the adapter writes back whichever fragment
 * the pager really shows.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.AddAllComicsEvent;
import be.cylaro.cylaro.events.AddAllComicsToWishlistEvent;
import be.cylaro.cylaro.events.LoadSerieEvent;
import be.cylaro.cylaro.events.ReadAllComicsEvent;
import be.cylaro.cylaro.events.response.AddedAllComicsEvent;
import be.cylaro.cylaro.events.response.AddedAllComicsToWishlistEvent;
import be.cylaro.cylaro.events.response.AllComicsSetAsReadEvent;
import be.cylaro.cylaro.events.response.ComicAddedToCollectionEvent;
import be.cylaro.cylaro.events.response.SerieLoadedEvent;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.ComicCollection;
import be.cylaro.cylaro.ui.helper.Prefs;
import be.cylaro.cylaro.ui.widget.SlidingTabLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SerieFragment extends BaseFragment implements ComicsFragment.ComicsFragmentListener
{
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mComicsPager;

    /**
     * Decides whether the pager has three tabs or one, which menu is inflated, and how each page
     * is themed; stays true unless the arguments carry a series id with this flag set.
     */
    private boolean mMyCollectionTheme = true;
    /**
     * Stays 0 until arguments with a "serieId" key are read, and every posted event is keyed by
     * this value.
     */
    private int mSerieId;

    private ComicCollection mCollection;

    private ComicsFragment mWholeSerieFragment;
    private ComicsFragment mMyComicsFragment;
    private ComicsFragment mMissingFragment;

    /**
     * Only matters outside the collection theme, where it decides if the add_serie menu appears at
     * all; it is also handed to each page.
     */
    private boolean mShowAddToCollection = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // Three outcomes: collection theme gets the serie menu, other themes get add_serie only
        // when adding is allowed, and otherwise no menu items are added.
        if(mMyCollectionTheme == false && mShowAddToCollection)
        {
            inflater.inflate(R.menu.add_serie, menu);
        }
        else if(mMyCollectionTheme)
        {
            inflater.inflate(R.menu.serie, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch(item.getItemId())
        {
            case R.id.action_add_all_comics:
                // The bus replies later through the @Subscribe handlers below, such as
                // onAddedAllComics, not here.
                getBus().post(new AddAllComicsEvent(mSerieId));
                return true;
            case R.id.action_add_all_to_wishlist:
                getBus().post(new AddAllComicsToWishlistEvent(mSerieId));
                return true;
            case R.id.action_shop:
            {
                // Stays empty when there are no arguments.
                String title = "";
                if(getArguments() != null)
                {
                    title = getArguments().getString("title");
                }

                ShopActivity.openActivity(getActivity(), title, Constants.SHOP_TYPE_SERIE, mSerieId, mMyCollectionTheme);
                return true;
            }
            case R.id.action_hide_comic:
            {
                HideComicsActivity.startActivity(getActivity(), mSerieId);
                return true;
            }
            case R.id.action_set_all_comics_as_read:
            {
                getBus().post(new ReadAllComicsEvent(mSerieId));
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View contentView = View.inflate(getActivity(), R.layout.fragment_serie, null);

        // Inject UI fields and methods using the Butter Knife library
        ButterKnife.bind(this, contentView);

        Bundle arguments = getArguments();
        // The flags are only read together with a series id, so without "serieId" both keep their
        // default of true.
        if(arguments != null && arguments.containsKey("serieId"))
        {
            mSerieId = arguments.getInt("serieId");
            mMyCollectionTheme = arguments.getBoolean("myCollectionTheme", true);
            mShowAddToCollection = arguments.getBoolean("showAddToCollection", true);
        }

        // New instances on every view creation. These fields are what updateComics writes into, so
        // the adapter hands out these same objects, or puts the pages a restored pager keeps here.
        mWholeSerieFragment = ComicsFragment.newInstance(mMyCollectionTheme, mShowAddToCollection);
        mWholeSerieFragment.setListener(this);

        mMyComicsFragment = ComicsFragment.newInstance(mMyCollectionTheme, mShowAddToCollection);
        mMyComicsFragment.setListener(this);

        mMissingFragment = ComicsFragment.newInstance(mMyCollectionTheme, mShowAddToCollection);
        mMissingFragment.setListener(this);

        FragmentManager fm = getChildFragmentManager();
        mComicsPager.setAdapter(new ComicsPagerAdapter(fm));
        mComicsPager.setCurrentItem(0);
        // With at most three pages this keeps every page alive, so updateComics can reach all of
        // them.
        mComicsPager.setOffscreenPageLimit(3);
        mComicsPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                // The series id is read again each time the pager attaches to the window.
                Bundle arguments = getArguments();
                if(arguments != null && arguments.containsKey("serieId"))
                {
                    mSerieId = arguments.getInt("serieId");
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {

            }
        });

        // The tab strip is hidden when the adapter has just one page.
        mSlidingTabLayout.setVisibility(mMyCollectionTheme ? View.VISIBLE : View.GONE);
        mSlidingTabLayout.setDistributeEvenly(false);
        mSlidingTabLayout.setCustomTabView(R.layout.view_tab_text, R.id.text);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer()
        {
            @Override
            public int getIndicatorColor(int position)
            {
                return ContextCompat.getColor(getActivity(), R.color.white);
            }
        });

        mSlidingTabLayout.setViewPager(mComicsPager);

        return contentView;
    }

    /**
     * Serves the three page fields by position and, in instantiateItem, stores back the fragments
     * the pager ends up using.
     */
    private class ComicsPagerAdapter extends FragmentStatePagerAdapter
    {
        public ComicsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Any position outside 0 to 2 falls back to the whole-series page.
            switch(position)
            {
                case 0:
                    return mWholeSerieFragment;
                case 1:
                    return mMyComicsFragment;
                case 2:
                    return mMissingFragment;
            }
            return mWholeSerieFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // A restored pager shows the pages its fragment manager kept, not those of getItem.
            ComicsFragment fragment = (ComicsFragment) super.instantiateItem(container, position);
            // The listener is set again so a kept page calls onRefresh on this fragment.
            fragment.setListener(SerieFragment.this);
            switch(position)
            {
                case 0:
                    mWholeSerieFragment = fragment;
                    break;
                case 1:
                    mMyComicsFragment = fragment;
                    break;
                case 2:
                    mMissingFragment = fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount()
        {
            // Outside the collection theme only position 0, the whole series, is shown.
            return mMyCollectionTheme ? 3 : 1;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            switch(position)
            {
                case 0:
                    return getString(R.string.complete_serie);
                case 1:
                    return getString(R.string.my_comics);
                case 2:
                    return getString(R.string.missing_comics);
            }
            return getString(R.string.complete_serie);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Posting on every resume reloads the series, so changes made on screens opened from the
        // menu show up on return.
        refreshSerie();
    }

    @Subscribe
    public void onSerieLoaded(SerieLoadedEvent event)
    {
        // On failure the failure's text is shown and the current lists are left as they were.
        if(event.isSucces())
        {
            mCollection = event.getResult();
            // The title is only set when the collection has a series, but the comic lists are
            // updated either way.
            if(mCollection.getSerie() != null)
            {
                getActivity().setTitle(mCollection.getSerie().getTitle());
            }
            updateComics();
        }
        else
        {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onAddedAllComicsToWishlist(AddedAllComicsToWishlistEvent event)
    {
        if(event.isSucces())
        {
            Toast.makeText(getActivity(), R.string.comics_added_to_wishlist, Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onAddedAllComics(AddedAllComicsEvent event)
    {
        if(event.isSucces())
        {
            // The series is reloaded so the pages show the newly added comics.
            refreshSerie();
        }
        else
        {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onAllComicsSetAsReadEvent(AllComicsSetAsReadEvent event)
    {
        if(event.isSucces())
        {
            Toast.makeText(getActivity(), R.string.all_comics_set_as_read, Toast.LENGTH_LONG).show();

            refreshSerie();
        }
        else
        {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe
    public void onAddedComicToCollection(ComicAddedToCollectionEvent event)
    {
        if(event.isSucces())
        {
            // Remembers this series id under "lastAddedSerieId" after a single comic is added.
            Prefs.saveInt(getContext(), "lastAddedSerieId", mSerieId);
        }
    }

    /**
     * This handler and onAddedAllComics subscribe to the same event type, so the bus calls both:
     * on success the series is reloaded and its id is saved.
     */
    @Subscribe
    public void onAddAllComicsToCollection(AddedAllComicsEvent event)
    {
        if(event.isSucces())
        {
            Prefs.saveInt(getContext(), "lastAddedSerieId", mSerieId);
        }
    }

    private void refreshSerie()
    {
        getBus().post(new LoadSerieEvent(false, mSerieId));
    }

    @Override
    public void onRefresh()
    {
        refreshSerie();
    }

    private void updateComics()
    {
        List<Comic> all = new ArrayList<Comic>();
        List<Comic> mine = new ArrayList<Comic>();
        List<Comic> missing = new ArrayList<Comic>();

        // Hiding only removes a comic from the missing list. Example: A owned, B not owned and
        // hidden, C not owned gives all [A, B, C], mine [A], missing [C].
        for(Comic comic : mCollection.getComics())
        {
            all.add(comic);
            if(comic.isInCollection())
            {
                mine.add(comic);
            }
            else
            {
                if(!comic.isHidden())
                    missing.add(comic);
            }
        }

        // The null checks skip any page field that has not been set.
        if(mWholeSerieFragment != null)
        {
            mWholeSerieFragment.setComics(all);
        }
        if(mMyComicsFragment != null)
        {
            mMyComicsFragment.setComics(mine);
        }
        if(mMissingFragment != null)
        {
            mMissingFragment.setComics(missing);
        }
    }

}
