/*
 * MaterialButton that can switch into a loading state, replacing its icon with a spinner and its
 * text with an optional loading label. Styled attributes supply the spinner's colours, stroke
 * width, size, label and clickability. startLoading snapshots the current icon, text,
 * clickability, icon padding and minimum height, and stopLoading restores that snapshot; the
 * loading flag makes repeated calls to either do nothing. The default spinner is a private
 * Drawable in which an endlessly repeating ValueAnimator grows and shrinks an arc while the whole
 * ring turns.
 */
package be.ixvofen.core.ui.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import be.ixvofen.core.R

import com.google.android.material.animation.AnimationUtils
import com.google.android.material.button.MaterialButton

class LoadingButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Colour defaults apply only when no attrs are given; with attrs, a missing background colour
     * becomes 0x00, which is fully transparent.
     */
    private var progressColor = Color.BLUE

    private var progressBackgroundColor = Color.LTGRAY

    /**
     * Width and size stay 0 without attrs, so the built-in spinner would have no size unless
     * startLoading is handed its own drawable.
     */
    private var lineWidth = 0f

    private var loadingSize = 0f

    /**
     * Null unless set in XML, in which case startLoading falls back to the text already showing.
     */
    private var loadingText: String? = null

    private var loadingClickable = true

    /**
     * Snapshot written by startLoading and read back by stopLoading; only meaningful while loading
     * is true.
     */
    private var defaultIcon: Drawable? = null

    private var defaultText: CharSequence? = null

    private var defaultClickable = true

    private var defaultIconPadding = 0

    private var defaultMinHeight = 0

    /**
     * Guarding both calls keeps a second startLoading from overwriting the snapshot with
     * loading-state values.
     */
    private var loading = false

    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                    attrs, R.styleable.LoadingButton, defStyleAttr, 0).apply {

                progressColor = getColor(R.styleable.LoadingButton_loading_color, Color.BLUE)
                progressBackgroundColor = getColor(R.styleable.LoadingButton_loading_backgroundColor,
                        0x00)
                lineWidth = getDimension(R.styleable.LoadingButton_loading_lineWidth,
                        context.resources.getDimension(R.dimen.loading_button_default_line_width))
                loadingSize = getDimension(R.styleable.LoadingButton_loading_size,
                        context.resources.getDimension(R.dimen.loading_button_default_size))

                loadingText = getString(R.styleable.LoadingButton_loading_text)
                loadingClickable = getBoolean(R.styleable.LoadingButton_loading_clickable, true)
                recycle()
            }
        }
    }


    fun startLoading(loadingText: String? = null, loadingDrawable: Drawable? = null) {
        if (loading) return

        this.loading = true
        this.defaultIcon = this.icon
        this.defaultText = this.text
        this.defaultClickable = this.isClickable
        this.defaultIconPadding = iconPadding
        this.defaultMinHeight = minHeight

        // A caller's drawable wins over the built-in spinner; either one is started below if it
        // implements Animatable.
        this.icon = loadingDrawable ?: CircularProgressDrawable(
                loadingSize, lineWidth, progressColor, progressBackgroundColor)
        // Label priority is the argument, then the XML loading_text, then the text that was
        // showing.
        this.setText(loadingText ?: this.loadingText ?: defaultText)
        this.isClickable = loadingClickable
        // With no label there is no gap, so the spinner is not pushed aside by padding beside
        // empty text.
        this.iconPadding = if (this.text.isNullOrEmpty()) 0 else defaultIconPadding
        // Keeping at least the current height stops the button from shrinking when shorter content
        // replaces the text; a 48px-tall button with minHeight 0 gets minHeight 48 while loading.
        this.minHeight = Math.max(height, minHeight)

        (this.icon as? Animatable)?.start()
    }

    fun stopLoading() {
        if (!loading) return

        this.loading = false
        (this.icon as? Animatable)?.stop()

        this.icon = defaultIcon
        this.setText(defaultText)
        this.isClickable = defaultClickable
        this.iconPadding = defaultIconPadding
        this.minHeight = defaultMinHeight
    }

    // The spinner runs only while attached, so a detached button leaves no endless animator.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loading) (icon as? Animatable)?.start()
    }

    override fun onDetachedFromWindow() {
        if (loading) (icon as? Animatable)?.stop()
        super.onDetachedFromWindow()
    }

    // Any partial invalidation redraws the whole button.
    override fun invalidate(l: Int, t: Int, r: Int, b: Int) {
        super.invalidate()
    }

    /**
     * A background circle plus an arc whose two ends are trimmed over each animator cycle, all
     * drawn on a canvas rotated by rotation.
     */
    private class CircularProgressDrawable(
            private val ringSize: Float,
            ringStrokeWidth: Float,
            ringColor: Int,
            backgroundColor: Int
    ) : Drawable(), Animatable {

        companion object {
            private val MATERIAL_INTERPOLATOR = FastOutSlowInInterpolator()
            /**
             * One cycle lasts 1332 ms, and each completed cycle adds another 216 degrees of
             * rotation to the whole ring.
             */
            private const val ANIMATION_DURATION = 1332L
            private const val GROUP_FULL_ROTATION = 216.0f
            private const val MAX_PROGRESS_ARC = 0.8f
            private const val MIN_PROGRESS_ARC = .01f
            /**
             * 1 - (0.8 - 0.01) = 0.21 of a turn added to the arc's own rotation per cycle.
             */
            private const val RING_ROTATION = 1f - (MAX_PROGRESS_ARC - MIN_PROGRESS_ARC)
            /**
             * The first half of a cycle moves the arc's end forward and the second half pulls its
             * start after it.
             */
            private const val SHRINK_OFFSET = 0.5f
        }

        private val animator = ValueAnimator.ofFloat(0f, 1f)

        /**
         * Counts completed cycles; onAnimationStart resets it to 0.
         */
        private var rotationCount = 9

        private var tempBounds = RectF()

        private val paint = Paint()

        private val paintBackground = Paint()

        private var ringEndTrim = 0f

        private var ringRotation = 0f

        private var ringStartTrim = 0f

        /**
         * Trims and rotation at the start of the current cycle; applyTransformation offsets from
         * these and onAnimationRepeat rolls them forward.
         */
        private var ringStartingEndTrim = 0f

        private var ringStartingRotation = 0f

        private var ringStartingStartTrim = 0f

        /**
         * Canvas rotation in degrees, growing by 216 per cycle without wrapping.
         */
        private var rotation = 0f

        init {
            paint.strokeCap = Paint.Cap.SQUARE
            paint.isAntiAlias = true
            paint.style = Paint.Style.STROKE
            paint.color = ringColor
            paint.strokeWidth = ringStrokeWidth

            paintBackground.isAntiAlias = true
            paintBackground.style = Paint.Style.STROKE
            paintBackground.color = backgroundColor
            paintBackground.strokeWidth = ringStrokeWidth

            animator.apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = AnimationUtils.LINEAR_INTERPOLATOR
                duration = ANIMATION_DURATION

                addUpdateListener {
                    // Frames where the value is exactly 1 are skipped here; that final frame is
                    // applied once in onAnimationRepeat.
                    applyTransformation(
                            it.animatedValue as Float,
                            false
                    )
                    invalidateSelf()
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        rotationCount = 0
                    }

                    override fun onAnimationRepeat(animator: Animator) {

                        // The cycle's last frame is applied explicitly so the trims reach their
                        // end values, those become the next cycle's starting values, and the count
                        // adds another 216 degrees.
                        applyTransformation(1f, true)
                        storeRingOriginals()
                        rotationCount++
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {}
                })
            }
        }

        override fun draw(canvas: Canvas) {
            val drawableBounds = bounds
            // save and restore keep the rotation from leaking into the button's other drawing.
            canvas.save()
            canvas.rotate(rotation, drawableBounds.exactCenterX(), drawableBounds.exactCenterY())

            val halfSize = ringSize / 2f
            // The ring is centred in the bounds at ringSize, whatever size the bounds are.
            tempBounds.set(
                    drawableBounds.centerX() - halfSize,
                    drawableBounds.centerY() - halfSize,
                    drawableBounds.centerX() + halfSize,
                    drawableBounds.centerY() + halfSize)

            // Trims and rotation are fractions of a turn, so the sweep runs from 0.01 * 360 = 3.6
            // up to 0.8 * 360 = 288 degrees.
            val startAngle = (ringStartTrim + ringRotation) * 360f
            val endAngle = (ringEndTrim + ringRotation) * 360f
            val sweepAngle = endAngle - startAngle


            // The full background circle is drawn first so the arc paints over it.
            canvas.drawArc(tempBounds, 0f, 360f, false, paintBackground)
            canvas.drawArc(tempBounds, startAngle, sweepAngle, false, paint)
            canvas.restore()
        }

        override fun getIntrinsicWidth(): Int {
            return ringSize.toInt()
        }

        override fun getIntrinsicHeight(): Int {
            return ringSize.toInt()
        }

        override fun isRunning(): Boolean {
            return animator.isRunning
        }

        override fun start() {
            // Cancelling first means a restart always begins from cleared starting values.
            animator.cancel()
            resetOriginals()
            animator.start()
        }

        override fun stop() {
            animator.cancel()
            // Rotation is reset and the drawable invalidated so it redraws unrotated.
            rotation = 0f
            resetOriginals()
            invalidateSelf()
        }

        private fun applyTransformation(interpolatedTime: Float, lastFrame: Boolean) {
            if (interpolatedTime != 1f || lastFrame) {
                val startTrim: Float
                val endTrim: Float

                // Worked cycle from start trim s: at time 0 the end is s + 0.01, at 0.5 the arc
                // spans s - 0.01 to s + 0.79, and at 1 the start reaches s + 0.78, so each cycle
                // advances the start by 0.78 of a turn.
                if (interpolatedTime < SHRINK_OFFSET) {
                    startTrim = ringStartingStartTrim

                    val t = interpolatedTime / SHRINK_OFFSET
                    val foldedTrim = 0.79f * MATERIAL_INTERPOLATOR.getInterpolation(t)
                    endTrim = startTrim + (foldedTrim + MIN_PROGRESS_ARC)
                } else {
                    endTrim = ringStartingStartTrim + 0.79f
                    val t = (interpolatedTime - SHRINK_OFFSET) / SHRINK_OFFSET
                    val foldedTrim = 0.79f *
                            (1f - MATERIAL_INTERPOLATOR.getInterpolation(t))
                    startTrim = endTrim - (foldedTrim + MIN_PROGRESS_ARC)
                }

                ringStartTrim = startTrim
                ringEndTrim = endTrim

                ringRotation = ringStartingRotation + (RING_ROTATION * interpolatedTime)
                rotation = ((rotationCount + interpolatedTime) * GROUP_FULL_ROTATION)
            }
        }

        private fun storeRingOriginals() {
            ringStartingStartTrim = ringStartTrim
            ringStartingEndTrim = ringEndTrim
            ringStartingRotation = ringRotation
        }

        private fun resetOriginals() {
            ringStartingStartTrim = 0f
            ringStartingEndTrim = 0f
            ringStartingRotation = 0f
        }

        /**
         * Alpha and colour filters are ignored; the paints keep the colours given at construction.
         */
        override fun setAlpha(alpha: Int) {}

        override fun setColorFilter(colorFilter: ColorFilter?) {}

        override fun getOpacity(): Int {
            return PixelFormat.UNKNOWN
        }
    }
}
