package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.LoadContestEvent;
import be.cylaro.cylaro.events.SaveContestParticipationEvent;
import be.cylaro.cylaro.events.response.ContestLoadedEvent;
import be.cylaro.cylaro.events.response.SavedContestParticipationEvent;
import be.cylaro.cylaro.model.Contest;

import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the user through a contest, one step at a time: the intro with its prizes, the questions,
 * the profile (a UserFragment in contest mode), and the finish screen. The participation is saved
 * once the profile is saved, before the finish screen shows.
 */
public class ContestActivity extends BaseActivity {

    public static final int STEP_INTRO = 0;
    public static final int STEP_QUESTIONS = 1;
    public static final int STEP_PROFILE = 2;
    public static final int STEP_FINISHED = 3;

    private int mContestId;
    private Contest mContest;
    private int mStep = STEP_INTRO;

    /**
     * Set by the questions step and sent when the participation is saved.
     */
    private String mTiebreakerAnswer;
    private Map<Integer, Integer> mQuestionAnswerIds = new HashMap<>();

    View mLoaderView;

    public static void openContest(Activity activity, int contestId) {
        Intent intent = new Intent(activity, ContestActivity.class);
        intent.putExtra(Constants.ARG_CONTEST_ID, contestId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mLoaderView = findViewById(R.id.view_loader);
        mContestId = getIntent().getIntExtra(Constants.ARG_CONTEST_ID, 0);

        // The fragment manager restores the current step's fragment itself.
        if (savedInstanceState != null) {
            mContest = (Contest) savedInstanceState.getSerializable("contest");
            mStep = savedInstanceState.getInt("step");
            mTiebreakerAnswer = savedInstanceState.getString("tiebreakerAnswer");
            mQuestionAnswerIds = (HashMap<Integer, Integer>) savedInstanceState.getSerializable("questionAnswerIds");
        }
        if (mContest != null) {
            setTitle(mContest.getTitle());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("contest", mContest);
        outState.putInt("step", mStep);
        outState.putString("tiebreakerAnswer", mTiebreakerAnswer);
        outState.putSerializable("questionAnswerIds", (HashMap<Integer, Integer>) mQuestionAnswerIds);
    }

    @Override
    protected void onResume() {
        // The load is posted after super.onResume, which puts this screen on the bus for the reply.
        super.onResume();
        if (mContest == null) {
            setLoading(true);
            getBus().post(new LoadContestEvent(mContestId));
        }
    }

    @Subscribe
    public void onContestLoaded(ContestLoadedEvent event) {
        setLoading(false);
        if (event.isSucces()) {
            mContest = event.getResult().getContest();
            setTitle(mContest.getTitle());
            showStep(STEP_INTRO);
        } else {
            Toast.makeText(this, event.getFailure().toString(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public Contest getContest() {
        return mContest;
    }

    /**
     * Called by the questions step with the chosen answer per question id, before nextStep.
     */
    public void setAnswers(String tiebreakerAnswer, Map<Integer, Integer> questionAnswerIds) {
        mTiebreakerAnswer = tiebreakerAnswer;
        mQuestionAnswerIds = new HashMap<>(questionAnswerIds);
    }

    /**
     * Moves on from the current step. Leaving the profile step saves the participation first; the
     * finish screen shows once the server has it.
     */
    public void nextStep() {
        if (mStep == STEP_PROFILE) {
            setLoading(true);
            getBus().post(new SaveContestParticipationEvent(mContest.getId(), mTiebreakerAnswer, mQuestionAnswerIds));
        } else if (mStep < STEP_FINISHED) {
            showStep(mStep + 1);
        }
    }

    @Subscribe
    public void onSavedContestParticipation(SavedContestParticipationEvent event) {
        setLoading(false);
        if (event.isSucces()) {
            showStep(STEP_FINISHED);
        } else {
            // The profile step stays, so submitting it again retries the save.
            Toast.makeText(this, event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void showStep(int step) {
        mStep = step;
        Fragment fragment;
        switch (step) {
            case STEP_QUESTIONS:
                fragment = ContestQuestionsFragment.newInstance(mContest);
                break;
            case STEP_PROFILE:
                fragment = UserFragment.newInstance(UserFragment.MODE_CONTEST);
                break;
            case STEP_FINISHED:
                fragment = ContestFinishedFragment.newInstance(mContest);
                break;
            default:
                fragment = ContestFragment.newInstance(mContest);
                break;
        }
        // Steps replace each other without a back stack; only a prize detail is stacked.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    /**
     * Opens a prize's detail above the intro; back returns to the intro.
     */
    public void showPrize(Contest.Prize prize) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, ContestPrizeFragment.newInstance(prize));
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void setLoading(boolean loading) {
        mLoaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
