// Stand-in for the Facebook Android SDK (com.facebook.login.LoginManager). Facebook's sign-in is an
// outside service: here a login grants a fresh random token to the user whose id the system
// property facebook.stub.user names (default 10000001), and hands it to the registered callback on
// the main looper, as the real SDK does after its login screen.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.security.SecureRandom;
import java.util.Collection;

public class LoginManager {

    private static final String DEFAULT_USER_ID = "10000001";
    private static LoginManager sInstance;

    private final SecureRandom mRandom = new SecureRandom();
    private FacebookCallback<LoginResult> mCallback;
    private AccessToken mCurrentAccessToken;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback = mCallback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (!FacebookSdk.isInitialized()) {
                callback.onError(new FacebookException("The SDK has not been initialized"));
                return;
            }
            byte[] bytes = new byte[32];
            mRandom.nextBytes(bytes);
            StringBuilder token = new StringBuilder();
            for (byte b : bytes) {
                token.append(String.format("%02x", b));
            }
            mCurrentAccessToken = new AccessToken(token.toString(),
                    System.getProperty("facebook.stub.user", DEFAULT_USER_ID));
            callback.onSuccess(new LoginResult(mCurrentAccessToken));
        });
    }

    public void logOut() {
        mCurrentAccessToken = null;
    }
}
