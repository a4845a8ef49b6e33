package be.cylaro.cylaro.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText used where the layouts ask for the app's font. The app ships no font file, so it keeps
 * the theme's typeface.
 */
public class FontEditText extends AppCompatEditText {

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
