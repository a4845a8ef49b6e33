/*
 * Shows one page of a policy summary: the title as plain text and the body turned from HTML into
 * styled text. The PolicySummary comes from the arguments that newInstance puts in place, so the
 * page can be rebuilt from them alone.
 */
package be.ixvofen.core.policy.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import be.ixvofen.core.R;
import be.ixvofen.core.policy.model.PolicySummary;
import be.ixvofen.core.util.HtmlUtil;

public class SummaryFragment extends Fragment {

    private TextView textTitle;
    private TextView textBody;

    public static final String ARG_SUMMARY = "summary";

    /**
     * Android recreates fragments through this public no-argument constructor, so the data has to
     * come from the arguments, not from constructor parameters.
     */
    public SummaryFragment() {

    }

    public static SummaryFragment newInstance(PolicySummary summary) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_SUMMARY, summary);
        SummaryFragment fragment = new SummaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_summary, container, false);

        textTitle = view.findViewById(R.id.text_title);
        textBody = view.findViewById(R.id.text_body);

        Bundle arguments = getArguments();
        // Missing arguments or a missing summary leave both text views as the layout inflated
        // them.
        if (arguments != null) {
            PolicySummary parsedSummary = arguments.getParcelable(ARG_SUMMARY);
            if (parsedSummary != null) {
                textTitle.setText(parsedSummary.getTitle());
                textBody.setText(HtmlUtil.fromHtml(parsedSummary.getBody()));
            }
        }
        return view;
    }
}
