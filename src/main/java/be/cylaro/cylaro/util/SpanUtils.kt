package be.cylaro.cylaro.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

object SpanUtils {

    /**
     * Reads a string resource holding links and swaps every link for a span that hands its URL to
     * onLinkClicked instead of opening it. The links may be styled <a> tags in the resource,
     * or escaped HTML that is parsed here. The text view needs a link movement method for taps to
     * arrive.
     */
    fun handleLinks(context: Context, @StringRes res: Int, onLinkClicked: (String) -> Unit): CharSequence {
        val raw = context.getText(res)
        val text = SpannableStringBuilder(if (raw is Spanned) raw
                else HtmlCompat.fromHtml(raw.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))

        text.getSpans(0, text.length, URLSpan::class.java).forEach { urlSpan ->
            val start = text.getSpanStart(urlSpan)
            val end = text.getSpanEnd(urlSpan)
            val flags = text.getSpanFlags(urlSpan)
            text.removeSpan(urlSpan)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClicked(urlSpan.url)
                }
            }, start, end, flags)
        }

        return text
    }
}
