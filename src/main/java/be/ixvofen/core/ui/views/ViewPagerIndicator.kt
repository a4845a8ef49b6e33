/*
 * Draws one dot per page of an attached ViewPager in a centred row, and redraws when the selected
 * page changes. setupWithViewPager stores the pager and adds a listener that invalidates the view
 * on each page selection. onDraw reads the adapter's count and current item at that moment, so
 * nothing is drawn until a pager whose adapter has pages is attached.
 */
package be.ixvofen.core.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

/**
 * A row of page dots, centred, with the current page's dot filled darker. The dot count is the
 * pager adapter's count at drawing time.
 */
class ViewPagerIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density

    private val dotRadius = 4 * density

    private val dotSpacing = 8 * density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var viewPager: ViewPager? = null

    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                invalidate()
            }
        })
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is one dot diameter plus vertical padding, e.g. 16px at density 2 before
        // padding, while the width takes what the parent offers.
        val height = (2 * dotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pager = viewPager ?: return
        val count = pager.adapter?.count ?: 0
        if (count == 0) return

        val rowWidth = count * 2 * dotRadius + (count - 1) * dotSpacing
        // x is the first dot's centre. With 3 dots at density 1, rowWidth is 24 + 16 = 40, so in a
        // 100px view x starts at 30 + 4 = 34.
        var x = (width - rowWidth) / 2 + dotRadius
        val y = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (position in 0 until count) {
            paint.color = if (position == pager.currentItem) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, y, dotRadius, paint)
            x += 2 * dotRadius + dotSpacing
        }
    }
}
