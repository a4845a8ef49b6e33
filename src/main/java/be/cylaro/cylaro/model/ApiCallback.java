/*
 * Turns a Retrofit callback into an ApiResponseEvent posted on an Otto bus. A response whose
 * status equals STATUS_SUCCES carries the result; any other status, or a transport failure,
 * carries a Failure instead.
 */
package be.cylaro.cylaro.model;

import be.cylaro.cylaro.api.CylaroApi;
import be.cylaro.cylaro.events.ApiResponseEvent;

import com.squareup.otto.Bus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiCallback<T extends ApiResult> implements Callback<T> {

    /**
     * Either supplied by the caller or created on the first callback. It is then kept, so a reused
     * callback reposts the same event object.
     */
    private ApiResponseEvent<T> mEvent;
    private Bus mBus;

    public ApiCallback(Bus bus) {
        mBus = bus;
    }

    public ApiCallback(Bus bus, ApiResponseEvent<T> event) {
        this(bus);

        mEvent = event;
    }

    @Override
    public void success(T result, Response response) {
        if (mEvent == null) {
            mEvent = new ApiResponseEvent<T>();
        }

        if (result.getStatus() == CylaroApi.STATUS_SUCCES) {
            mEvent.setResult(result);
        } else {
            mEvent.setFailure(new Failure(result.getError()));
        }

        mBus.post(mEvent);
    }

    @Override
    public void failure(RetrofitError error) {
        if (mEvent == null) {
            mEvent = new ApiResponseEvent<T>();
        }

        mEvent.setFailure(new Failure(error));

        mBus.post(mEvent);
    }

}
