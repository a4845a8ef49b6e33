/*
 * Shows the details of one comic and lets the user toggle its wishlist, collection, read and lent
 * state, or open a screen to rate it. The comic comes either from setComic before the view exists
 * or from a successful ComicDetailLoadedEvent on the bus. updateComic fills every bound view from
 * mComic and then makes the root visible, and updateButtons restyles the toggle controls from the
 * same flags. Each click handler flips a flag on mComic and posts a matching event on the bus, and
 * onClick then redraws the buttons from the new local flags. The lent-to name is saved through
 * updateComicAsLent, either on the keyboard's Done action or 500 ms after the last keystroke.
 */
package be.cylaro.cylaro.ui;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.AddComicToCollectionEvent;
import be.cylaro.cylaro.events.AddComicToWishlistEvent;
import be.cylaro.cylaro.events.RemoveComicFromCollectionEvent;
import be.cylaro.cylaro.events.RemoveComicFromWishlistEvent;
import be.cylaro.cylaro.events.SetComicAsLentEvent;
import be.cylaro.cylaro.events.SetComicAsReadEvent;
import be.cylaro.cylaro.events.UnsetComicAsLentEvent;
import be.cylaro.cylaro.events.UnsetComicAsReadEvent;
import be.cylaro.cylaro.events.response.ComicDetailLoadedEvent;
import be.cylaro.cylaro.model.Author;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Cover;
import be.cylaro.cylaro.model.Publisher;
import be.cylaro.cylaro.model.Review;
import be.cylaro.cylaro.model.Serie;
import be.cylaro.cylaro.ui.helper.UiHelper;
import be.cylaro.cylaro.ui.views.RatingView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as the shared click listener for the cover and the four toggle controls, and onClick
 * routes them by view id.
 */
public class ComicInfoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.root) RelativeLayout    mRootView;
    @BindView(R.id.scrollview) ScrollView  mScrollView;
    @BindView(R.id.wishlist_button) ImageView mWishlistButton;
    @BindView(R.id.in_collection_button) ImageView mInCollectionButton;
    @BindView(R.id.cover) ImageView    mCoverView;
    @BindView(R.id.recommended) ImageView mRecommendedView;
    @BindView(R.id.number) TextView mNumberView;
    @BindView(R.id.title) TextView mTitleView;
    @BindView(R.id.expected) TextView mExpectedView;
    @BindView(R.id.average_rating) RatingView  mAverageRatingView;
    @BindView(R.id.rating_count) TextView mRatingCount;
    @BindView(R.id.read_button) TextView mReadButton;
    @BindView(R.id.lent_button) TextView   mLentButton;
    @BindView(R.id.summary_content) TextView mSummaryView;
    @BindView(R.id.info_table) TableLayout mInfoTableLayout;

    @BindView(R.id.rating_layout) LinearLayout mRatingLayout;
    @BindView(R.id.rating) RatingView  mRatingView;
    @BindView(R.id.lent_to_layout) LinearLayout mLentToLayout;
    @BindView(R.id.lent_to) EditText   mLentToView;

    /**
     * The comic on screen; it is null until setComic or a successful detail event sets it, and
     * updateComic does nothing while it is null. The click handlers change this object in place.
     */
    private Comic mComic;
    /**
     * Taken from the "myCollectionTheme" argument, false when that key is absent, and passed on to
     * every activity opened from an info row.
     */
    private boolean mMyCollectionTheme = false;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // With a null parent, the layout_ attributes on the layout's root element are not applied.
        View view = inflater.inflate(R.layout.fragment_comic_info, null);
        ButterKnife.bind(this, view);
        // The root stays hidden until updateComic has filled it, so a blank screen is never shown;
        // updateComic makes it visible as its last step.
        mRootView.setVisibility(View.GONE);
        // Any touch on the scroll view hides the keyboard and drops focus from the lent-to field.
        // Returning false leaves the touch to the scroll view, so scrolling still works.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputMethodManager imm = (InputMethodManager)
                        getActivity().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        mLentToView.getWindowToken(), 0);
                mLentToView.clearFocus();
                return false;
            }
        });


        mCoverView.setOnClickListener(this);
        mWishlistButton.setOnClickListener(this);
        mInCollectionButton.setOnClickListener(this);
        mReadButton.setOnClickListener(this);
        mLentButton.setOnClickListener(this);
        // A tap on a rating does not store it here; it opens the review screen through
        // onClickRatingButton.
        mRatingView.setRatingListener(new RatingView.RatingViewListener() {
            @Override
            public void onClickedRating(int rating) {
                onClickRatingButton(rating);
            }
        });
        mLentToView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done action saves the name: the keyboard is hidden, the name is saved,
                // and focus moves to the surrounding layout so the field loses its cursor.
                // Returning true consumes the action, and any other action falls through to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    updateComicAsLent();
                    mLentToLayout.requestFocus();
                    return true;
                }
                return false;
            }
        });

        Bundle args = getArguments();
        if (args != null && args.containsKey("myCollectionTheme")) {
            mMyCollectionTheme = args.getBoolean("myCollectionTheme");
        }
        // Covers the case where setComic ran before the view was created; with no comic yet this
        // call does nothing.
        updateComic();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from mComic on every resume; if no comic is set this is a no-op.
        updateComic();
    }

    @Override
    public void onPause() {
        super.onPause();
        UiHelper.hideKeyboard(getActivity());
    }

    /**
     * Only stores the comic and draws nothing, so the views show it after the next onCreateView,
     * onResume or detail event.
     */
    public void setComic(Comic comic) {
        mComic = comic;
    }

    /**
     * Called by the bus. On success the loaded comic replaces mComic and the screen is redrawn,
     * and only then is the layout transition installed, so this first fill is not animated but
     * later visibility changes are. On failure the failure's toString text is shown in a toast.
     */
    @Subscribe
    public void onComicDetailLoaded(ComicDetailLoadedEvent event) {
        if (event.isSucces()) {
            mComic = event.getResult().getComic();
            updateComic();
            mRootView.setLayoutTransition(new LayoutTransition());
        } else {
            Toast.makeText(getActivity(), event.getFailure().toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills every view from mComic in a fixed order: header, ratings, summary, expected state,
     * info table, lent-to name, and then the buttons, with the root shown last.
     */
    private void updateComic() {
        if (mComic == null) {
            return;
        }

        UiHelper.loadImage(mCoverView, mComic.getImage().getMedium(), R.drawable.album_artwork_placeholder_big);
        mRecommendedView.setVisibility(mComic.isRecommended() ? View.VISIBLE : View.GONE);
        // For example, nr "12" is shown as "#12".
        mNumberView.setText(String.format("#%s", mComic.getNr()));
        mTitleView.setText(StringUtils.defaultString(mComic.getTitle()));

        // Fresh LayoutParams are built in both branches, so switching between the two cases
        // replaces the title's anchor rules instead of adding to them. With ratings the title sits
        // above the average rating; without them it sits above the buttons row.
        if (mComic.getNrRatings() > 0) {
            mAverageRatingView.setRating(mComic.getAvgRating());
            // For example, 7 ratings are shown as "(7)".
            mRatingCount.setText(String.format("(%d)", mComic.getNrRatings()));
            mAverageRatingView.setVisibility(View.VISIBLE);
            mRatingCount.setVisibility(View.VISIBLE);

            // Update text layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.average_rating);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.cover);
            mTitleView.setLayoutParams(params);

        } else {
            // INVISIBLE rather than GONE keeps their space, so views anchored to them stay where
            // they are.
            mAverageRatingView.setVisibility(View.INVISIBLE);
            mRatingCount.setVisibility(View.INVISIBLE);

            // Update text layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, R.id.buttons_layout);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.cover);
            mTitleView.setLayoutParams(params);
        }


        mRatingView.setRating(mComic.getRating());

        // A null or empty description shows the "unavailable" text instead.
        if (StringUtils.isNotEmpty(mComic.getDescription())) {
            mSummaryView.setText(StringUtils.defaultString(mComic.getDescription()));
        } else {
            mSummaryView.setText(R.string.unavailable);
        }

        // Applies only when the comic is expected and has a release date. The read, collection and
        // rating controls are hidden, and for example the date "soon" becomes the expected_on
        // text, a space, and "soon". updateButtons, called later in this method, sets the
        // collection button's visibility again from isExpected.
        if (mComic.isExpected() && StringUtils.isNotEmpty(mComic.getExpectedReleaseDate())) {
            mReadButton.setVisibility(View.GONE);
            mInCollectionButton.setVisibility(View.GONE);
            mRatingLayout.setVisibility(View.GONE);
            mRatingView.setVisibility(View.GONE);
            mExpectedView.setText(String.format(
                    "%s %s",
                    getString(R.string.expected_on),
                    mComic.getExpectedReleaseDate()
            ));
            mExpectedView.setVisibility(View.VISIBLE);
        } else {
            mExpectedView.setVisibility(View.GONE);
        }

        updateInfoTable();
        // The watcher is detached while the saved name is written in, so this fill does not start
        // the delayed save; it is reattached at once for user edits.
        mLentToView.removeTextChangedListener(mLentToWatcher);
        mLentToView.setText(mComic.getLentTo());
        mLentToView.addTextChangedListener(mLentToWatcher);
        updateButtons();
        mRootView.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the table from scratch, so repeated redraws do not duplicate rows. It adds one row
     * per cover, then the serie, then one row per author, then the publisher. The serie, the
     * author list and the publisher must be non-null here, while the covers may be null.
     */
    private void updateInfoTable() {
        mInfoTableLayout.removeAllViews();

        if (mComic.getCovers() != null) {
            for (Cover cover : mComic.getCovers()) {
                String releaseDate = cover.getDate();
                if (!cover.isReleased()) {
                    // An unreleased cover gets the expected_on prefix; a null date becomes the
                    // prefix followed by a space and nothing else.
                    releaseDate = String.format(
                            "%s %s",
                            getString(R.string.expected_on),
                            StringUtils.defaultString(releaseDate).trim()
                    );
                }
                // Cover rows get no object, so they are shown in black and cannot be clicked.
                mInfoTableLayout.addView(getInfoRow(cover.getTitle(), releaseDate, null));
            }
        }

        Serie serie = mComic.getSerie();
        mInfoTableLayout.addView(getInfoRow(getString(R.string.serie), serie.getTitle(), serie));
        for (int i = 0; i < mComic.getAuthors().size(); i++) {
            Author author = mComic.getAuthors().get(i);
            // Only the first author row carries the label, so all authors appear under one
            // heading.
            mInfoTableLayout.addView(getInfoRow(i == 0 ? getString(R.string.authors) : "", author.getTitle(), author));
        }
        Publisher publisher = mComic.getPublisher();
        mInfoTableLayout.addView(getInfoRow(getString(R.string.publisher), publisher.getTitle(), publisher));
    }


    /**
     * The row is inflated against the table to get matching layout params, but it is not attached;
     * the caller adds it. A non-null object becomes the value's tag and makes the value clickable,
     * and a null object leaves the value in plain black.
     */
    private View getInfoRow(String label, String value, Object object) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_comic_info_row, mInfoTableLayout, false);
        TextView labelTextView = view.findViewById(R.id.row_label);
        TextView valueTextView = view.findViewById(R.id.row_value);
        labelTextView.setText(label);
        valueTextView.setText(value);

        if (object != null) {
            valueTextView.setTag(object);
            valueTextView.setOnClickListener(mOnClickRowListener);
        } else {
            valueTextView.setTextColor(Color.BLACK);
        }

        return view;
    }

    /**
     * Chooses the screen to open by the tag's type. The serie branch reads the id and title from
     * mComic rather than from the tag, and passes the theme flag for both theme arguments.
     */
    private View.OnClickListener mOnClickRowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getTag() instanceof Serie) {
                SerieActivity.openSerie(getActivity(), mComic.getSerie().getId(), mComic.getSerie().getTitle(), mMyCollectionTheme, mMyCollectionTheme);
            } else if (v.getTag() instanceof Author) {
                Author author = (Author) v.getTag();
                ComicsActivity.startActivity(getActivity(), mMyCollectionTheme, Constants.COLLECTION_AUTHORS, author.getId(), author.getTitle());
            } else if (v.getTag() instanceof Publisher) {
                Publisher publisher = (Publisher) v.getTag();
                ComicsActivity.startActivity(getActivity(), mMyCollectionTheme, Constants.COLLECTION_PUBLISHERS, publisher.getId(), publisher.getTitle());
            }
        }
    };

    /**
     * Debounces edits: each change cancels the pending task and schedules a new one, so the name
     * is saved only 500 ms after typing stops. A new Timer is needed because a cancelled Timer
     * cannot schedule again.
     */
    private TextWatcher mLentToWatcher = new TextWatcher() {
        private Timer timer=new Timer();
        private final long DELAY = 500; // milliseconds

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            timer.cancel();
            timer = new Timer();
            timer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            // Timer tasks run off the main thread, so the save is sent back to the
                            // UI thread; when the fragment is no longer attached, getActivity is
                            // null and the save is skipped.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable(){
                                    @Override
                                    public void run() {
                                        updateComicAsLent();
                                    }
                                });
                            }
                        }
                    },
                    DELAY
            );
        }
    };

    /**
     * Redraws the controls from mComic's flags. A comic in the collection hides the wishlist
     * button, selects the collection button, and shows the lent button styled by isLent. Otherwise
     * the wishlist button is shown and selected by inWishlist, and the lent controls are hidden.
     * The read button is styled by isRead, and an expected comic hides the collection button.
     */
    private void updateButtons() {
        // Update wishlist
        if (mComic.isInCollection()) {

            mWishlistButton.setVisibility(View.INVISIBLE);
            mInCollectionButton.setSelected(true);
            mLentButton.setVisibility(View.VISIBLE);
            if (mComic.isLent()) {
                mLentToLayout.setVisibility(View.VISIBLE);
                mLentButton.setText(R.string.has_lent);
                mLentButton.setBackgroundResource(R.drawable.btn_blue);
                mLentButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                mLentToLayout.setVisibility(View.GONE);
                mLentButton.setText(R.string.is_lent);
                mLentButton.setBackgroundResource(R.drawable.btn_blue_stroke);
                mLentButton.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
            }
        } else {
            mWishlistButton.setVisibility(View.VISIBLE);
            mInCollectionButton.setSelected(false);
            if (mComic.inWishlist()) {
                mWishlistButton.setSelected(true);
            } else {
                mWishlistButton.setSelected(false);
            }
            mLentButton.setVisibility(View.INVISIBLE);
            mLentToLayout.setVisibility(View.GONE);
        }

        if (mComic.isRead()) {
            mReadButton.setText(R.string.has_read);
            mReadButton.setBackgroundResource(R.drawable.btn_blue);
            mReadButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            mReadButton.setText(R.string.is_read);
            mReadButton.setBackgroundResource(R.drawable.btn_blue_stroke);
            mReadButton.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
        }

        if (mComic.isExpected()) {
            mInCollectionButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)mWishlistButton.getLayoutParams();
            // The right-align rule is added to the wishlist button's existing params and is kept
            // on later redraws.
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mWishlistButton.setLayoutParams(param);

        } else {
            mInCollectionButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Ids not listed here do nothing, but updateButtons still runs after every click,
        // including a cover click, so the controls always match the flags the handlers just
        // changed.
        switch (v.getId()) {
            case R.id.cover:
                onClickCover();
                break;
            case R.id.wishlist_button:
                onClickWishlistButton();
                break;
            case R.id.in_collection_button:
                onClickInCollectionButton();
                break;
            case R.id.read_button:
                onClickReadButton();
                break;
            case R.id.lent_button:
                onClickLentButton();
                break;
        }

        updateButtons();
    }


    private void onClickCover() {
        // The image activity opens only when an xlarge image URL exists; otherwise the tap does
        // nothing.
        if (mComic.getImage() != null && StringUtils.isNotEmpty(mComic.getImage().getXlarge())) {
            ImageActivity.startActivity(getActivity(), mCoverView, mComic.getImage().getXlarge());
        }
    }

    private void onClickWishlistButton() {
        // The flag is flipped first and the event is chosen by its new value; the add event
        // carries only the id, and the remove event carries the whole comic.
        mComic.setInWishlist(!mComic.inWishlist());
        if (mComic.inWishlist()) {
            // Add to wishlist
            getBus().post(new AddComicToWishlistEvent(mComic.getId()));

        } else {
            getBus().post(new RemoveComicFromWishlistEvent(mComic));
        }
    }

    private void onClickBuyButton() {

    }

    /**
     * Adding posts the comic's id and leaves isInCollection unchanged here. Removing asks for
     * confirmation first. On yes, the flag is cleared, the whole screen is redrawn, and then the
     * remove event is posted; on no, nothing changes.
     */
    private void onClickInCollectionButton() {

        if (!mComic.isInCollection()) {
            // Add to collection
            getBus().post(new AddComicToCollectionEvent(mComic.getId()));

        } else {

            // This is always false, because this branch runs only for a comic that is already in
            // the collection.
            final boolean isInCollection = !mComic.isInCollection();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle(R.string.are_you_sure);
            alertDialogBuilder.setMessage(R.string.copies_will_be_removed);
            alertDialogBuilder
                    .setCancelable(true)
                    .setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            mComic.setInCollection(isInCollection);
                            updateComic();
                            getBus().post(new RemoveComicFromCollectionEvent(mComic));
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }


    private void onClickReadButton() {

        // Unmarking a read comic that has a review asks for confirmation first. Because the dialog
        // answers after onClick has already redrawn, the yes handler calls updateButtons again
        // itself.
        if (mComic.isRead() && mComic.isReviewed()) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle(R.string.are_you_sure);
            alertDialogBuilder.setMessage(R.string.review_will_be_lost);
            alertDialogBuilder
                    .setCancelable(true)
                    .setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            performClickReadButton();
                            updateButtons();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            performClickReadButton();
        }
    }

    private void performClickReadButton() {

        // The flag is flipped first, and the new value decides whether the set or the unset event
        // is posted.
        mComic.setRead(!mComic.isRead());
        if (mComic.isRead()) {
            getBus().post(new SetComicAsReadEvent(mComic));
        } else {
            getBus().post(new UnsetComicAsReadEvent(mComic));
        }
    }

    /**
     * Marking as lent focuses the field, forces the keyboard open and saves at once if a name is
     * already typed. Unmarking hides the keyboard, clears the field and posts the unset event.
     * Clearing the field wakes the watcher, but the delayed save then finds empty text and posts
     * nothing.
     */
    private void onClickLentButton() {

        mComic.setLent(!mComic.isLent());
        if (mComic.isLent()) {
            mLentToView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mLentToView, InputMethodManager.SHOW_FORCED);
            updateComicAsLent();
        } else {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mLentToView.getWindowToken(), 0);
            mLentToView.setText("");
            getBus().post(new UnsetComicAsLentEvent(mComic));
        }
    }

    private void updateComicAsLent() {
        // Empty text is never stored or posted; the lent flag itself was already set by
        // onClickLentButton.
        if (StringUtils.isNotEmpty(mLentToView.getText().toString())) {
            mComic.setLentTo(mLentToView.getText().toString());
            getBus().post(new SetComicAsLentEvent(mComic));
        }
    }

    /**
     * Prefills the review screen with the text of the first review marked as the user's own, or
     * with "" when there is none or the list is null. The request code sends the result back to
     * this fragment.
     */
    private void onClickRatingButton(int rating) {
        String review = "";
        if (mComic.getReviews() != null) {
            for (Review r : mComic.getReviews()) {
                if (r.isOwn()) {
                    review = r.getReview();
                    break;
                }
            }
        }
        AddReviewActivity.startActivity(this, Constants.REQUEST_ADD_REVIEW, mComic.getId(), rating, review);
    }
}
