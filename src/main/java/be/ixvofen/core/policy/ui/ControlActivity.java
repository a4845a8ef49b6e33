/*
 * Shows a privacy-controls screen. On creation it asks PolicyService for all policies of the user
 * passed in the intent and lists them in a RecyclerView, followed by two fixed rows for data
 * export and account deletion. The adapter holds the same list object as the activity, so the load
 * callback refills that list in place and then notifies the adapter. Tapping a policy row opens
 * PolicyActivity read-only with just that policy. Tapping an action row sends the matching
 * request, and setLoading keeps the loader visible from the start of a request until its callback
 * runs.
 */
package be.ixvofen.core.policy.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.ixvofen.core.R;
import be.ixvofen.core.policy.PolicyActionListener;
import be.ixvofen.core.policy.PolicyListener;
import be.ixvofen.core.policy.PolicyService;
import be.ixvofen.core.policy.model.Policy;

import java.util.ArrayList;
import java.util.List;

public class ControlActivity extends AppCompatActivity {

    private static final String EXTRA_USER_ID = "userId";

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private View loaderView;

    /**
     * The adapter is given this same instance, so it must be changed in place and never
     * reassigned.
     */
    private List<Policy> policies = new ArrayList<>();
    private String userId;

    public static void startActivity(Activity activity, String userId) {

        Intent intent = new Intent(activity, ControlActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action-bar up arrow closes this screen instead of navigating to a parent
            // activity.
            case android.R.id.home:

                finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setTitle(R.string.title_privacyControls);

        loaderView = findViewById(R.id.layout_loader);
        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        adapter = new PolicyAdapter(policies);
        recyclerView.setAdapter(adapter);

        // If the extra is missing, userId stays null and is passed to PolicyService as is.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_USER_ID)) {

            userId = getIntent().getStringExtra(EXTRA_USER_ID);
        }

        setLoading(true);
        PolicyService.getInstance().getPolicies(userId, true, new PolicyListener() {

            @Override
            public void onPoliciesLoaded(ArrayList<Policy> policies) {

                // Clear and addAll keep the list object the adapter holds. The callback parameter
                // shadows the field, hence the qualified name.
                ControlActivity.this.policies.clear();
                ControlActivity.this.policies.addAll(policies);
                adapter.notifyDataSetChanged();
                setLoading(false);
            }

            @Override
            public void onError(Exception e) {

                setLoading(false);
                Toast.makeText(ControlActivity.this, R.string.failed_to_retrieve_policies_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void requestDataExport() {

        setLoading(true);
        PolicyService.getInstance().requestDataExport(userId, new PolicyActionListener() {

            @Override
            public void onPolicyAction(String message) {

                setLoading(false);
                // message is null when the response body had no data.message, and a toast needs text.
                if (message != null) {
                    Toast.makeText(ControlActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Exception e) {

                setLoading(false);
                Toast.makeText(ControlActivity.this, R.string.failed_to_request_data_export_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void requestAccountDeletion() {

        setLoading(true);
        PolicyService.getInstance().requestAccounDeletion(userId, new PolicyActionListener() {

            @Override
            public void onPolicyAction(String message) {

                setLoading(false);
                if (message != null) {
                    Toast.makeText(ControlActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Exception e) {

                setLoading(false);
                Toast.makeText(ControlActivity.this, R.string.failed_to_request_account_deletion_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void setLoading(boolean loading) {

        loaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Row layout: rows 0 to n-1 are policies, row n is data export and row n+1 is account
     * deletion, where n is the list size. With 3 policies, getItemCount is 5 and the offset is 3:
     * rows 0 to 2 are policies, row 3 is export and row 4 is deletion. With no policies, only the
     * two action rows appear.
     */
    public class PolicyAdapter extends RecyclerView.Adapter<PolicyAdapter.ViewHolder> {

        private List<Policy> policies;

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView section;
            public TextView title;

            public ViewHolder(View v) {

                super(v);

                section = v.findViewById(R.id.text_section);
                title = v.findViewById(R.id.text_title);

                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                int position = getAdapterPosition();
                // NO_POSITION (-1) while the adapter is refreshing: the row is no longer known.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int count = getItemCount();
                // This split must stay identical to the one in onBindViewHolder, or a tap would
                // trigger a different action from the row it shows.
                int actionPositionOffset = count - 2;

                if (position < actionPositionOffset) {

                    Policy policy = policies.get(position);

                    ArrayList<Policy> policyList = new ArrayList<>();
                    policyList.add(policy);

                    // The policy is wrapped in a one-element list and opened read-only with
                    // request code 0.
                    PolicyActivity.startActivity(ControlActivity.this, userId, policyList, true, 0);
                }
                else if (position == actionPositionOffset) {

                    requestDataExport();
                }
                else if (position == (actionPositionOffset + 1)) {

                    requestAccountDeletion();
                }
            }
        }

        public PolicyAdapter(List<Policy> policies) {

            this.policies = policies;
        }

        @Override
        public PolicyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View v = layoutInflater.inflate(R.layout.item_policy, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            int count = getItemCount();
            int actionPositionOffset = count - 2;

            if (position < actionPositionOffset) {

                Policy policy = policies.get(position);

                // Holders are recycled, so every branch sets the section's visibility explicitly.
                // Only the export row shows the header above the two action rows.
                holder.section.setVisibility(View.GONE);
                holder.title.setText(policy.getTitle());
            }
            else if (position == actionPositionOffset) {

                holder.section.setVisibility(View.VISIBLE);
                holder.section.setText(R.string.section_privacyAction);
                holder.title.setText(R.string.button_requestDataExport);
            }
            else if (position == (actionPositionOffset + 1)) {

                holder.section.setVisibility(View.GONE);
                holder.title.setText(R.string.button_requestAccountDeletion);
            }
        }

        @Override
        public int getItemCount() {

            // The two extra rows are the export and deletion actions.
            return policies.size() + 2;
        }
    }
}
