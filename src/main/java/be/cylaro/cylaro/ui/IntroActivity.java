/*
 * Shows the intro pages in a ViewPager with a dot indicator, plus a button that opens
 * LoginActivity. onCreate looks up the three views, gives the pager an IntroAdapter, and binds the
 * indicator to the pager once the adapter is in place.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.IntroView;

import me.relex.circleindicator.CircleIndicator;

/**
 * First screen of a logged-out user: a few pages showing what the app holds, and the way to log
 * in. MainActivity opens it when there is no session.
 */
public class IntroActivity extends BaseActivity {

    ViewPager mIntroPager;

    CircleIndicator mIntroIndicator;

    View mStartButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intro;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIntroPager = findViewById(R.id.viewpager);
        mIntroIndicator = findViewById(R.id.indicator);
        mStartButton = findViewById(R.id.start);

        mIntroPager.setAdapter(new IntroAdapter());
        mIntroIndicator.setViewPager(mIntroPager);

        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intro stays below the login screen, so back returns here.
                startActivity(new Intent(IntroActivity.this, LoginActivity.class));
            }
        });
    }

    /**
     * Builds the four IntroViews once, when the adapter is created, and reuses those same objects
     * every time a page is shown again.
     */
    class IntroAdapter extends PagerAdapter {

        /**
         * One page per main tab of the app.
         */
        private IntroView[] views = new IntroView[]{
                new IntroView(IntroActivity.this, 0, R.drawable.tab_my_collection, R.string.tab_my_collection),
                new IntroView(IntroActivity.this, 1, R.drawable.tab_wishlist, R.string.tab_wishlist),
                new IntroView(IntroActivity.this, 2, R.drawable.tab_discover, R.string.tab_discover),
                new IntroView(IntroActivity.this, 3, R.drawable.tab_shop, R.string.tab_cart)
        };

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This works because instantiateItem returns the page view itself as the page's key.
            return view == object;
        }

        @Override
        public int getCount() {
            return views.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position runs from 0 to getCount() - 1. With four pages, position 3 is the shop
            // page.
            IntroView view = views[position];
            // A view can only have one parent. destroyItem removes this view again, so the same
            // object can be added once more when the page returns.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the IntroView that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
