/*
 * Renders the intro from the Contest in its arguments and sends both interactions back to the
 * hosting ContestActivity: a grid tap calls showPrize with the tapped prize, and play calls
 * nextStep. Because of these casts, the fragment works only inside ContestActivity. The prizes
 * feed a small BaseAdapter that rebinds recycled cells through view binding.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.databinding.FragmentContestBinding;
import be.cylaro.cylaro.databinding.ItemPrizeBinding;
import be.cylaro.cylaro.model.Contest;
import be.cylaro.cylaro.ui.helper.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The contest's intro: banner, title, description and a grid of its prizes. A prize opens its
 * detail; play moves on to the questions.
 */
public class ContestFragment extends BaseFragment {

    public static ContestFragment newInstance(Contest contest) {
        ContestFragment fragment = new ContestFragment();
        Bundle args = new Bundle();
        args.putSerializable("contest", contest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentContestBinding binding = FragmentContestBinding.inflate(inflater, container, false);
        Contest contest = (Contest) getArguments().getSerializable("contest");

        if (contest.getImage() != null) {
            UiHelper.loadImage(binding.banner, contest.getImage().getLarge(), R.drawable.banner_placeholder);
        }
        binding.title.setText(contest.getTitle());
        binding.description.setText(contest.getDescription());

        // A null prize list becomes an empty one, so the adapter's size and get never see null and
        // the grid is simply empty.
        final List<Contest.Prize> prizes = contest.getPrizes() != null ? contest.getPrizes() : new ArrayList<>();
        binding.prizesGridview.setAdapter(new PrizeAdapter(prizes));
        // The click position indexes the same list the adapter shows, so position 2 opens the
        // third prize.
        binding.prizesGridview.setOnItemClickListener((parent, view, position, id) ->
                ((ContestActivity) getActivity()).showPrize(prizes.get(position)));

        binding.play.setOnClickListener(v -> ((ContestActivity) getActivity()).nextStep());
        return binding.getRoot();
    }

    /**
     * Adapts a fixed list that it is given and never changes, so the grid shows the prizes the
     * contest had when the view was built.
     */
    class PrizeAdapter extends BaseAdapter {

        private List<Contest.Prize> mPrizes;

        PrizeAdapter(List<Contest.Prize> prizes) {
            mPrizes = prizes;
        }

        @Override
        public int getCount() {
            return mPrizes.size();
        }

        @Override
        public Contest.Prize getItem(int position) {
            return mPrizes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since no stable prize id is used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is rebound instead of inflated again. Binding works because every
            // cell comes from the same item layout.
            ItemPrizeBinding binding = convertView != null ? ItemPrizeBinding.bind(convertView)
                    : ItemPrizeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Contest.Prize prize = getItem(position);
            binding.title.setText(prize.getTitle());
            if (prize.getImage() != null) {
                // The medium size is used for the small grid cell.
                UiHelper.loadImage(binding.cover, prize.getImage().getMedium(), R.drawable.album_artwork_placeholder);
            }
            return binding.getRoot();
        }
    }
}
