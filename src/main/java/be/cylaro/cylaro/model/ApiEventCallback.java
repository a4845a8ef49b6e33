/*
 * Fills the caller's event from an ApiResult envelope and posts it on the bus on every path. The
 * event gets either the unwrapped data or a Failure. On transport errors it first tries to read
 * the server's own error from the response body, and keeps the Retrofit error if that fails.
 */
package be.cylaro.cylaro.model;

import android.util.Log;

import be.cylaro.cylaro.CylaroApp;
import be.cylaro.cylaro.events.ApiResponseEvent;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ApiEventCallback<T, E extends ApiResponseEvent>  implements Callback<ApiResult<T>> {

    private ApiResponseEvent<T> mEvent;
    private Bus mBus;

    /**
     * Uses the application-wide bus.
     */
    public ApiEventCallback(E event) {
        this(CylaroApp.getInstance().getBus(), event);
    }

    public ApiEventCallback(Bus bus, E event) {
        mBus = bus;

        mEvent = event;
    }

    @Override
    public void success(final ApiResult<T> result, final Response response) {
        if (result != null) {
            if (result.isSucces()) {
                mEvent.setResult(result.getData());
            } else {
                mEvent.setFailure(new Failure(result.getError()));
            }
        } else {
            // A null body becomes a Failure with no details, whose text is the unexpected-error
            // message.
            mEvent.setFailure(new Failure());
        }

        mBus.post(mEvent);
    }

    @Override
    public void failure(RetrofitError error) {
        Failure failure = new Failure(error);

        try {
            if (error.getBody() != null) {
                TypedByteArray body = (TypedByteArray) error.getResponse().getBody();
                // Decoded with the platform default charset. If anything in this block throws, the
                // trace is printed and the failure built from the Retrofit error is kept.
                String json = new String(body.getBytes());
                Log.d("Cylaro", json);
                ApiResult<?> result = new Gson().fromJson(json, ApiResult.class);

                if (result != null) {

                    failure = new Failure(result.getError());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mEvent.setFailure(failure);
        mBus.post(mEvent);
    }
}
