/*
 * Wraps whatever went wrong in an API call, so subscribers get a single text through toString.
 */
package be.cylaro.cylaro.model;

import be.cylaro.cylaro.CylaroApp;

import retrofit.RetrofitError;

public class Failure {

    private Error mError;
    private Throwable mThrowable;
    private RetrofitError mRetrofitError;

    public Failure() {
    }

    public Failure(Error error) {
        mError = error;
    }

    /**
     * A RetrofitError picks this overload over the Throwable one, so toString then falls back to
     * the unexpected-error text.
     */
    public Failure(RetrofitError error) {
        mRetrofitError = error;
    }

    public Failure(Throwable error) {
        mThrowable = error;
    }

    @Override
    public String toString() {
        String message;

        if (mError != null) {
            message = mError.getMessage();
        } else if (mThrowable != null) {
            message = mThrowable.getMessage();
        } else {
            message = CylaroApp.getInstance().getMessageForError(Error.ERROR_UNEXPECTED);
        }

        return message;
    }
}
