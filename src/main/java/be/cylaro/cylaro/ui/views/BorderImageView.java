/*
 * Draws the normal image content and then a stroked rectangle border over it, with color and width
 * taken from the cover_border resources. All three constructors call init, so the paint exists
 * before the first draw.
 */
package be.cylaro.cylaro.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import be.cylaro.cylaro.R;

public class BorderImageView extends AppCompatImageView
{
	private Paint mPaint;
	private float mStrokeWidth;

	public BorderImageView(Context context) {
		super(context);
		init();
	}

	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(ContextCompat.getColor(getContext(), R.color.cover_border));
		mStrokeWidth = getResources().getDimension(R.dimen.cover_border);
		mPaint.setStrokeWidth(mStrokeWidth);
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is centered on the rectangle's edges, so insetting by half its width keeps
		// the whole border inside the view; a 4px stroke draws the rectangle from 2 to width minus
		// 2.
		float halfBorder = mStrokeWidth / 2;
		canvas.drawRect(
				halfBorder,
				halfBorder,
				getWidth() - halfBorder,
				getHeight() - halfBorder,
				mPaint);
	}
}
