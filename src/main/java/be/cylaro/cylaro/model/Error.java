/*
 * Decoded API error: a numeric code plus a message. A static table maps known codes, including
 * ERROR_NETWORK (-1), to string resource ids. The static getMessage resolves a code through that
 * table with a Context. The instance getMessage asks the application for the text of the stored
 * code.
 */
package be.cylaro.cylaro.model;

import android.content.Context;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.CylaroApp;

import java.util.HashMap;
import java.util.Map;

public class Error {

    /**
     * ERROR_UNEXPECTED is the fallback code that Failure uses when it has no other message source.
     */
    public static int ERROR_NETWORK = -1;
    public static int ERROR_UNEXPECTED = 5003;

    private int code;
    private String message;

    /**
     * Filled once when the class loads; codes not listed here have no resource.
     */
    static Map<Integer, Integer> ERROR_CODES = new HashMap<>();

    static {
        ERROR_CODES.put(ERROR_NETWORK, R.string.error_network);
        ERROR_CODES.put(1000, R.string.error_1000);
        ERROR_CODES.put(1001, R.string.error_1001);
        ERROR_CODES.put(1002, R.string.error_1002);
        ERROR_CODES.put(1003, R.string.error_1003);
        ERROR_CODES.put(1004, R.string.error_1004);
        ERROR_CODES.put(1005, R.string.error_1005);
        ERROR_CODES.put(1006, R.string.error_1006);
        ERROR_CODES.put(1007, R.string.error_1007);
        ERROR_CODES.put(1008, R.string.error_1008);
        ERROR_CODES.put(1009, R.string.error_1009);
        ERROR_CODES.put(1010, R.string.error_1010);
        ERROR_CODES.put(1011, R.string.error_1011);

        ERROR_CODES.put(2001, R.string.error_2001);

        ERROR_CODES.put(3001, R.string.error_3001);
        ERROR_CODES.put(3002, R.string.error_3002);
        ERROR_CODES.put(3003, R.string.error_3003);
        ERROR_CODES.put(3004, R.string.error_3004);
        ERROR_CODES.put(3005, R.string.error_3005);
        ERROR_CODES.put(3006, R.string.error_3006);
        ERROR_CODES.put(3007, R.string.error_3007);
        ERROR_CODES.put(3008, R.string.error_3008);
        ERROR_CODES.put(3009, R.string.error_3009);
        ERROR_CODES.put(3010, R.string.error_3010);
        ERROR_CODES.put(3011, R.string.error_3011);
        ERROR_CODES.put(3012, R.string.error_3012);
        ERROR_CODES.put(3013, R.string.error_3013);
        ERROR_CODES.put(3014, R.string.error_3014);
        ERROR_CODES.put(3015, R.string.error_3015);
        ERROR_CODES.put(3016, R.string.error_3016);

        ERROR_CODES.put(4001, R.string.error_4001);

        ERROR_CODES.put(5001, R.string.error_5001);
        ERROR_CODES.put(5002, R.string.error_5002);
        ERROR_CODES.put(ERROR_UNEXPECTED, R.string.error_5003);

        ERROR_CODES.put(8001, R.string.error_8001);
        ERROR_CODES.put(8002, R.string.error_8002);
        ERROR_CODES.put(8003, R.string.error_8003);
        ERROR_CODES.put(8004, R.string.error_8004);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Resolves the text for code through the application instance.
     */
    public String getMessage() {
        return CylaroApp.getInstance().getMessageForError(code);
    }

    /**
     * Returns the resource string for a listed code, or an empty string for any code missing from
     * the table. For example, 1000 returns the error_1000 string and 1012 returns "".
     */
    public static String getMessage(Context context, int code) {
        String message = "";

        if (ERROR_CODES.containsKey(code)) {
            message = context.getString(ERROR_CODES.get(code));
        }

        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
