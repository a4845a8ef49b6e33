/*
 * Wraps a remote policy API behind a process-wide singleton: init must run once before
 * getInstance, and each public request method builds an OkHttp call through newGetCall or
 * newPostCall, which append the path to POLICY_API_URL and add Accept and Authorization headers.
 * Each call is enqueued with a MainThreadCallback whose onSuccess receives the response body as a
 * string. That body is parsed with the shared Gson instance or with JSONObject and handed to the
 * caller's listener, and a parse failure ends in onError or in a null message. A null listener
 * makes every request method return without sending anything.
 */
package be.ixvofen.core.policy;

import android.app.Application;

import be.ixvofen.core.MainThreadCallback;
import be.ixvofen.core.Result;
import be.ixvofen.core.policy.model.Policy;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class PolicyService {

    private static String TAG = "IxvoFenCore:" + PolicyService.class.getSimpleName();

    /**
     * Read once, when the class loads, from the system property ixvofen.policy.url, with a
     * fallback. Every request path here starts with "/", so a base ending in "/" would produce a
     * double slash.
     */
    private static String POLICY_API_URL = System.getProperty("ixvofen.policy.url", "https://policy.example/api");

    private static PolicyService INSTANCE;

    private Application app;

    private String apiToken;

    private Gson gson;

    /**
     * A second call throws. The instance sits in a static field that nothing here ever clears.
     */
    public static void init(Application application, String apiToken) {

        if (INSTANCE != null) {
            throw new RuntimeException("Can't run init more than once");
        }

        INSTANCE = new PolicyService(application, apiToken);
    }

    public static PolicyService getInstance() {

        if (INSTANCE == null) {
            throw new RuntimeException("Please run init call once first");
        }

        return INSTANCE;
    }

    /**
     * LOWER_CASE_WITH_DASHES makes Gson map camelCase fields to dashed keys, so
     * Policy.consentRequired is read from "consent-required" and updatedAt from "updated-at".
     */
    public PolicyService(Application app, String apiToken) {

        gson =
            new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_DASHES).create();

        this.app = app;
        this.apiToken = apiToken;
    }

    /**
     * The query is built with String.format and no URL encoding, so a null userId becomes the
     * literal text "null". For example, user "42" with locale en_US and includeAll false requests
     * /policy?user_id=42&locale=en_US&all=0.
     */
    public void getPolicies(final String userId, boolean includeAll, final PolicyListener listener) {

        if(listener == null) {
            return;
        }

        String allValue = (includeAll) ? "1" : "0";

        newGetCall(String.format("/policy?user_id=%s&locale=%s&all=%s", userId, getLocale(), allValue)).enqueue(new MainThreadCallback() {

            @Override
            public void onFail(Exception e) {

                listener.onError(e);
            }

            @Override
            public void onSuccess(String  response) {

                try {

                    // The anonymous TypeToken subclass keeps the full generic type
                    // Result<ArrayList<Policy>>, which erasure would otherwise lose, so Gson
                    // builds Policy objects rather than maps.
                    Type type = new TypeToken<Result<ArrayList<Policy>>>(){}.getType();
                    Result<ArrayList<Policy>> result = gson.fromJson(response, type);

                    // An empty body makes fromJson return null, so getData throws here and the
                    // catch reports it through onError.
                    listener.onPoliciesLoaded(result.getData());
                }
                catch (Exception e) {

                    listener.onError(e);
                }
            }
        });
    }

    /**
     * This uses the same listener as getPolicies: the single policy is wrapped in a one-element
     * list. If userId is null, the user_id parameter is left out of the URL entirely.
     */
    public void getPolicy(final String policyUuid, final String userId, final PolicyListener listener) {

        if(listener == null) {
            return;
        }

        String urlString = String.format("/policy/%s?user_id=%s&locale=%s", policyUuid, userId, getLocale());

        if (userId == null) {

            urlString = String.format("/policy/%s?locale=%s", policyUuid, getLocale());
        }

        newGetCall(urlString).enqueue(new MainThreadCallback() {

            @Override
            public void onFail(Exception e) {

                listener.onError(e);
            }

            @Override
            public void onSuccess(String  response) {

                try {

                    Type type = new TypeToken<Result<Policy>>(){}.getType();
                    Result<Policy> result = gson.fromJson(response, type);

                    ArrayList<Policy> policies = new ArrayList<>();
                    // A response without data still yields a list holding one null element.
                    policies.add(result.getData());

                    listener.onPoliciesLoaded(policies);
                }
                catch (Exception e) {

                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Posts a multipart form with positive set to 1 or 0. The response body is never read, so
     * onPolicyChecked only echoes the accept value that was sent.
     */
    public void checkPolicy(String uuid, final String userId, final boolean accept, final PolicyCheckListener listener) {

        if(listener == null) {
            return;
        }

        newPostCall(String.format("/policy/%s/consent", uuid), new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", userId)
                .addFormDataPart("positive", accept ? "1" : "0")
                .build()).enqueue(new MainThreadCallback() {

            @Override
            public void onFail(Exception e) {

                listener.onError(e);
            }

            @Override
            public void onSuccess(String  response) {

                listener.onPolicyChecked(accept);
            }
        });
    }

    public void requestDataExport(final String userId, PolicyActionListener listener) {
        requestAction("export", userId, listener);
    }

    public void requestAccounDeletion(final String userId, PolicyActionListener listener) {
        requestAction("forget", userId, listener);
    }

    /**
     * When the listener or userId is null, this returns without any callback. The server path is
     * "export" or "forget", chosen by the two public wrappers above.
     */
    private void requestAction(String urlPath, final String userId, final PolicyActionListener listener) {

        if (listener == null || userId == null) {
            return;
        }

        newPostCall(String.format("/%s?locale=%s", urlPath, getLocale()), new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", userId)
                .build()).enqueue(new MainThreadCallback() {

            @Override
            public void onFail(Exception e) {

                listener.onError(e);
            }

            @Override
            public void onSuccess(String  response) {

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // Expects {"data":{"message":...}}. A missing key or a body that is not JSON
                    // ends in onPolicyAction(null) rather than onError, so a parse problem is
                    // still reported as a completed action.
                    String message = jsonObject.getJSONObject("data").getString("message");

                    listener.onPolicyAction(message);
                }
                catch (Exception e) {

                    listener.onPolicyAction(null);
                }
            }
        });
    }

    /**
     * Locale.toString gives forms such as "en_US", and that text is sent as-is in the locale
     * parameter.
     */
    private String getLocale() {

        return Locale.getDefault().toString();
    }

    /**
     * The token goes into Authorization exactly as given, with no scheme prefix added.
     */
    private Request.Builder newBuilder(String urlPath) {

        Request.Builder builder = new Request.Builder();
        builder.url(POLICY_API_URL + urlPath)
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", apiToken);

        return builder;
    }

    private Call newGetCall(String urlPath) {

        Request request = newBuilder(urlPath).get().build();

        return getHttpClient().newCall(request);
    }

    private Call newPostCall(String urlPath, RequestBody requestBody) {

        Request request = newBuilder(urlPath).post(requestBody).build();

        return getHttpClient().newCall(request);
    }

    /**
     * Every request builds a new OkHttpClient with its own logging interceptor; no client is
     * shared between calls.
     */
    private OkHttpClient getHttpClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies, including form fields such as user_id.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Keep the API token out of the logs
        interceptor.redactHeader("Authorization");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);

        return builder.build();
    }
}
