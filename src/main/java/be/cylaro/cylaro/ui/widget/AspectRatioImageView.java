package be.cylaro.cylaro.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import be.cylaro.cylaro.ui.helper.ViewAspectRatioMeasurer;

/**
 * Image measured to the aspect ratio of its drawable via ViewAspectRatioMeasurer, so a banner or
 * cover keeps its shape at any width. Without a drawable of known size it measures as an
 * ImageView.
 */
public class AspectRatioImageView extends AppCompatImageView {
    private ViewAspectRatioMeasurer mAspectRatioMeasurer = new ViewAspectRatioMeasurer(1);

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Shapes and colours report -1 as their intrinsic size, so they have no ratio to keep.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            double aspectRatio = (double) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            mAspectRatioMeasurer.measure(widthMeasureSpec, heightMeasureSpec, aspectRatio);
            int widthSpec = MeasureSpec.makeMeasureSpec(mAspectRatioMeasurer.getMeasuredWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(mAspectRatioMeasurer.getMeasuredHeight(), MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
