/*
 * Wraps the outcome of a call as either a typed result or a Failure, and reports success purely by
 * whether a failure is set.
 */
package be.cylaro.cylaro.events;

import be.cylaro.cylaro.model.Failure;

public class ApiResponseEvent<T> {

    private T mResult;
    private Failure mFailure;

    public ApiResponseEvent() {
    }

    public ApiResponseEvent(T result) {
        this.mResult = result;
    }

    public ApiResponseEvent(Failure failure) {
        this.mFailure = failure;
    }

    public T getResult() {
        return mResult;
    }

    public void setResult(T result) {
        this.mResult = result;
    }

    public Failure getFailure() {
        return mFailure;
    }

    public void setFailure(Failure failure) {
        this.mFailure = failure;
    }

    /**
     * True whenever no failure is stored, even if the result is null; for example the no-argument
     * constructor yields true until setFailure is called with a non-null value.
     */
    public boolean isSucces() {
        return mFailure == null;
    }

}
