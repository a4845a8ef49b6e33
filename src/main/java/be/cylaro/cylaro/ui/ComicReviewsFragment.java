/*
 * Shows a comic's rating statistics and reviews as one RecyclerView list and forwards review
 * actions to an Otto event bus. The comic arrives through setComic, and ReviewsAdapter lays out
 * seven fixed header rows (rating section header, five rating stats, review section header), then
 * one row per review, then one action button row. Clicks on a review post like or unlike events or
 * open the add-review or review-detail screen. The subscribed handlers show a toast on failure
 * and, for likes, post a reload of the comic by id. All holders are inner classes reading the
 * shared mComic field.
 */
package be.cylaro.cylaro.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.FlagReviewEvent;
import be.cylaro.cylaro.events.LikeReviewEvent;
import be.cylaro.cylaro.events.LoadComicDetailEvent;
import be.cylaro.cylaro.events.UnlikeReviewEvent;
import be.cylaro.cylaro.events.response.FlaggedReviewEvent;
import be.cylaro.cylaro.events.response.LikedReviewEvent;
import be.cylaro.cylaro.events.response.UnlikedReviewEvent;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Rating;
import be.cylaro.cylaro.model.Review;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.views.LineView;
import be.cylaro.cylaro.ui.views.RatingView;
import be.cylaro.cylaro.ui.widget.VerticalSpaceItemDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

/**
 * Fragment with a list of the rating statistics and reviews of a {@link Comic}, which is passed to the
 * fragment via {@link #setComic(Comic)}.
 */
public class ComicReviewsFragment extends BaseFragment {

    /**
     * Request code passed to AddReviewActivity from both the own-review click and the button row.
     */
    public static final int REQUEST_ADD_REVIEW = 1;

    @BindView(R.id.comics_list)
    RecyclerView mListView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Shared by the adapter and every holder; while it is null the adapter reports zero rows.
     */
    private Comic mComic;

    private ReviewsAdapter mReviewsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_comic_reviews, null);
        // ButterKnife.bind must run before mListView and mSwipeRefreshLayout are touched below,
        // since they are null until then.
        ButterKnife.bind(this, view);

        // The adapter is created here, so a setComic call made before onCreateView only stores the
        // comic, and the first layout reads it.
        mReviewsAdapter = new ReviewsAdapter();

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mListView.setLayoutManager(linearLayoutManager);
        mListView.setAdapter(mReviewsAdapter);
        // Row spacing is half the default margin, truncated from the dimension's float to whole
        // pixels.
        mListView.addItemDecoration(new VerticalSpaceItemDecoration(
                (int) getResources().getDimension(
                        R.dimen.default_margin_half)));

        // The pull-to-refresh gesture is disabled; nothing in this class responds to it.
        mSwipeRefreshLayout.setEnabled(false);
        return view;
    }

    public void setComic(Comic comic) {
        this.mComic = comic;
        // Before onCreateView the adapter is null, so only the field is updated; afterwards every
        // row is rebound from the new comic.
        if (mReviewsAdapter != null) {
            mReviewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks via the bus for the comic detail to be loaded again by its id; with no comic set,
     * nothing is posted.
     */
    private void refreshComic() {
        if (mComic != null) {
            getBus().post(new LoadComicDetailEvent(mComic.getId()));
        }
    }

    /**
     * Shows a cancelable dialog whose report button posts a FlagReviewEvent for reviewId; the
     * neutral button and a back press just close it.
     */
    private void showFlagReview(final int reviewId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true)
                .setPositiveButton(R.string.report_abuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        flagReview(reviewId);
                    }
                })
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    private void flagReview(int reviewId) {
        getBus().post(new FlagReviewEvent(reviewId));
    }

    /**
     * Handles the flag result with a short confirmation toast on success, otherwise the failure's
     * string form.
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
     * Posts the reload whether the like succeeded or failed; a failure also shows a long toast.
     */
    @Subscribe
    public void onLikedReview(LikedReviewEvent event) {
        if (!event.isSucces())
            Toast.makeText(getContext(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        refreshComic();
    }

    private void unlikeReview(int reviewId) {
        getBus().post(new UnlikeReviewEvent(reviewId));
    }

    /**
     * Same flow as onLikedReview, for unlike results.
     */
    @Subscribe
    public void onUnlikedReview(UnlikedReviewEvent event) {
        if (!event.isSucces())
            Toast.makeText(getContext(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        refreshComic();
    }

    /**
     * Row for a single review; the whole row, the like count and the like button all route their
     * clicks to onClick.
     */
    public class ReviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

        public ReviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            like.setOnClickListener(this);
            likeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reports -1 for a row that is not placed, which this check
            // excludes. The header count is then subtracted to get the review index, e.g. position
            // 9 becomes review 2.
            int position = getAdapterPosition();
            if (position > 5) {
                position -= ReviewsAdapter.STATIC_HEADER_ROW_COUNT;
                final Review review = mComic.getReviews().get(position);

                switch (v.getId()) {
                    case R.id.like:
                    case R.id.likeButton:
                        // The like state flips on screen at once, before the bus request is
                        // answered; the Review object itself is not changed here.
                        if (review.isLiked()) {
                            like.setSelected(false);
                            likeButton.setSelected(false);
                            unlikeReview(review.getId());
                        } else {
                            like.setSelected(true);
                            likeButton.setSelected(true);
                            likeReview(review.getId());
                        }
                        break;
                    default:
                        // Tapping one's own review opens AddReviewActivity with its rating and
                        // text passed in; any other review opens its detail screen.
                        if (review.isOwn()) {
                            AddReviewActivity.startActivity(ComicReviewsFragment.this, REQUEST_ADD_REVIEW, mComic.getId(), review.getRating(), review.getReview());
                        } else {
                            ReviewDetailActivity.startActivity(ComicReviewsFragment.this, review);
                        }

                        break;
                }
            }
        }
    }

    /**
     * Section header row showing a count label; used at positions 0 and 6.
     */
    public class SectionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        public SectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for one rating value: stars, the number of ratings and a LineView set from that value's
     * ratio.
     */
    public class StatHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rating)
        RatingView rating;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.line)
        LineView line;

        public StatHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Footer row whose whole item view is clickable; its text and visibility are set in
     * onBindViewHolder.
     */
    public class ButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.button)
        TextView button;

        public ButtonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Starts empty and takes the text of the first review marked isOwn; a null review list
            // leaves it empty.
            String review = "";

            if (mComic.getReviews() != null) {
                for (Review r : mComic.getReviews()) {
                    if (r.isOwn()) {
                        review = r.getReview();
                        break;
                    }
                }
            }

            AddReviewActivity.startActivity(ComicReviewsFragment.this, REQUEST_ADD_REVIEW, mComic.getId(), mComic.getRating(), review);
        }
    }

    /**
     * Maps the comic onto a flat row list where position alone decides the row type, so the header
     * layout must match both getItemViewType and the index arithmetic in onBindViewHolder and
     * ReviewHolder.
     */
    public class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
         */
        public static final int TYPE_SECTION = 1;
        public static final int TYPE_STAT = 2;
        public static final int TYPE_REVIEW = 3;
        public static final int TYPE_REVIEW_BUTTON = 4;

        /**
         * Seven rows precede the first review (two section headers plus five stats), and one
         * button row follows the last.
         */
        public static final int STATIC_HEADER_ROW_COUNT = 7;
        public static final int STATIC_FOOTER_ROW_COUNT = 1;

        // Row 0: ratings header, rows 1-5: rating stats, row 6: reviews header, then the reviews and a button row
        @Override
        public int getItemViewType(int position) {
            switch (position) {
                case 0:
                case 6:
                    return TYPE_SECTION;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    return TYPE_STAT;
                default:
                    // From position 7 on, the last row is the button. For example, with 2 reviews
                    // getItemCount is 10, so rows 7 and 8 are reviews and row 9 is the button.
                    if (position == getItemCount() - 1)
                        return TYPE_REVIEW_BUTTON;
                    else
                        return TYPE_REVIEW;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // Each row is inflated with the parent for its layout params but not attached, since
            // RecyclerView attaches rows itself.
            switch (viewType) {
                case TYPE_SECTION:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_section, parent, false);
                    return new SectionHolder(v);
                case TYPE_STAT:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_stat, parent, false);
                    return new StatHolder(v);
                case TYPE_REVIEW:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false);
                    return new ReviewHolder(v);
                case TYPE_REVIEW_BUTTON:
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_button, parent, false);
                    return new ButtonHolder(v);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder , int position) {
            switch (getItemViewType(position)) {
                case TYPE_SECTION:
                    SectionHolder sectionHolder = (SectionHolder) holder;
                    // Row 0 shows the total rating count and row 6 the review count, each followed
                    // by the plural form chosen by that count; a null review list counts as zero.
                    if (position == 0) {
                        sectionHolder.name.setText(String.format("%s %s", mComic.getNrRatings(), getResources().getQuantityText(R.plurals.ratings, mComic.getNrRatings())));
                    } else if (position == 6) {
                        int reviewCount = mComic.getReviews() != null ? mComic.getReviews().size() : 0;
                        sectionHolder.name.setText(String.format("%s %s", reviewCount, getResources().getQuantityText(R.plurals.reviews, reviewCount)));
                    }
                    break;
                case TYPE_STAT:
                    StatHolder statHolder = (StatHolder) holder;
                    // Stat rows 1 to 5 read ratings indices 0 to 4, so the list needs at least
                    // five entries. A null list or null entry leaves the recycled row's previous
                    // values in place.
                    if (mComic.getRatings() != null) {
                        Rating rating = mComic.getRatings().get(position - 1);
                        if (rating != null) {
                            statHolder.rating.setRating(rating.getValue());
                            // The ratio is divided by 100 before it reaches the line view, so 40
                            // becomes 0.4f.
                            statHolder.line.setValue(rating.getRatio() / 100f);
                            statHolder.count.setText(String.format("%s %s", rating.getCount(), getResources().getQuantityText(R.plurals.ratings, rating.getCount())));
                        }
                    }
                    break;
                case TYPE_REVIEW:
                    // The review index is the position minus the seven header rows, e.g. position
                    // 7 is review 0.
                    final Review review = mComic.getReviews().get(position - STATIC_HEADER_ROW_COUNT);
                    ReviewHolder reviewHolder = (ReviewHolder) holder;

                    // A review with no user skips the avatar and name, leaving whatever those
                    // views last showed.
                    if (review.getUser() != null) {
                        UiHelper.loadImage(reviewHolder.avatar, review.getUser().getAvatar(), R.drawable.user_placeholder);
                        reviewHolder.username.setText(String.format("%s %s", review.getUser().getFirstname(), review.getUser().getLastname()));
                    }
                    reviewHolder.rating.setRating(review.getRating());

                    if (StringUtils.isNotEmpty(review.getCreated_at()))
                        reviewHolder.time.setText(String.format("%s", review.getCreated_at()));
                    else
                        reviewHolder.time.setText("");

                    reviewHolder.review.setText(review.getReview());
                    reviewHolder.like.setSelected(review.isLiked());
                    // Liked reviews show the count in blue and the button text in white; otherwise
                    // the count is grey and the button text blue.
                    reviewHolder.like.setTextColor(review.isLiked() ? ContextCompat.getColor(getContext(), R.color.blue) : ContextCompat.getColor(getContext(), R.color.like_grey));
                    // With zero likes the count text is empty and the view is removed from layout
                    // with GONE.
                    reviewHolder.like.setText(String.format("%s", review.getLikes() > 0 ? review.getLikes() : ""));
                    reviewHolder.like.setVisibility(review.getLikes() > 0 ? View.VISIBLE : View.GONE);

                    reviewHolder.likeButton.setTextColor(review.isLiked() ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.blue));
                    reviewHolder.likeButton.setSelected(review.isLiked());

                    break;
                case TYPE_REVIEW_BUTTON:
                    ButtonHolder buttonHolder = (ButtonHolder) holder;
                    // The button shows only when the comic is neither expected nor already
                    // reviewed. Its text depends on whether reviews exist and whether the comic
                    // rating is zero; for example, 3 reviews and rating 0 give
                    // rate_and_write_review. A negative rating matches none of the four cases and
                    // hides the row.
                    if (!mComic.isExpected() && !mComic.isReviewed()) {
                        int reviewCount = mComic.getReviews() != null ? mComic.getReviews().size() : 0;
                        // Visibility is set back to VISIBLE first because a recycled row may have
                        // been hidden.
                        buttonHolder.itemView.setVisibility(View.VISIBLE);
                        if (reviewCount > 0 && mComic.getRating() == 0)
                            buttonHolder.button.setText(R.string.rate_and_write_review);
                        else if (reviewCount == 0 && mComic.getRating() == 0)
                            buttonHolder.button.setText(R.string.rate_and_write_first_review);
                        else if (reviewCount > 0 && mComic.getRating() > 0)
                            buttonHolder.button.setText(R.string.write_review);
                        else if (reviewCount == 0 && mComic.getRating() > 0)
                            buttonHolder.button.setText(R.string.write_first_review);
                        else
                            buttonHolder.itemView.setVisibility(View.GONE);
                    } else {
                        buttonHolder.itemView.setVisibility(View.GONE);
                    }

                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null comic yields no rows at all, which keeps onBindViewHolder from dereferencing
            // mComic; a null review list still yields the eight fixed rows.
            if (mComic != null) {
                if (mComic.getReviews() != null)
                    return mComic.getReviews().size() + STATIC_HEADER_ROW_COUNT + STATIC_FOOTER_ROW_COUNT;
                else
                    return STATIC_HEADER_ROW_COUNT + STATIC_FOOTER_ROW_COUNT;
            } else  {
                return 0;
            }
        }
    }

}
