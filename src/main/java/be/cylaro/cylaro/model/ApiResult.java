package be.cylaro.cylaro.model;

import be.cylaro.cylaro.api.CylaroApi;

/**
 * Envelope of every reply of the main API: a status, the data on success and the error on
 * failure.
 */
public class ApiResult<T> {

    private int status;
    private T data;
    private Error error;

    public int getStatus() {
        return status;
    }

    public boolean isSucces() {
        return status == CylaroApi.STATUS_SUCCES;
    }

    public T getData() {
        return data;
    }

    public Error getError() {
        return error;
    }
}
