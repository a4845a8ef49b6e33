/*
 * ImageView that scales its drawable through the image matrix until it covers the whole frame,
 * then centres it horizontally and pins it to the top or bottom edge. The anchor comes from the
 * matrixType attribute, read once at construction. The matrix is rebuilt in setFrame from the new
 * frame size before ImageView stores that frame.
 */
package be.ixvofen.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import be.ixvofen.core.R

import kotlin.math.max

class ImageCropView(context: Context?,
                    attrs: AttributeSet?) : ImageView(context, attrs) {

    private var matrixType = MatrixCropType.TOP_CENTER

    init {
        // Without attrs or a context the anchor stays TOP_CENTER.
        if (context != null && attrs != null) {
            val styledAttrs = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.ImageCropView,
                    0, 0
            )

            try {
                // Unknown integers fall back to TOP_CENTER in fromValue; the finally block
                // recycles the TypedArray even if reading throws.
                matrixType = MatrixCropType.fromValue(
                        styledAttrs.getInteger(R.styleable.ImageCropView_matrixType, 0))
            } finally {
                styledAttrs.recycle()
            }
        }
    }

    private enum class MatrixCropType(private val intValue: Int) {

        TOP_CENTER(0),
        BOTTOM_CENTER(1);


        companion object {

            fun fromValue(value: Int): MatrixCropType {
                MatrixCropType.values().forEach {
                    if (it.intValue == value) {
                        return it
                    }
                }

                return TOP_CENTER
            }
        }
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {

        drawable?.let {
            val viewWidth = (r - l).toFloat()
            val viewHeight = (b - t).toFloat()

            val drawableWidth = it.intrinsicWidth.toFloat()
            val drawableHeight = it.intrinsicHeight.toFloat()

            var scale = 1.0f

            // Scaling only enlarges: if the drawable already covers both axes, scale stays 1 and
            // the excess is cropped. Example: a 100x100 drawable in a 200x100 view gets max(2, 1)
            // = 2, so it is drawn 200x200.
            if (viewWidth > drawableWidth || viewHeight > drawableHeight) {

                scale = max(
                        viewWidth / drawableWidth,
                        viewHeight / drawableHeight)
            }

            val desiredWidth = drawableWidth * scale
            val desiredHeight = drawableHeight * scale

            imageMatrix.apply {
                setScale(scale, scale, 0f, 0f)
                when(matrixType) {
                    MatrixCropType.TOP_CENTER ->
                        postTranslate((viewWidth - desiredWidth) / 2, 0f)
                    // In the 200x100 example the x shift is 0 and the y shift is 100 - 200 = -100,
                    // so the bottom half shows.
                    MatrixCropType.BOTTOM_CENTER ->
                        postTranslate((viewWidth - desiredWidth) / 2, viewHeight - desiredHeight)
                }

                // Reassigning routes the edited matrix through setImageMatrix, which makes
                // ImageView apply it and redraw.
                imageMatrix = this
            }
        }

        return super.setFrame(l, t, r, b)
    }
}
