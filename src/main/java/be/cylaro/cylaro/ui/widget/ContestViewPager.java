/*
 * A view pager that sizes itself to a fixed 2.9 aspect ratio through the measurer and, once given
 * a child pager id, asks that nested pager to stop its ancestors, this pager included, from
 * intercepting touches.
 */
package be.cylaro.cylaro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import be.cylaro.cylaro.ui.helper.ViewAspectRatioMeasurer;

public class ContestViewPager extends ViewPager {
    private int childId;

    /**
     * VIEW_ASPECT_RATIO is a compile-time constant, so using it above its declaration still passes
     * 2.9.
     */
    private ViewAspectRatioMeasurer aspectRatioMeasurer = new ViewAspectRatioMeasurer(VIEW_ASPECT_RATIO);
    private static final double VIEW_ASPECT_RATIO = 2.9;

    public ContestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A childId of 0 means none was set; the child is looked up again on every intercept
        // check.
        if (childId > 0) {
            ViewPager child = findViewById(childId);
            if (child != null) {
                child.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatioMeasurer != null) {
            aspectRatioMeasurer.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = aspectRatioMeasurer.getMeasuredWidth();
            int measuredHeight = aspectRatioMeasurer.getMeasuredHeight();
            // getMode of EXACTLY returns EXACTLY, so both specs are exact and the pager gets
            // precisely the size the measurer computed.
            int widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.getMode(MeasureSpec.EXACTLY));
            int heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.getMode(MeasureSpec.EXACTLY));
            super.onMeasure(widthSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
