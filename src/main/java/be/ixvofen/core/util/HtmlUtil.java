/*
 * Turns an HTML string into styled text, using compact mode on Android N and newer and the
 * single-argument call on older versions.
 */
package be.ixvofen.core.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtil {

    public static Spanned fromHtml(String body) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(body);
        }
    }
}
