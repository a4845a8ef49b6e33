// Stand-in for the Facebook Android SDK (com.facebook.FacebookCallback): the outcome of a
// Facebook request such as a login.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
