/*
 * Builds the finish view from the Contest passed in its arguments, so it makes no request to load
 * anything. The share and Facebook clicks each open their target and then report the action to the
 * service with the contest id. Rating the app and done report nothing.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.databinding.FragmentContestFinishedBinding;
import be.cylaro.cylaro.model.Contest;
import be.cylaro.cylaro.ui.helper.UiHelper;

/**
 * The last contest step, once the participation is saved: the finish text, and ways to share the
 * contest, invite friends on Facebook or rate the app. The service records shares and invites.
 */
public class ContestFinishedFragment extends BaseFragment {

    public static ContestFinishedFragment newInstance(Contest contest) {
        ContestFinishedFragment fragment = new ContestFinishedFragment();
        Bundle args = new Bundle();
        // Kept in the arguments, which the fragment manager restores, so the view can be rebuilt
        // after recreation.
        args.putSerializable("contest", contest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContestFinishedBinding binding = FragmentContestFinishedBinding.inflate(inflater, container, false);
        final Contest contest = (Contest) getArguments().getSerializable("contest");

        // Without an image, the view is left as the layout defines it.
        if (contest.getImage() != null) {
            UiHelper.loadImage(binding.image, contest.getImage().getLarge(), R.drawable.banner_placeholder);
        }
        binding.finishText.setText(contest.getFinishText());
        binding.shareText.setText(contest.getShareText());

        binding.share.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, contest.getShareText());
            startActivity(Intent.createChooser(intent, getString(R.string.share)));
            // Recorded as soon as the chooser is started, whether or not the user picks a target.
            getService().contestShared(contest.getId());
        });
        binding.facebook.setOnClickListener(v -> {
            UiHelper.openUrl(getActivity(), Constants.URL_FACEBOOK);
            getService().contestFriendsInvited(contest.getId());
        });
        binding.googlePlay.setOnClickListener(v -> UiHelper.launchGooglePlay(getActivity()));
        // Done closes the whole contest screen, not just this step.
        binding.done.setOnClickListener(v -> getActivity().finish());
        return binding.getRoot();
    }
}
