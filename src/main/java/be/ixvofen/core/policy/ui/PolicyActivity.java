/*
 * Walks a user through a queue of policies, one fragment at a time. The policies come from the
 * intent or, when absent, from PolicyService without the all flag. loadNextPolicy takes the head
 * of the list, shows it in a PolicyFragment, and once the list is empty returns policyResults,
 * which maps uuid to accepted, with RESULT_OK. setPolicyAccepted records the answer for the policy
 * on screen, so it has to run before the next loadNextPolicy replaces currentPolicy. Back ends the
 * activity with RESULT_CANCELED and no results.
 */
package be.ixvofen.core.policy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import be.ixvofen.core.R;
import be.ixvofen.core.policy.PolicyListener;
import be.ixvofen.core.policy.PolicyService;
import be.ixvofen.core.policy.model.Policy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PolicyActivity extends AppCompatActivity {

    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_POLICIES = "policies";
    private static final String EXTRA_READ_ONLY = "readOnly";
    private static final String STATE_CURRENT_POLICY = "currentPolicy";
    public static final String EXTRA_POLICY_RESULTS = "policyResults";

    private Policy currentPolicy;

    private List<Policy> policies;

    private HashMap<String, Boolean> policyResults = new HashMap<>();

    private boolean readOnly;

    private String userId;

    /**
     * Defaults to an answerable, not read-only, flow with request code 0.
     */
    public static void startActivity(Activity activity, String userId, ArrayList<Policy> policies) {

        startActivity(activity, userId, policies, false, 0);
    }

    public static void startActivity(Activity activity, String userId, ArrayList<Policy> policies, boolean readOnly, int requestCode) {

        Intent intent = new Intent(activity, PolicyActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_READ_ONLY, readOnly);
        intent.putParcelableArrayListExtra(EXTRA_POLICIES, policies);

        // A non-empty list starts the activity, a null list starts it so that it fetches policies
        // itself, and an empty list starts nothing at all.
        if(policies != null && policies.size() > 0) {

            activity.startActivityForResult(intent, requestCode);
        }
        // Handle null policies
        else if(policies == null) {

            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            if (extras.containsKey(EXTRA_USER_ID)) {

                userId = extras.getString(EXTRA_USER_ID);
            }
            if (extras.containsKey(EXTRA_POLICIES)) {

                policies = extras.getParcelableArrayList(EXTRA_POLICIES);
            }

            // This defaults to true only when the key is missing; both startActivity overloads
            // always put it.
            readOnly = extras.getBoolean(EXTRA_READ_ONLY, true);
        }

        // A recreated activity takes back the policies still to show and the answers so far.
        if (savedInstanceState != null) {

            policies = savedInstanceState.getParcelableArrayList(EXTRA_POLICIES);
            currentPolicy = savedInstanceState.getParcelable(STATE_CURRENT_POLICY);
            policyResults = (HashMap<String, Boolean>) savedInstanceState.getSerializable(EXTRA_POLICY_RESULTS);
        }

        setTitle("");

        if (policies != null) {

            // After a recreation the fragment manager restores the fragment of currentPolicy.
            if (savedInstanceState == null) {

                loadNextPolicy();
            }
        }
        else {

            // Here userId may be null; the activity finishes with a toast if loading fails.
            PolicyService.getInstance().getPolicies(userId, false, new PolicyListener() {

                @Override
                public void onPoliciesLoaded(ArrayList<Policy> policies) {

                    PolicyActivity.this.policies = policies;
                    loadNextPolicy();
                }

                @Override
                public void onError(Exception e) {

                    Toast.makeText(PolicyActivity.this, R.string.failed_to_retrieve_policies_error, Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        }
    }

    /**
     * Consumes the queue from the front. With [A, B], the first call shows A and leaves [B], the
     * second shows B and leaves [], and the third sets RESULT_OK with the answers and finishes.
     * The early return then skips fragment creation. The list must be non-null when this is
     * called.
     */
    public void loadNextPolicy() {

        currentPolicy = null;

        if (policies.size() > 0) {

            currentPolicy = policies.get(0);
            // Mutates the list taken from the extras or from the load callback; that list belongs
            // to this activity alone.
            policies.remove(0);
        }
        else {

            Intent intent = new Intent();
            intent.putExtra(EXTRA_POLICY_RESULTS, policyResults);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        if (currentPolicy == null) {
            return;
        }

        PolicyFragment policyFragment = PolicyFragment.newInstance(currentPolicy, userId, readOnly);

        // A load or an answer can come back after the state was saved, while the app is in the
        // background; the saved state then still names the policy shown before.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment, policyFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copies, so that a later loadNextPolicy leaves the saved state as it was.
        outState.putParcelableArrayList(EXTRA_POLICIES, policies != null ? new ArrayList<>(policies) : null);
        outState.putParcelable(STATE_CURRENT_POLICY, currentPolicy);
        outState.putSerializable(EXTRA_POLICY_RESULTS, new HashMap<>(policyResults));
    }

    /**
     * Ignored when no policy is shown. A second answer for the same uuid overwrites the first.
     */
    public void setPolicyAccepted(boolean accepted) {

        if(currentPolicy != null) {

            policyResults.put(currentPolicy.getUuid(), accepted);
        }
    }

    @Override
    public void onBackPressed() {

        // Answers collected so far are dropped; the caller gets no results extra.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
