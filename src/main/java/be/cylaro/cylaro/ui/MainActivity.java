/*
 * Hosts the signed-in home screen: a five-tab pager with an icon tab strip that opens on tab 2.
 * onCreate sends a user who is not logged in to the intro screen and stops. Otherwise it posts a
 * version event, wires the pager, may save the device token, opens a comic when the launch extras
 * ask for one, and checks the opt-in in the background. Bus subscribers fill the two badge strings
 * that the adapter's getBadge reads, and each update calls updateBadges so the strip redraws them.
 * onResume requests both badges again, and page changes set the title, log the screen and clear
 * the cart's "new" badge once.
 */
package be.cylaro.cylaro.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.datamanager.DataManager;
import be.cylaro.cylaro.events.VersionEvent;
import be.cylaro.cylaro.events.response.BadgeLoadedEvent;
import be.cylaro.cylaro.events.response.CartAmountLoadedEvent;
import be.cylaro.cylaro.events.response.VersionSentEvent;
import be.cylaro.cylaro.model.OptIn;
import be.cylaro.cylaro.ui.helper.Prefs;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.terms.activity.TermsOfServiceActivity;
import be.cylaro.cylaro.ui.widget.MyViewPager;
import be.cylaro.cylaro.ui.widget.PagerIconTabStrip;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.tabs)
    PagerIconTabStrip mPagerTabs;
    /**
     * Fragments for tabs 0 to 4. The adapter constructor creates them, and instantiateItem
     * replaces them with the instances the pager actually shows.
     */
    PageFragment mFragmentPage;
    WishlistFragment mWishlistFragment;
    MyCollectionFragment mMyCollectionFragment;
    NutsFragment mNutsFragment;
    CartFragment mCartFragment;
    /**
     * Badge text for tab 3. An empty string means no badge is shown.
     */
    String mNutsBadge = "";
    /**
     * Badge text for tab 4: the cart amount, an empty string, or "new" until the cart tab has been
     * opened once.
     */
    String mShopBadge = "";
    TabPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This check runs before ButterKnife.bind and the adapter, so a logged-out user never
        // builds the tabs. The return skips the rest of onCreate after finish().
        if (!this.getUserService().isLoggedIn()) {
            this.startActivity(new Intent(this, IntroActivity.class));
            finish();
            return;
        }

        // The reply comes back on the bus as a VersionSentEvent and is handled in
        // onVersionSentEvent.
        this.getBus().post(new VersionEvent());

        ButterKnife.bind(this);

        // The constructor also fills the five fragment fields, so they exist before setAdapter.
        mPagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());

        mPager = findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);
        // A limit of five pages on each side is more than the four other tabs, so every tab
        // fragment stays instantiated while the user switches tabs.
        mPager.setOffscreenPageLimit(5);

        mPagerTabs.setViewPager(mPager);
        // The listener is set on the strip, not on the pager, so onPageSelected is reached through
        // the strip.
        mPagerTabs.setOnPageChangeListener(this);
        mPager.setCurrentItem(2);

        Prefs.returnString(this, "fcmToken");

        // The device token is saved only while the fcmTokenSaved flag is false.
        if (!Prefs.returnBoolean(this, "fcmTokenSaved")) {
            CylaroApp.getInstance().getCylaroService().saveDeviceToken();
        }

        final Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Both type and comic_id must be present. comic_id arrives as a string and is parsed
            // to an int. Only the four listed types open the comic, and any other type does
            // nothing.
            if (bundle.containsKey("type") && bundle.containsKey("comic_id")) {
                final String type = bundle.getString("type");
                final int comicID = Integer.parseInt(bundle.getString("comic_id"));

                switch (type) {
                    case "review":
                    case "like":
                    case "new_release":
                    case "for_sale":
                        // If an id is also present, it is passed to readNutification before the
                        // comic detail opens.
                        if (bundle.containsKey("id")) {
                            getService().readNutification(bundle.getInt("id"));
                        }

                        ComicActivity.openComicDetail(this, comicID, false);
                        break;
                }
            }

        }

        // Loads the opt-in on the io scheduler and handles it on the main thread. A null opt-in
        // date opens the terms screen, and an error changes nothing on screen.
        addDisposable(DataManager.INSTANCE.getUserOptIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ConsumerSingleObserver<>(
                        (OptIn optIn) -> {
                            if (optIn.getOptInDate() == null) {
                                MainActivity.this.startActivity(TermsOfServiceActivity.Companion.getIntent(MainActivity.this));
                            }
                        },
                        (Throwable e) -> {

                        }
                )));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both results come back through the bus to onCartAmountLoaded and onBadgeLoaded, which
        // refresh the badges on each resume.
        this.getService().loadCartAmount();
        this.getService().loadBadge();
    }

    /**
     * Maps positions 0 to 4 to the five tabs and supplies the icon, title and badge text that the
     * strip draws. getItem, getPageIconDrawable and getPageTitle fall back to the discover tab for
     * any other position.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter implements PagerIconTabStrip.PagerIconTabProvider {

        /**
         * Each fragment is created once here and getItem returns that same instance. After a
         * recreation the pager shows the fragments the manager restored instead, and
         * instantiateItem points the activity fields at those.
         */
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);

            mFragmentPage = PageFragment.newInstanceForPageType(1);
            mWishlistFragment = WishlistFragment.newInstance();
            mMyCollectionFragment = MyCollectionFragment.newInstance();
            mNutsFragment = NutsFragment.newInstance();
            mCartFragment = CartFragment.newInstance();
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return mFragmentPage;
                case 1:
                    return mWishlistFragment;
                case 2:
                    return mMyCollectionFragment;
                case 3:
                    return mNutsFragment;
                case 4:
                    return mCartFragment;
                default:
                    return mFragmentPage;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the manager already holds for this position, or else
            // calls getItem. Storing the result keeps fields such as mCartFragment pointing at the
            // visible instance, which onPageSelected calls refreshCart on.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);

            switch (position) {
                case 0:
                    mFragmentPage = (PageFragment) fragment;
                    break;
                case 1:
                    mWishlistFragment = (WishlistFragment) fragment;
                    break;
                case 2:
                    mMyCollectionFragment = (MyCollectionFragment) fragment;
                    break;
                case 3:
                    mNutsFragment = (NutsFragment) fragment;
                    break;
                case 4:
                    mCartFragment = (CartFragment) fragment;
                    break;
            }

            return fragment;
        }

        @Override
        public Drawable getPageIconDrawable(int position) {
            final Drawable drawable;

            switch (position) {
                case 0:
                    drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.tab_discover);
                    break;
                case 1:
                    drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.tab_wishlist);
                    break;
                case 2:
                    drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.tab_my_collection);
                    break;
                case 3:
                    drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.tab_nuts);
                    break;
                case 4:
                    drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.tab_shop);
                    break;
                default:
                    drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.tab_discover);
                    break;
            }

            return drawable;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    return getString(R.string.tab_discover);
                case 1:
                    return getString(R.string.tab_wishlist);
                case 2:
                    return getString(R.string.tab_my_collection);
                case 3:
                    return getString(R.string.tab_nutifications);
                case 4:
                    return getString(R.string.tab_cart);
                default:
                    return getString(R.string.tab_discover);
            }
        }

        @Override
        public String getBadge(int position) {
            final String badge;

            // Only tabs 3 and 4 carry badges. The activity fields are read on every call, so
            // updateBadges always shows their latest values.
            switch (position) {
                case 3:
                    badge = mNutsBadge;
                    break;
                case 4:
                    badge = mShopBadge;
                    break;
                default:
                    badge = "";
                    break;
            }

            return badge;
        }

        @Override
        public int getCount() {
            // This must match the positions handled in the switches above, 0 to 4.
            return 5;
        }
    }

    @Subscribe
    public void onCartAmountLoaded(CartAmountLoadedEvent event) {
        // A failed load keeps the previous badge. For example, an amount of 3 gives "3". An amount
        // of 0 gives "", which becomes "new" while didTapCart is still false.
        if (event.isSucces()) {
            if (event.getResult().getAmount() > 0) {
                mShopBadge = String.valueOf(event.getResult().getAmount());
            } else {
                mShopBadge = "";
            }

            if (StringUtils.isEmpty(mShopBadge) && !Prefs.returnBoolean(this, "didTapCart")) {
                mShopBadge = "new";
            }

            mPagerTabs.updateBadges();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.setTitle(mPagerAdapter.getPageTitle(position));

        switch (position) {
            case 0:
                FirebaseAnalyticsHandler.INSTANCE.logDiscoverScreen();
                break;
            case 1:
                FirebaseAnalyticsHandler.INSTANCE.logWishlistScreen();
                break;
            case 2:
                FirebaseAnalyticsHandler.INSTANCE.logMyCollectionScreen();
                break;
            case 3:
                FirebaseAnalyticsHandler.INSTANCE.logNutificationsScreen();
                break;
            case 4:
                FirebaseAnalyticsHandler.INSTANCE.logCartScreen();
                // The first visit to the cart tab sets didTapCart. The "new" badge is cleared now,
                // and onCartAmountLoaded will not set it again.
                if (!Prefs.returnBoolean(this, "didTapCart")) {
                    Prefs.saveBoolean(this, "didTapCart", true);
                    mShopBadge = "";
                    mPagerTabs.updateBadges();
                }
                // Reloads the cart each time the cart tab is selected.
                mCartFragment.refreshCart();
                break;
            default:
                break;
        }

        // The keyboard is hidden on every page change, whichever tab is chosen.
        UiHelper.hideKeyboard(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public MyViewPager getTabPager() {
        // The cast succeeds only if the layout's pager view is a MyViewPager. Otherwise it throws
        // ClassCastException.
        return (MyViewPager) mPager;
    }

    @Subscribe
    public void onBadgeLoaded(BadgeLoadedEvent event) {
        if (event.isSucces()) {
            final int badge = event.getResult().getBadge();

            // Uses the same rule as the cart badge: a positive count is shown as text, and zero or
            // less clears it. There is no "new" fallback here.
            if (badge > 0) {
                mNutsBadge = String.valueOf(badge);
            } else {
                mNutsBadge = "";
            }

            mPagerTabs.updateBadges();
        }
    }

    @Subscribe
    public void onVersionSentEvent(final VersionSentEvent event) {
        // Shown only for a successful response whose app version is greater than 116. The dialog
        // cannot be cancelled, so the user must pick a button: yes calls launchGooglePlay, and not
        // now only dismisses the dialog.
        if (event.isSucces() && event.getResult().getVersion().getAppVersion() > 116) {
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.new_version_title)
                    .setMessage(R.string.new_version_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            UiHelper.launchGooglePlay(MainActivity.this);
                        }
                    })
                    .setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .create();

            dialog.show();
        }
    }
}
