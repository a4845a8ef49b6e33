package be.cylaro.cylaro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.AddReviewEvent;
import be.cylaro.cylaro.events.RateComicEvent;
import be.cylaro.cylaro.events.response.ComicRatedEvent;
import be.cylaro.cylaro.events.response.ReviewAddedEvent;
import be.cylaro.cylaro.ui.views.RatingView;

import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

/**
 * Rates a comic and writes or edits the user's review of it. The rating is sent first and the
 * review after it; the screen ends with RESULT_OK so the comic screen reloads.
 */
public class AddReviewActivity extends BaseActivity {

    RatingView mRatingView;

    EditText mReviewView;

    View mSaveView;

    View mLoaderView;

    private int mComicId;

    /**
     * Started for a result, so the caller's onActivityResult gets requestCode once the review is
     * saved.
     */
    public static void startActivity(Fragment fragment, int requestCode, int comicId, int rating, String review) {
        Intent intent = new Intent(fragment.getActivity(), AddReviewActivity.class);
        intent.putExtra(Constants.ARG_COMIC_ID, comicId);
        intent.putExtra(Constants.ARG_RATING, rating);
        intent.putExtra(Constants.ARG_REVIEW, review);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.write_review);

        mRatingView = findViewById(R.id.rating);
        mReviewView = findViewById(R.id.review);
        mSaveView = findViewById(R.id.save);
        mLoaderView = findViewById(R.id.view_loader);

        Intent intent = getIntent();
        mComicId = intent.getIntExtra(Constants.ARG_COMIC_ID, 0);
        if (savedInstanceState == null) {
            mRatingView.setRating(intent.getIntExtra(Constants.ARG_RATING, 0));
            mReviewView.setText(intent.getStringExtra(Constants.ARG_REVIEW));
        }

        // The stars only report the tap, so the shown rating is set here.
        mRatingView.setRatingListener(new RatingView.RatingViewListener() {
            @Override
            public void onClickedRating(int rating) {
                mRatingView.setRating(rating);
            }
        });

        mSaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    /**
     * A review needs a rating of at least one star.
     */
    private void save() {
        int rating = (int) mRatingView.getRating();
        if (rating < 1) {
            Toast.makeText(this, R.string.error_field_required, Toast.LENGTH_SHORT).show();
            return;
        }
        setLoading(true);
        getBus().post(new RateComicEvent(mComicId, rating));
    }

    private void setLoading(boolean loading) {
        mSaveView.setEnabled(!loading);
        mLoaderView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * After the rating, the review text follows; without text the rating alone is kept.
     */
    @Subscribe
    public void onComicRated(ComicRatedEvent event) {
        if (!event.isSucces()) {
            setLoading(false);
            Toast.makeText(this, event.getFailure().toString(), Toast.LENGTH_LONG).show();
            return;
        }
        String review = mReviewView.getText().toString();
        if (StringUtils.isBlank(review)) {
            done();
        } else {
            getBus().post(new AddReviewEvent(mComicId, review));
        }
    }

    @Subscribe
    public void onReviewAdded(ReviewAddedEvent event) {
        if (event.isSucces()) {
            done();
        } else {
            // The rating is already saved, so the caller reloads even if the user backs out now.
            setResult(Activity.RESULT_OK);
            setLoading(false);
            Toast.makeText(this, event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void done() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
