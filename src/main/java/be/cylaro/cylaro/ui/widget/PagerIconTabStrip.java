package be.cylaro.cylaro.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.R;

import org.apache.commons.lang3.StringUtils;

/**
 * A row of equally wide icon tabs, one per page of a ViewPager whose adapter is a
 * PagerIconTabProvider. The tab of the current page is selected, a tap on a tab shows its page,
 * and a non-empty badge is drawn over the icon.
 */
public class PagerIconTabStrip extends LinearLayout {
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;

    public PagerIconTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the tabs from the pager's adapter, which must implement PagerIconTabProvider. Set the
     * adapter before calling this.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new PageListener());

        removeAllViews();
        PagerIconTabProvider provider = (PagerIconTabProvider) mViewPager.getAdapter();
        for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
            addView(createTab(i, provider.getPageIconDrawable(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateBadges();
        selectTab(mViewPager.getCurrentItem());
    }

    /**
     * Page events of the pager are passed on to this listener once the strip has handled them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Reads every badge again from the provider; an empty or null badge is hidden.
     */
    public void updateBadges() {
        PagerIconTabProvider provider = (PagerIconTabProvider) mViewPager.getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            TextView badgeView = (TextView) ((ViewGroup) getChildAt(i)).getChildAt(1);
            String badge = provider.getBadge(i);
            badgeView.setText(badge);
            badgeView.setVisibility(StringUtils.isNotEmpty(badge) ? VISIBLE : GONE);
        }
    }

    private View createTab(final int position, Drawable icon) {
        FrameLayout tab = new FrameLayout(getContext());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position);
            }
        });

        ImageView iconView = new ImageView(getContext());
        iconView.setImageDrawable(icon);
        tab.addView(iconView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        float density = getResources().getDisplayMetrics().density;
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(ContextCompat.getColor(getContext(), R.color.red));
        badgeBackground.setCornerRadius(8 * density);

        TextView badgeView = new TextView(getContext());
        badgeView.setBackground(badgeBackground);
        badgeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        badgeView.setTextSize(10);
        badgeView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        // The badge sits at the top, half its left margin right of the centre, over the icon's corner.
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = (int) (24 * density);
        badgeParams.topMargin = (int) (2 * density);
        tab.addView(badgeView, badgeParams);
        return tab;
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mListener != null) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (mListener != null) {
                mListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mListener != null) {
                mListener.onPageScrollStateChanged(state);
            }
        }
    }

    public interface PagerIconTabProvider {
        Drawable getPageIconDrawable(int position);

        String getBadge(int position);
    }
}
