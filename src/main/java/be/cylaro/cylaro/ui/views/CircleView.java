/*
 * Draws a circular progress indicator: a full outer ring plus an arc that starts at the top and
 * sweeps clockwise in proportion to a fraction, switching to the completion color once the
 * fraction reaches 1. The value is set at once through setValue or eased there over 600 ms by
 * animateToValue, whose animator feeds each frame back through onAnimationUpdate. Both paths store
 * the value and invalidate so onDraw repaints. In the layout editor a random value is shown.
 */
package be.cylaro.cylaro.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import be.cylaro.cylaro.R;

import java.util.Random;

@SuppressWarnings("MagicNumber")
public class CircleView extends View implements ValueAnimator.AnimatorUpdateListener {
    private int mColorNormal;
    private int mColorComplete;
    /**
     * Progress fraction where 1.0 is a full circle; it is not clamped here, so any value of 1 or
     * more uses the completion color.
     */
    private float mValue;
    private float mOuterStroke;
    private float mInnerStroke;
    private Paint mOuterPaint;
    private Paint mInnerPaint;
    private ValueAnimator mValueAnimator;


    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColorNormal = context.getResources().getColor(R.color.circle_inner);
        mColorComplete = context.getResources().getColor(R.color.circle_inner_complete);
        mOuterStroke = context.getResources()
                              .getDimension(R.dimen.circle_outer_stroke);
        mInnerStroke = context.getResources()
                              .getDimension(R.dimen.circle_inner_stroke);

        mOuterPaint = new Paint();
        mOuterPaint.setColor(context.getResources()
                                    .getColor(R.color.circle_outer));
        mOuterPaint.setStyle(Paint.Style.STROKE);
        mOuterPaint.setStrokeWidth(mOuterStroke);
        mOuterPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mInnerPaint = new Paint();
        mInnerPaint.setStyle(Paint.Style.STROKE);
        mInnerPaint.setStrokeWidth(mInnerStroke);
        mInnerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mInnerPaint.setColor(mColorNormal);

        if (isInEditMode()) {
            mValue = new Random().nextFloat();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The color is picked on every draw, so animating back below 1 returns the arc to the
        // normal color.
        if (mValue < 1.0f) {
            mInnerPaint.setColor(mColorNormal);
        } else {
            mInnerPaint.setColor(mColorComplete);
        }

        // The geometry comes from the measured width alone; the height is never read, so the
        // circle is sized by the width.
        float mid = getMeasuredWidth() / 2.0f;
        float regular = getMeasuredWidth();
        // The outer ring is inset by 1.5 times its stroke, truncated to whole pixels; a 4px stroke
        // gives an inset of 6, so the radius is mid minus 6.
        int stroked = (int) (mOuterStroke * 1.5);
        canvas.drawCircle(mid, mid, mid - stroked, mOuterPaint);

        RectF intDrawRect = new RectF(mInnerStroke, mInnerStroke,
                regular - mInnerStroke, regular - mInnerStroke);
        // Turns the fraction into degrees starting from the top (-90); 0.25 gives a 90-degree arc
        // ending at three o'clock.
        float progress = mValue * 360.0f;
        canvas.drawArc(intDrawRect, -90.0f, progress, false, mInnerPaint);
    }

    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    public void animateToValue(float toValue) {
        // Cancelling a running animation first keeps two animators from writing mValue at once;
        // the new one starts from the last value reached.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }

        mValueAnimator = new ValueAnimator();
        mValueAnimator.setDuration(600);
        mValueAnimator.setInterpolator(new DecelerateInterpolator());
        mValueAnimator.setFloatValues(mValue, toValue);
        mValueAnimator.addUpdateListener(this);
        mValueAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator was given float values, so each animated value is a Float.
        mValue = (Float) animation.getAnimatedValue();
        invalidate();
    }
}
