/*
 * A relative layout whose size is forced to a 2.9 aspect ratio: onMeasure asks the measurer for a
 * width and height from the incoming specs, then measures itself and its children against exact
 * specs of that size.
 */
package be.cylaro.cylaro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import be.cylaro.cylaro.ui.helper.ViewAspectRatioMeasurer;

public class HeroRelativeLayout extends RelativeLayout
{
	private ViewAspectRatioMeasurer aspectRatioMeasurer = new ViewAspectRatioMeasurer(VIEW_ASPECT_RATIO);
	private static final double VIEW_ASPECT_RATIO = 2.9;

	public HeroRelativeLayout(Context context) {
		super(context);
	}

	public HeroRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeroRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (aspectRatioMeasurer != null) {
			aspectRatioMeasurer.measure(widthMeasureSpec, heightMeasureSpec);
			final int measuredWidth = aspectRatioMeasurer.getMeasuredWidth();
			final int measuredHeight = aspectRatioMeasurer.getMeasuredHeight();
			// The measurer's results become EXACTLY specs, so children see a fixed box; if it
			// returned 290 by 100, super would measure with exactly those.
			final int widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.getMode(MeasureSpec.EXACTLY));
			final int heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.getMode(MeasureSpec.EXACTLY));
			super.onMeasure(widthSpec, heightSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
