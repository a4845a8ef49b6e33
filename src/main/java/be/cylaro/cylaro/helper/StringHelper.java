package be.cylaro.cylaro.helper;

import android.text.TextUtils;
import android.util.Patterns;

public class StringHelper {

    /**
     * An empty or null value is not a valid email.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
