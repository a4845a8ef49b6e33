package be.ixvofen.core.policy;

public interface PolicyCheckListener {

    /**
     * Gets the choice that was sent, once the server took it.
     */
    void onPolicyChecked(boolean success);

    void onError(Exception e);
}
