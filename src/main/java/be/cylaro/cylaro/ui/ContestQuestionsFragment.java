/*
 * Builds the question list at runtime inside mQuestionsView: an optional banner first, then for
 * each question a title row followed by a RadioGroup of its answers. Two maps keyed by question id
 * keep each group and its title. onClickNext reads these maps back to collect the checked answer
 * per question and to color the titles. Only a complete set reaches ContestActivity.setAnswers,
 * followed by nextStep, so the answers are stored before the activity leaves this step.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.databinding.ItemContestImageBinding;
import be.cylaro.cylaro.databinding.ItemContestQuestionBinding;
import be.cylaro.cylaro.model.Answer;
import be.cylaro.cylaro.model.Contest;
import be.cylaro.cylaro.ui.helper.UiHelper;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

/**
 * The contest's questions, each with its answers to choose from, and the free tiebreaker
 * question. Next hands the answers to ContestActivity and moves on, once every question is
 * answered and the tiebreaker is filled in.
 */
public class ContestQuestionsFragment extends BaseFragment {

    LinearLayout mQuestionsView;
    TextView mTiebreakerQuestion;
    EditText mTiebreakerAnswer;
    View mTiebreakerLine;
    View mNextButton;

    private Contest mContest;

    /**
     * The answer group and the title of each question, keyed by question id.
     */
    private Map<Integer, RadioGroup> mAnswerGroups = new HashMap<>();
    private Map<Integer, TextView> mQuestionTitles = new HashMap<>();

    public static ContestQuestionsFragment newInstance(Contest contest) {
        ContestQuestionsFragment fragment = new ContestQuestionsFragment();
        Bundle args = new Bundle();
        args.putSerializable("contest", contest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_contest_questions, null);
        ButterKnife.bind(this, view);

        mContest = (Contest) getArguments().getSerializable("contest");

        if (mContest.getImage() != null) {
            // Inflated with attachToParent true, so the banner is appended to mQuestionsView
            // before any question and sits above them.
            ItemContestImageBinding image = ItemContestImageBinding.inflate(inflater, mQuestionsView, true);
            UiHelper.loadImage(image.getRoot(), mContest.getImage().getLarge(), R.drawable.banner_placeholder);
        }

        if (mContest.getQuestions() != null) {
            for (Contest.Question question : mContest.getQuestions()) {
                // Also attached on inflate. The root is the title TextView itself, which is why
                // setText is called on it.
                ItemContestQuestionBinding title = ItemContestQuestionBinding.inflate(inflater, mQuestionsView, true);
                title.getRoot().setText(question.getTitle());

                // Each answer's view id is the answer id, so the checked id is the chosen answer.
                RadioGroup answers = new RadioGroup(getContext());
                // A question without answers still gets an empty group, whose checked id stays
                // View.NO_ID.
                if (question.getAnswers() != null) {
                    for (Answer answer : question.getAnswers()) {
                        RadioButton button = new RadioButton(getContext());
                        button.setId(answer.getId());
                        button.setText(answer.getTitle());
                        answers.addView(button);
                    }
                }
                mQuestionsView.addView(answers);
                // A repeated question id overwrites the earlier entries, so only the last group
                // with that id is checked on next.
                mAnswerGroups.put(question.getId(), answers);
                mQuestionTitles.put(question.getId(), title.getRoot());
            }
        }

        mTiebreakerQuestion.setText(mContest.getTiebreakerQuestion());
        return view;
    }

    /**
     * An unanswered question turns its title red, and an empty tiebreaker gets an error and a red
     * line; either keeps the user on this step.
     */
    public void onClickNext() {
        Map<Integer, Integer> questionAnswerIds = new HashMap<>();
        boolean complete = true;

        // Every group is checked without stopping at the first gap, so all unanswered titles turn
        // red at once. Titles that are answered on a retry go back to black.
        for (Map.Entry<Integer, RadioGroup> entry : mAnswerGroups.entrySet()) {
            int answerId = entry.getValue().getCheckedRadioButtonId();
            TextView title = mQuestionTitles.get(entry.getKey());
            // Example: with questions 7 and 9 where only 9 has answer 31 checked, the title of 7
            // turns red and the map holds just 9 to 31.
            if (answerId == View.NO_ID) {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                complete = false;
            } else {
                title.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                questionAnswerIds.put(entry.getKey(), answerId);
            }
        }

        String tiebreaker = mTiebreakerAnswer.getText().toString();
        // Only empty text counts as missing, so a tiebreaker of spaces passes.
        if (TextUtils.isEmpty(tiebreaker)) {
            mTiebreakerAnswer.setError(getString(R.string.error_field_required));
            mTiebreakerLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
            complete = false;
        } else {
            mTiebreakerLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.line_grey));
        }

        // One toast covers any missing field, shown after all the markings above.
        if (!complete) {
            Toast.makeText(getContext(), R.string.error_field_required, Toast.LENGTH_SHORT).show();
            return;
        }

        ContestActivity activity = (ContestActivity) getActivity();
        // Stored before nextStep, so the answers are in place when the profile step later saves
        // the participation.
        activity.setAnswers(tiebreaker, questionAnswerIds);
        activity.nextStep();
    }
}
