/*
 * Shows the user's series in three swipeable tabs (all, complete, incomplete), with a search bar
 * and a remove mode. onCreate picks the starting tab from an intent extra and builds one
 * SeriesFragment per list type. It puts them in a ViewPager through SeriesPagerAdapter, whose
 * instantiateItem keeps the three fragment fields on the fragments actually shown. Each change of
 * the search text posts a FilterSeriesEvent on the bus. The remove menu item starts an action mode
 * whose callbacks put all three fragments in Remove mode and hide the tabs and add button, then
 * restore them when the mode ends.
 */
package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.FilterSeriesEvent;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.ui.widget.SlidingTabLayout;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import org.apache.commons.lang3.StringUtils;

public class MySeriesActivity extends BaseActivity {
    /**
     * Intent extra key holding a collection id; startActivity writes it and onCreate reads it to
     * choose the first tab.
     */
    public static final String FIRST_SHOW_COLLECTION_ID = "firstShownCollectionId";
    @BindView(R.id.add_serie_button)
    View mAddSerieButton;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mSeriesPager;
    @BindView(R.id.layout_search)
    View mSearchLayout;
    @BindView(R.id.input_search)
    EditText mSearchText;
    @BindView(R.id.button_closeSearch)
    View mSearchCloseButton;

    /**
     * One fragment per tab, at positions 0, 1 and 2; this order must match getItem,
     * instantiateItem and getPageTitle.
     */
    private SeriesFragment mAllFragment, mCompleteFragment, mIncompleteFragment;
    /**
     * Set in onCreateOptionsMenu; the action-mode callbacks hide it while remove mode runs and
     * show it again when the mode ends.
     */
    MenuItem mRemoveSeriesItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays on the all-series tab when there is no extra or the id matches neither known
        // collection; for example, an extra equal to Constants.COLLECTION_INCOMPLETE_SERIES gives
        // page 2.
        int startPage = 0;
        Bundle extras = getIntent().getExtras();
        // Map the requested collection to its tab
        if (extras != null && extras.containsKey(FIRST_SHOW_COLLECTION_ID)) {
            int collectionId = extras.getInt(FIRST_SHOW_COLLECTION_ID);
            if (collectionId == Constants.COLLECTION_COMPLETE_SERIES) {
                startPage = 1;
            } else if (collectionId == Constants.COLLECTION_INCOMPLETE_SERIES) {
                startPage = 2;
            }
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The bound view fields are null until this call, so every use of them below must come
        // after it.
        ButterKnife.bind(this);

        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mSearchText.setFocusable(true);
        // Opens the keyboard when the search field gains focus, for example through enableSearch's
        // requestFocus, and hides it when focus leaves; both branches are skipped if the service
        // is unavailable.
        mSearchText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && imm != null) {
                    imm.showSoftInput(mSearchText, InputMethodManager.SHOW_IMPLICIT);
                } else if (imm != null) {
                    imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
                }
            }
        });

        // Each fragment is created once and handed back by the adapter's getItem. After a
        // recreation the pager shows the restored fragments instead, and the adapter's
        // instantiateItem points these fields at them. The action-mode callbacks change modes
        // through these references.
        mAllFragment = SeriesFragment.newInstance(Serie.ListType.All);
        mCompleteFragment = SeriesFragment.newInstance(Serie.ListType.Complete);
        mIncompleteFragment = SeriesFragment.newInstance(Serie.ListType.Incomplete);

        FragmentManager fm = getSupportFragmentManager();
        mSeriesPager.setAdapter( new SeriesPagerAdapter(fm));
        // Comes after setAdapter because the pager has no pages to select before it has an
        // adapter.
        mSeriesPager.setCurrentItem(startPage);
        // With only three pages and a limit of 3, every page stays within range of the current
        // one, so none of the fragments is destroyed while swiping.
        mSeriesPager.setOffscreenPageLimit(3);
        mSlidingTabLayout.setDistributeEvenly(false);
        // Each tab uses the view_tab_text layout, with its title written into the text view with
        // id text.
        mSlidingTabLayout.setCustomTabView(R.layout.view_tab_text, R.id.text);
        // The indicator is white for every position.
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.white);
            }
        });
        mSlidingTabLayout.setViewPager(mSeriesPager);
        mAddSerieButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MySeriesActivity.this, AddSerieActivity.class));
            }
        });
        FirebaseAnalyticsHandler.INSTANCE.logMySeriesScreen();
    }

    /**
     * Runs on every change of the search text, including the clearing done by onClickCloseSearch,
     * which therefore posts an event with an empty filter.
     */
    @OnTextChanged(R.id.input_search)
    public void onTextChanged() {
        getBus().post(new FilterSeriesEvent(mSearchText.getText().toString()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_series, menu);
        // Kept so the remove action mode can hide and show the item.
        mRemoveSeriesItem = menu.findItem(R.id.action_remove_series);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                toggleSearch();
                return true;

            case R.id.action_remove_series:
                // Remove mode: onCreateActionMode and onPrepareActionMode change the fragments and
                // surrounding views, and onDestroyActionMode undoes each of those changes.
                startSupportActionMode(new ActionMode.Callback() {
                    @Override
                    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                        TextView titleView = (TextView) View.inflate(getBaseContext(), R.layout.view_toolbar_title, null);
                        titleView.setText(R.string.action_remove_series);
                        mode.setCustomView(titleView);
                        // The search bar turns grey during remove mode; onDestroyActionMode sets
                        // it to green.
                        mSearchLayout.setBackgroundColor(ContextCompat.getColor(MySeriesActivity.this, R.color.text_grey));
                        return true;
                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                        // All three tabs change mode together, not only the visible one.
                        mAllFragment.setMode(SeriesFragment.Mode.Remove);
                        mCompleteFragment.setMode(SeriesFragment.Mode.Remove);
                        mIncompleteFragment.setMode(SeriesFragment.Mode.Remove);
                        mRemoveSeriesItem.setVisible(false);
                        mAddSerieButton.setVisibility(View.GONE);
                        mSlidingTabLayout.setVisibility(View.GONE);
                        return true;
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                        // onCreateActionMode adds no action items to the menu, so clicks are
                        // accepted without doing anything.
                        return true;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode mode) {
                        // Reverses the mode, menu item, button, tab strip and search bar colour
                        // set when the mode started.
                        mAllFragment.setMode(SeriesFragment.Mode.Normal);
                        mCompleteFragment.setMode(SeriesFragment.Mode.Normal);
                        mIncompleteFragment.setMode(SeriesFragment.Mode.Normal);
                        mRemoveSeriesItem.setVisible(true);
                        mAddSerieButton.setVisibility(View.VISIBLE);
                        mSlidingTabLayout.setVisibility(View.VISIBLE);
                        mSearchLayout.setBackgroundColor(ContextCompat.getColor(MySeriesActivity.this, R.color.green));
                    }
                });
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A tap on a filled field clears it, and a tap on an empty one closes the bar; with "abc"
     * typed, the first tap empties the field (posting an empty filter) and the second hides the
     * bar.
     */
    @OnClick(R.id.button_closeSearch)
    public void onClickCloseSearch() {
        if (StringUtils.isNotEmpty(mSearchText.getText().toString())) {
            mSearchText.setText("");
        } else {
            disableSearch();
        }
    }

    /**
     * The visibility of the search layout is the only search state kept.
     */
    private void toggleSearch() {
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            disableSearch();
        } else {
            enableSearch();
        }
    }

    /**
     * requestFocus triggers the focus listener set in onCreate, which opens the keyboard.
     */
    private void enableSearch() {
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchText.requestFocus();
    }

    private void disableSearch() {
        mSearchLayout.setVisibility(View.GONE);
        // The keyboard is hidden on a later pass of the message queue, after the layout is gone,
        // using whichever view then holds focus rather than the search field.
        mSearchText.post(new Runnable() {
            @Override
            public void run() {
                View focus = getCurrentFocus();
                if (focus != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_series;
    }

    /**
     * Opens this screen on the tab for the given collection id; any id other than the complete or
     * incomplete constants shows the all-series tab.
     */
    public static void startActivity(Activity activity, int firstCollectionShownId) {
        Intent intent = new Intent(activity, MySeriesActivity.class);
        intent.putExtra(FIRST_SHOW_COLLECTION_ID, firstCollectionShownId);
        activity.startActivity(intent);
    }

    /**
     * Maps pager positions 0 to 2 to the all, complete and incomplete lists.
     */
    private class SeriesPagerAdapter extends FragmentStatePagerAdapter {

        public SeriesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Hands out the activity's prepared instances rather than new ones; position 0 and any
         * unknown position give the all-series fragment.
         */
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 1:
                    return mCompleteFragment;
                case 2:
                    return mIncompleteFragment;
                default:
                    return mAllFragment;
            }
        }

        /**
         * After a recreation the state adapter can return a restored fragment without calling
         * getItem; storing the result keeps the activity's fields on the fragments actually
         * displayed, which the action-mode callbacks depend on.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int i) {
            SeriesFragment fragment = (SeriesFragment) super.instantiateItem(container, i);
            switch (i) {
                case 1:
                    mCompleteFragment = fragment;
                    break;
                case 2:
                    mIncompleteFragment = fragment;
                    break;
                default:
                    mAllFragment = fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the positions handled in getItem, instantiateItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 1:
                    return getString(R.string.tab_complete_series);
                case 2:
                    return getString(R.string.tab_incomplete_series);
                default:
                    return getString(R.string.tab_all_series);
            }
        }
    }
}
