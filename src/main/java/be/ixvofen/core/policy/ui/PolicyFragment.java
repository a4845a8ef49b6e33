/*
 * Shows one Policy to the user as a ViewPager of SummaryFragment pages, with the accept and
 * decline buttons only on the last page. Policy, user id and read-only flag come from the fragment
 * arguments. The summary list they fill drives the adapter's page count, updateButtons and the
 * Next button. An answer goes through PolicyService when there is a user id, or straight on when
 * there is none. Either way the hosting PolicyActivity records the result and loads the next
 * policy. In read-only mode the last page offers only a close button, which moves on without
 * recording an answer.
 */
package be.ixvofen.core.policy.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.ixvofen.core.R;
import be.ixvofen.core.policy.PolicyCheckListener;
import be.ixvofen.core.policy.PolicyService;
import be.ixvofen.core.policy.model.Policy;
import be.ixvofen.core.policy.model.PolicySummary;
import be.ixvofen.core.ui.views.ViewPagerIndicator;
import be.ixvofen.core.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class PolicyFragment extends Fragment {

    private static final String EXTRA_POLICY = "policy";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_READ_ONLY = "readOnly";

    /**
     * Starts as an empty list, so the adapter and updateButtons still work when the policy or its
     * summary is missing (zero pages).
     */
    private List<PolicySummary> summary = new ArrayList<>();
    private TextView buttonYes;
    private TextView buttonNo;
    private TextView buttonPolicy;
    private TextView buttonNext;
    private ViewPager policyPager;
    private ViewPagerIndicator indicator;
    private Policy policy;
    private View layoutButtons;
    private String userId;
    private boolean readOnly;

    /**
     * Everything is put in the arguments Bundle, so the values come back when the system recreates
     * the fragment.
     */
    public static PolicyFragment newInstance(Policy policy, String userId, boolean readOnly) {

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_POLICY, policy);
        args.putString(EXTRA_USER_ID, userId);
        args.putBoolean(EXTRA_READ_ONLY, readOnly);
        PolicyFragment fragment = new PolicyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_policy, container, false);

        policyPager = view.findViewById(R.id.viewpager_policy);
        indicator = view.findViewById(R.id.indicator);
        layoutButtons = view.findViewById(R.id.layout_buttons);

        buttonNo = view.findViewById(R.id.button_no);
        buttonNo.setOnClickListener(mClickNoListener);
        buttonYes = view.findViewById(R.id.button_yes);
        buttonYes.setOnClickListener(mClickYesListener);
        buttonPolicy = view.findViewById(R.id.button_policy);
        buttonPolicy.setOnClickListener(mClickPolicyListener);
        buttonNext = view.findViewById(R.id.button_next);
        buttonNext.setOnClickListener(mClickNextListener);

        Bundle arguments = getArguments();
        // putString with a null userId still creates the key, so this check passes and userId ends
        // up null. checkPolicy then passes the answer on without calling the server.
        if (arguments != null &&
                arguments.containsKey(EXTRA_POLICY) &&
                arguments.containsKey(EXTRA_USER_ID)) {
            policy = arguments.getParcelable(EXTRA_POLICY);
            if (policy != null) {
                if (policy.getSummary() != null) {
                    summary = policy.getSummary();
                }
                // With one page or none there is nothing to page through, so the dots are hidden.
                if (summary.size() <= 1) {
                    indicator.setVisibility(View.GONE);
                }
                buttonYes.setText(policy.getAccept());
                // A policy without a decline label shows only the accept button.
                if (policy.getDecline() == null) {
                    buttonNo.setVisibility(View.GONE);
                } else {
                    buttonNo.setText(policy.getDecline());
                }
                if (policy.getLink() != null && policy.getLink().getLabel() != null) {
                    buttonPolicy.setText(policy.getLink().getLabel());
                } else {
                    buttonPolicy.setVisibility(View.GONE);
                }
            }
            userId = arguments.getString(EXTRA_USER_ID);
            readOnly = arguments.getBoolean(EXTRA_READ_ONLY);
            getActivity().setTitle(policy.getTitle());
        }
        // Leaves an 8 dp gap between pages, converted to pixels for this screen's density.
        policyPager.setPageMargin(UiUtil.INSTANCE.dpToPx(getContext(), 8));
        policyPager.setAdapter(new PolicyFragmentsAdapter(getChildFragmentManager()));
        policyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only the selected page matters for the buttons. The scroll callbacks are left
                // empty.
                updateButtons();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        indicator.setupWithViewPager(policyPager);
        // onPageSelected does not fire for the page shown first, so the buttons are set here once.
        updateButtons();
        return view;
    }

    /**
     * Shows the buttons for the current page. With 3 pages, pages 0 and 1 show Next, and page 2
     * shows yes/no (or only a close button when readOnly). With an empty summary, size - 1 is -1
     * and never matches the current item, so Next stays visible and no answer buttons appear.
     */
    private void updateButtons() {

        if (policyPager.getCurrentItem() == summary.size() - 1) {
            if (readOnly) {
                layoutButtons.setVisibility(View.GONE);
                buttonNext.setVisibility(View.VISIBLE);
            } else {
                layoutButtons.setVisibility(View.VISIBLE);
                buttonNext.setVisibility(View.GONE);
            }
            buttonNext.setText(R.string.close);
        } else {
            layoutButtons.setVisibility(View.GONE);
            buttonNext.setText(R.string.next);
            buttonNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one SummaryFragment per summary entry. It uses the child fragment manager, so the
     * pages belong to this fragment, and the state adapter may destroy and rebuild pages as the
     * user swipes.
     */
    public class PolicyFragmentsAdapter extends FragmentStatePagerAdapter {

        public PolicyFragmentsAdapter(FragmentManager fm) {

            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return SummaryFragment.newInstance(summary.get(position));
        }

        @Override
        public int getCount() {

            return summary.size();
        }
    }

    private View.OnClickListener mClickYesListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            checkPolicy(true);
        }
    };

    private View.OnClickListener mClickNoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            checkPolicy(false);
        }
    };

    /**
     * With a user id, the choice goes to PolicyService and the activity moves on with the server's
     * result. Without one, the choice itself is passed on. onError shows a toast and takes the
     * buttons back, so the user stays on this policy and can answer again. Until then the buttons
     * take no second answer.
     */
    private void checkPolicy(boolean accept) {

        buttonYes.setEnabled(false);
        buttonNo.setEnabled(false);
        if (userId != null) {
            PolicyService.getInstance().checkPolicy(policy.getUuid(), userId, accept, new PolicyCheckListener() {
                @Override
                public void onError(Exception e) {

                    buttonYes.setEnabled(true);
                    buttonNo.setEnabled(true);
                    Toast.makeText(buttonYes.getContext(), R.string.failed_to_save_policy_answer_error, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onPolicyChecked(boolean success) {

                    showNextPolicy(success);
                }
            });
        } else {
            showNextPolicy(accept);
        }
    }

    /**
     * Acts only when the host is a PolicyActivity. The result is set before loadNextPolicy, so the
     * activity has it by the time it moves on.
     */
    private void showNextPolicy(boolean success) {

        if (getActivity() instanceof PolicyActivity) {
            ((PolicyActivity) getActivity()).setPolicyAccepted(success);
            ((PolicyActivity) getActivity()).loadNextPolicy();
        }
    }

    /**
     * Opens the policy link in whatever app handles ACTION_VIEW. Any exception, such as there
     * being no app to open it, is printed and the tap does nothing.
     */
    private View.OnClickListener mClickPolicyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (policy != null &&
                    policy.getLink() != null &&
                    policy.getLink().getUrl() != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(policy.getLink().getUrl()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private View.OnClickListener mClickNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Before the last page, Next moves one page forward. On the last page it asks the
            // activity for the next policy without recording an answer.
            if (policyPager.getCurrentItem() < summary.size() - 1) {
                policyPager.setCurrentItem(policyPager.getCurrentItem() + 1);
            } else {
                ((PolicyActivity) getActivity()).loadNextPolicy();
            }
        }
    };
}
