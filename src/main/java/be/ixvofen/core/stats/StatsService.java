/*
 * Sends one-off usage events ("parameters") as JSON POSTs to a stats endpoint, and remembers in
 * shared preferences which ones were accepted, so that each one is sent only once. init must run
 * once, with the Application and an app token, before getInstance; both calls throw when used out
 * of that order. log returns at once, and the request runs in the background through OkHttp.
 */
package be.ixvofen.core.stats;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class StatsService {

    private static final String TAG = "Acme StatsUtil";
    private static final String STATS_API_URL = System.getProperty("ixvofen.stats.url", "https://stats.vendor.example/v1");

    private Application app;
    private String appToken;
    private static StatsService INSTANCE;

    private StatsService(Application app, String appToken) {

        this.app = app;
        this.appToken = appToken;
    }

    /**
     * A second call throws instead of replacing the instance, so the first token stays in use.
     */
    public static void init(Application app, String appToken) {

        if (INSTANCE != null) {
            throw new RuntimeException("Can't run init more than once");
        } else {
            INSTANCE = new StatsService(app, appToken);
        }
    }

    public static StatsService getInstance() {
        if (INSTANCE == null) {
            throw new RuntimeException("Please run init call once first");
        }
        return INSTANCE;
    }

    private static final String STATS_PREF_PREFIX = "IxvoFenStats:";

    /**
     * Same as log(parameter, false): an event that was already accepted is skipped.
     */
    public void log(String parameter) {
        log(parameter, false);
    }

    /**
     * After a 2xx response, the default shared preferences store a flag under "IxvoFenStats:" +
     * parameter. A parameter with that flag is not sent again, unless force is true.
     */
    public void log(final String parameter, boolean force) {

        // skip parameters that were already logged successfully
        if (!force && PreferenceManager.getDefaultSharedPreferences(app).getBoolean(STATS_PREF_PREFIX + parameter, false)) {
            return;
        }
        try {
            // The body carries the app token, the fixed platform name and the event name.
            JSONObject json = new JSONObject();
            json.put("app_token", appToken);
            json.put("platform", "Android");
            json.put("parameter", parameter);

            final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, json.toString());

            Request request = new Request.Builder()
                    .url(STATS_API_URL + "/log")
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .post(body)
                    .build();
            // enqueue sends on OkHttp's own threads, and the callbacks run there too, not on the
            // main thread. Two calls made before the first answer arrives both send, because the
            // flag is only set once a response comes back.
            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d(TAG, "Acme StatsService log '" + parameter + "' failed");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // isSuccessful means a 2xx status. Any other code, or a network failure,
                    // leaves the flag unset, so a later call will send again.
                    if (response.isSuccessful()) {
                        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(STATS_PREF_PREFIX + parameter, true).apply();
                        Log.d(TAG, "Acme StatsService log '" + parameter + "' success");
                    } else {
                        Log.d(TAG, "Acme StatsService log '" + parameter + "' failed");
                    }
                    // The body is not read; closing it frees the connection.
                    response.close();
                }
            });
        } catch (Exception e) {
            // An exception while building the JSON or the request is printed, nothing is sent, and
            // the flag stays unset.
            e.printStackTrace();
        }
    }
}
