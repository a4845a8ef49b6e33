package be.cylaro.cylaro.ui.helper;

import android.view.View;

/**
 * This class is a helper class to set measured dimensions of a view according to it's aspect ratio.
 * For example, if your view has an aspect ratio of 16:9, you can create an instance of this class with
 * <code>ViewAspectRatioMeasurer(16f / 9f)</code> and call {@link #measure(int, int)} in your
 * overriden {@link View#onMeasure(int, int)} method with the view measure specs you get.
 * You can finally call {@link #getMeasuredWidth()} and {@link #getMeasuredHeight()} to respectively
 * get the appropriate width and height with which you should call
 * {@link View#setMeasuredDimension(int, int)}
 */
public class ViewAspectRatioMeasurer {
    /**
     * Width divided by height. It must be positive for the computed sizes to make sense.
     */
    private double aspectRatio;
    /**
     * Stays null until measure() runs, and the getters throw until then.
     */
    private Integer measuredWidth = null;
    private Integer measuredHeight = null;

    /**
     *
     * @param aspectRatio the measured width / measured height
     */
    public ViewAspectRatioMeasurer(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec, aspectRatio);
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec, double aspectRatio) {
        int width;
        int height;

        // Either or both dimension may have a fixed size
        // Other dimension should be computed using the aspect ratio

        int widthMode;
        if ((widthMode = View.MeasureSpec.getMode(widthMeasureSpec)) == View.MeasureSpec.UNSPECIFIED) {
            // An unbounded side becomes MAX_VALUE, so the min() and the comparison below let the
            // other side decide. If both sides are UNSPECIFIED, the result comes from MAX_VALUE.
            width = Integer.MAX_VALUE;
        } else {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }

        int heightMode;
        if ((heightMode = View.MeasureSpec.getMode(heightMeasureSpec)) == View.MeasureSpec.UNSPECIFIED) {
            height = Integer.MAX_VALUE;
        } else {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        }

        if (heightMode == View.MeasureSpec.EXACTLY && widthMode == View.MeasureSpec.EXACTLY) {
            measuredWidth = width;
            measuredHeight = height;
        } else if (heightMode == View.MeasureSpec.EXACTLY) {
            // The height is exact but the width may cap it. E.g. height 900, width at most 1000
            // and ratio 16/9 give height min(900, 562) = 562 and width 999.
            measuredHeight = Math.min(height, (int) (width / aspectRatio));
            // The int casts truncate, so one side can come out a pixel short of the exact ratio.
            measuredWidth = (int) (measuredHeight * aspectRatio);
        } else if (widthMode == View.MeasureSpec.EXACTLY) {
            measuredWidth = Math.min(width, (int) (height * aspectRatio));
            measuredHeight = (int) (measuredWidth / aspectRatio);
        } else {
            // Neither side is exact, so the largest size that fits inside both bounds is kept.
            if (width > height * aspectRatio) {
                measuredHeight = height;
                measuredWidth = (int) (measuredHeight * aspectRatio);
            } else {
                measuredWidth = width;
                measuredHeight = (int) (measuredWidth / aspectRatio);
            }
        }
    }

    public int getMeasuredWidth() {
        if (measuredWidth == null) {
            throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
        }
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        if (measuredHeight == null) {
            throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
        }
        return measuredHeight;
    }
}
