/*
 * Draws a thin horizontal progress bar: a full-width track and, over it from the left, a fill
 * whose length is the value times the width. Colors and thickness default to resources and 2dp,
 * and XML attributes can override them. onMeasure always reports the bar thickness as the height.
 * setValue stores the value and invalidates; in the layout editor a random value is shown.
 */
package be.cylaro.cylaro.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import be.cylaro.cylaro.R;

import java.util.Random;

@SuppressWarnings("MagicNumber")
public class LineView extends View{
    private Paint mLinePaint;
    private Paint mFillPaint;
    private float mValue;
    private float mHeight;


    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int lineColor = context.getResources().getColor(R.color.text_light_grey);
        int fillColor = context.getResources().getColor(R.color.blue);
        // Default thickness is 2dp converted to pixels for this screen, e.g. 4px at a density of
        // 2.
        mHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics());

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineView, 0, 0);

            try {
                lineColor = a.getColor(R.styleable.LineView_lineViewColor, lineColor);
                fillColor = a.getColor(R.styleable.LineView_lineViewFillColor, fillColor);
                mHeight = a.getDimension(R.styleable.LineView_lineViewHeight, mHeight);
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading an attribute
                // throws.
                a.recycle();
            }
        }

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(lineColor);

        mFillPaint = new Paint();
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(fillColor);

        if (isInEditMode()) {
            mValue = new Random().nextFloat();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float width = getMeasuredWidth();
        // The value is a fraction of the width: 0.5 on a 300px view fills 150px.
        float unitWidth = mValue * width;

        canvas.drawRect(0, 0, width, mHeight, mLinePaint);
        canvas.drawRect(0, 0, unitWidth, mHeight, mFillPaint);
    }

    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent offers whatever the spec mode, and fixes the height to the bar
        // thickness truncated to whole pixels, so a wrap_content height reserves only the bar.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = (int) mHeight;

        setMeasuredDimension(width, height);
    }
}
