// Stand-in for the Facebook Android SDK (com.facebook.CallbackManager): routes activity results
// to the callbacks registered with the login manager.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /**
     * @return true if the result belonged to a Facebook request
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            // The stand-in's login answers without an activity result, so none is Facebook's.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
