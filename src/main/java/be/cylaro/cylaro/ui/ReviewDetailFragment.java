/*
 * Shows a single review passed in through the fragment arguments and lets the user like it, unlike
 * it or report it. Like, unlike and report requests are posted on the event bus. The matching
 * response events arrive at the @Subscribe methods, which change mReview and then call update() to
 * redraw. update() reads every view from mReview, so any state change goes through the model
 * first. onCreateView has to run before the menu or like handlers, because it binds the views and
 * loads mReview.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.FlagReviewEvent;
import be.cylaro.cylaro.events.LikeReviewEvent;
import be.cylaro.cylaro.events.UnlikeReviewEvent;
import be.cylaro.cylaro.events.response.FlaggedReviewEvent;
import be.cylaro.cylaro.events.response.LikedReviewEvent;
import be.cylaro.cylaro.events.response.UnlikedReviewEvent;
import be.cylaro.cylaro.model.Review;
import be.cylaro.cylaro.model.User;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.views.RatingView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

public class ReviewDetailFragment extends BaseFragment {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.rating)
    RatingView rating;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.review)
    TextView review;
    @BindView(R.id.like)
    TextView like;
    @BindView(R.id.likeButton)
    TextView likeButton;
    @BindView(R.id.line)
    View line;

    /**
     * Stays null until onCreateView reads the arguments. The menu handler, the like handlers and
     * update() all assume it is set.
     */
    private Review mReview;

    /**
     * Stores the review as a Serializable under "review", the same key onCreateView reads back.
     * Because it lives in the fragment arguments, it is still there after the fragment is
     * recreated.
     */
    public static ReviewDetailFragment newInstance(Review review) {
        ReviewDetailFragment reviewDetailFragment = new ReviewDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("review", review);
        reviewDetailFragment.setArguments(args);
        return reviewDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never called, so the report item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.review, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Report abuse posts a flag request for the current review id and returns true to consume
        // the selection. Any other item is passed to the superclass.
        switch (item.getItemId()) {
            case R.id.action_report_abuse:
                flagReview(mReview.getId());
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_review, null);
        // Fills the @BindView fields. This must happen before update() writes to them.
        ButterKnife.bind(this, view);

        final Bundle args = getArguments();
        // With no "review" argument, mReview stays null and the views keep their layout defaults.
        if (args != null && args.containsKey("review")) {
            mReview = (Review) args.getSerializable("review");
        }

        if (mReview != null) {
            update();
        }

        return view;
    }

    /**
     * Redraws everything from mReview. It runs once on creation and again after every like or
     * unlike response, so it sets every view each time rather than only the changed ones. If the
     * user is null, the avatar and name are not touched.
     */
    private void update() {
        User user = mReview.getUser();
        if (user != null) {
            UiHelper.loadImage(avatar, mReview.getUser().getAvatar(), R.drawable.user_placeholder);
            username.setText(String.format("%s %s", mReview.getUser().getFirstname(), mReview.getUser().getLastname()));
        }
        rating.setRating(mReview.getRating());

        // isNotEmpty treats null and "" the same way, and both leave the time blank.
        if (StringUtils.isNotEmpty(mReview.getCreated_at())) {
            time.setText(String.format("%s", mReview.getCreated_at()));
        } else {
            time.setText("");
        }

        // Removes any line limit and ellipsis so the whole review text shows.
        review.setMaxLines(Integer.MAX_VALUE);
        review.setEllipsize(null);
        review.setText(mReview.getReview());

        like.setSelected(mReview.isLiked());
        like.setTextColor(mReview.isLiked() ? ContextCompat.getColor(getContext(), R.color.blue) : ContextCompat.getColor(getContext(), R.color.like_grey));
        // The count shows only when it is positive: 3 likes shows "3", while 0 likes shows an
        // empty string.
        like.setText(String.format("%s", mReview.getLikes() > 0 ? mReview.getLikes() : ""));
        // The count view is hidden whenever the review is not liked.
        like.setVisibility(mReview.isLiked() ? View.VISIBLE : View.GONE);

        likeButton.setTextColor(mReview.isLiked() ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.blue));
        likeButton.setSelected(mReview.isLiked());

        line.setVisibility(View.GONE);
    }

    private void flagReview(int reviewId) {
        getBus().post(new FlagReviewEvent(reviewId));
    }

    /**
     * On success this shows the confirmation string. On failure it shows the failure object's
     * toString().
     */
    @Subscribe
    public void onFlaggedReview(FlaggedReviewEvent event) {
        if (event.isSucces()) {
            Toast.makeText(getContext(), R.string.review_flagged, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), event.getFailure().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void likeReview(int reviewId) {
        getBus().post(new LikeReviewEvent(reviewId));
    }

    /**
     * onClickLike has already set the liked flag, so success only adds to the count: 4 becomes 5.
     * On failure the flag returns to false and the count is left alone.
     */
    @Subscribe
    public void onLikedReview(LikedReviewEvent event) {
        if (event.isSucces()) {
            mReview.setLikes(mReview.getLikes() + 1);
            update();
        } else {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_SHORT).show();
            mReview.setLiked(false);
            update();
        }
    }

    private void unlikeReview(int reviewId) {
        getBus().post(new UnlikeReviewEvent(reviewId));
    }

    /**
     * Mirror of onLikedReview. Success lowers the count (5 becomes 4), and failure puts the liked
     * flag back to true.
     */
    @Subscribe
    public void onUnlikedReview(UnlikedReviewEvent event) {
        if (event.isSucces()) {
            mReview.setLikes(mReview.getLikes() - 1);
            update();
        } else {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_SHORT).show();
            mReview.setLiked(true);
            update();
        }
    }

    @OnClick({R.id.like, R.id.likeButton})
    public void onClickLike() {
        // The liked flag flips before the request is sent, and back if it fails. The count waits
        // for the response event.
        if (mReview.isLiked()) {
            // Only the selected state changes here. Colour, count and visibility are redrawn by
            // update() when the response event arrives.
            like.setSelected(false);
            mReview.setLiked(false);
            unlikeReview(mReview.getId());
        } else {
            like.setSelected(true);
            mReview.setLiked(true);
            likeReview(mReview.getId());
        }
    }
}
