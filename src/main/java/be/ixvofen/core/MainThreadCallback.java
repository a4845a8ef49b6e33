package be.ixvofen.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback that reads the whole body on OkHttp's thread and reports on the main thread. A
 * reply outside 2xx is a failure, reported with its status code.
 */
public abstract class MainThreadCallback implements Callback {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onFail(Exception e);

    public abstract void onSuccess(String body);

    @Override
    public void onFailure(Call call, final IOException e) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                onFail(e);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {

        final String body;
        final int code = response.code();
        final boolean successful = response.isSuccessful();

        try {
            // string() reads the whole body and closes the response.
            body = response.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                if (successful) {
                    onSuccess(body);
                } else {
                    onFail(new IOException(String.format("Unexpected HTTP status %d: %s", code, body)));
                }
            }
        });
    }
}
