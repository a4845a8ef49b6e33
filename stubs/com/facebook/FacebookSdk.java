// Stand-in for the Facebook Android SDK (com.facebook.FacebookSdk). The real SDK contacts
// Facebook's servers from start-up; this one only remembers the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context sApplicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        sApplicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return sApplicationContext != null;
    }
}
