// Stand-in for the Facebook Android SDK (com.facebook.appevents.AppEventsLogger). The real one
// reports app activations to Facebook; this one logs them locally.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    public static void activateApp(Application application) {
        Log.d(TAG, "activateApp " + application.getPackageName());
    }
}
