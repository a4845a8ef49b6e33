/*
 * Shows one prize taken from its arguments. ContestActivity puts it on the back stack above the
 * intro. It extends Fragment rather than BaseFragment, so it never registers on the bus and
 * receives no replies.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.databinding.FragmentContestPrizeBinding;
import be.cylaro.cylaro.model.Contest;
import be.cylaro.cylaro.ui.helper.UiHelper;

/**
 * The detail of one contest prize: its image, title and text.
 */
public class ContestPrizeFragment extends Fragment {

    public static ContestPrizeFragment newInstance(Contest.Prize prize) {
        ContestPrizeFragment fragment = new ContestPrizeFragment();
        Bundle args = new Bundle();
        // Stored under the shared ARG_PRIZE key, which onCreateView reads back.
        args.putSerializable(Constants.ARG_PRIZE, prize);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContestPrizeBinding binding = FragmentContestPrizeBinding.inflate(inflater, container, false);
        Contest.Prize prize = (Contest.Prize) getArguments().getSerializable(Constants.ARG_PRIZE);

        if (prize.getImage() != null) {
            // The large size is used for this full detail view.
            UiHelper.loadImage(binding.image, prize.getImage().getLarge(), R.drawable.album_artwork_placeholder_big);
        }
        binding.title.setText(prize.getTitle());
        binding.text.setText(prize.getText());
        return binding.getRoot();
    }
}
