/*
 * Application class that builds the app's shared services once, at process start. onCreate starts
 * crash reporting, stores the static instance, creates UserService, builds the Retrofit API from
 * it, wraps both in CylaroService with the Otto bus, and registers the service and the app itself
 * on that bus. It then starts the Facebook SDK and three singletons (preferences, resources,
 * analytics). Other code reaches the bus and services through getInstance(), which only works
 * after onCreate has run.
 */
package be.cylaro.cylaro;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import be.cylaro.cylaro.api.CylaroApi;
import be.cylaro.cylaro.helper.CollectionModelDeserializer;
import be.cylaro.cylaro.model.Collection;
import be.cylaro.cylaro.service.CylaroService;
import be.cylaro.cylaro.service.UserService;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;
import be.cylaro.cylaro.util.PreferencesHelper;
import be.cylaro.cylaro.util.ResourceProvider;

import com.bugsnag.android.Bugsnag;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

import retrofit.Profiler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class CylaroApp extends MultiDexApplication {

    private static CylaroApp CYLARO_APP;

    private Bus mBus = new Bus();
    private CylaroService mCylaroService;
    private UserService mUserService;


    @Override
    public void onCreate() {
        super.onCreate();

        // Bugsnag is initialised first, so a failure in the rest of onCreate can be reported.
        Bugsnag.init(this);
        Bugsnag.setReleaseStage("Production");

        CYLARO_APP = this;

        // UserService has to exist before buildApi, because the request interceptor keeps a
        // reference to it and reads its session on every request.
        this.mUserService = new UserService(this);
        this.mCylaroService = new CylaroService(this, buildApi(this, mUserService), mBus);

        // Registering mCylaroService lets it receive events posted on the bus. Registering this
        // lets onDeadEvent receive events that no other subscriber handled.
        mBus.register(mCylaroService);
        mBus.register(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        initPreferences();
        initResourceProvider();
        initFirebaseAnalytics();
    }

    private void initPreferences() {

        PreferencesHelper.INSTANCE.init(this);
    }

    private void initResourceProvider() {

        ResourceProvider.INSTANCE.init(this);
    }

    private void initFirebaseAnalytics() {

        FirebaseAnalyticsHandler.INSTANCE.init(this);
    }

    /**
     * The JVM system property "cylaro.api.url", when set, replaces the default endpoint. It is
     * read each time buildApi runs.
     */
    public static String getBaseUrl() {

        return System.getProperty("cylaro.api.url", "https://api.comics.example/v2");
    }

    /**
     * Gson gets a custom deserializer for Collection, and reads wait up to 60 seconds. Logging is
     * off, but the profiler leaves a crash-report breadcrumb per call made of method, base URL and
     * relative path. The interceptor checks isLoggedIn on each request, so logging in or out after
     * the API is built changes the headers without a rebuild.
     */
    public static CylaroApi buildApi(Context context, final UserService userService) {

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Collection.class, new CollectionModelDeserializer())
                .create();

        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);

        return new RestAdapter.Builder()
                .setEndpoint(getBaseUrl())
                .setConverter(new GsonConverter(gson))
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setProfiler(new Profiler() {
                    @Override
                    public Object beforeCall() {
                        // afterCall needs no data from before the call, so null is passed through.
                        return null;
                    }

                    @Override
                    public void afterCall(RequestInformation requestInfo, long elapsedTime, int statusCode, Object beforeCallData) {

                        Bugsnag.leaveBreadcrumb(String.format("%s %s%s", requestInfo.getMethod(), requestInfo.getBaseUrl(), requestInfo.getRelativePath()));
                    }
                })
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestInterceptor.RequestFacade request) {

                        if (userService.isLoggedIn()) {
                            // The same session token goes into two headers.
                            request.addHeader("PublicKey", userService.getSession().getToken());
                            request.addHeader("X-Authorization", userService.getSession().getToken());
                        }
                    }
                }).build().create(CylaroApi.class);
    }

    /**
     * Returns null until onCreate has set CYLARO_APP.
     */
    public static CylaroApp getInstance() {
        return CYLARO_APP;
    }

    public Bus getBus() {
        return mBus;
    }

    public CylaroService getCylaroService() {
        return mCylaroService;
    }

    public UserService getUserService() {
        return mUserService;
    }

    /**
     * Otto wraps an event that had no subscriber in a DeadEvent. This only logs it, which helps to
     * spot events posted with no one listening.
     */
    @Subscribe
    public void onDeadEvent(DeadEvent event) {
        Log.d(Constants.TAG, String.format("Dead event = %s", event.event));
    }

    public String getMessageForError(int code) {
        return be.cylaro.cylaro.model.Error.getMessage(this, code);
    }
}
