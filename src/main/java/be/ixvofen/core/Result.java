package be.ixvofen.core;

/**
 * The envelope of the policy API's answers: {"data": …}.
 */
@SuppressWarnings("unused")
public class Result<T> {

    private T data;

    public T getData() {
        return data;
    }
}
