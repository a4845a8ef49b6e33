package be.ixvofen.core.policy;

public interface PolicyActionListener {

    /**
     * The server's message, or null when the answer had none.
     */
    void onPolicyAction(String message);

    void onError(Exception e);
}
