/*
 * Receives either the loaded list of policies or the error.
 */
package be.ixvofen.core.policy;

import be.ixvofen.core.policy.model.Policy;

import java.util.ArrayList;

public interface PolicyListener {

    void onPoliciesLoaded(ArrayList<Policy> policies);

    void onError(Exception e);
}
