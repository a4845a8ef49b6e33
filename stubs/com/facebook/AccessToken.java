// Stand-in for the Facebook Android SDK (com.facebook.AccessToken): the token Facebook grants a
// signed-in user, which the app hands to its backend with the user's id.
package com.facebook;

public final class AccessToken {

    private final String mToken;
    private final String mUserId;

    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
