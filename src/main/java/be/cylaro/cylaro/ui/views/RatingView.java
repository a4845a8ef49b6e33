/*
 * Shows a row of five star images for a possibly fractional rating and reports taps on a star as a
 * whole-number rating. The rating and the small and black styles come from XML attributes, and
 * setRating can change the rating later; every change rebuilds all the stars through update. Each
 * star is tagged with its 1-based position, which onClick hands to the listener, if one is set. A
 * click does not change the shown rating; the listener has to call setRating for that.
 */
package be.cylaro.cylaro.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import be.cylaro.cylaro.R;

public class RatingView extends LinearLayout implements View.OnClickListener {
	private static final int MAX_RATE = 5;
	private boolean mSmall = false;
	private boolean mBlack = false;
	private double mRating = 0;
    private RatingViewListener mRatingViewListener;
	/**
	 * Stars are capped at this size once the constructor reads the star-size dimension; -1 means
	 * no cap.
	 */
	private int mMaxSize = -1;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RatingView, 0, 0);

            try {
                // The XML rating is used as given; only setRating clamps it to 0..5.
                mRating = a.getFloat(R.styleable.RatingView_ratingViewRating, 0);
                mSmall = a.getBoolean(R.styleable.RatingView_ratingViewSmall, false);
                mBlack = a.getBoolean(R.styleable.RatingView_ratingViewBlack, false);
            } finally {
                a.recycle();
            }
        }

	    // Read after the attributes and before update, so the first build already applies the cap.
	    mMaxSize = (int) getResources().getDimension(R.dimen.review_star_size);

        update();
    }

    private void update() {
    	// Update the ui with the current rating
        removeAllViews();
        for (int i = 0; i < MAX_RATE; i++) {
            ImageView ratingStar = new ImageView(getContext());
            if (mMaxSize > -1) {
                ratingStar.setMaxHeight(mMaxSize);
                ratingStar.setMaxWidth(mMaxSize);
            }
            // Star i (0-based) is lit when the rating exceeds i; for 3.5, stars 0 to 3 are lit and
            // star 4 is gray.
            if (mRating > i) {
                // The black style ignores fractions and the small flag, showing a full black star
                // for every lit position.
                if (mBlack) {
                    ratingStar.setImageResource(R.drawable.star_small_black);
                } else {
                    // Show half star for fractional ratings
                    double diff = mRating - ((int) mRating);
                    // Only the star at the integer part gets the half image: for 3.5, star 3 is
                    // half and stars 0 to 2 are full; any nonzero fraction, even 3.1, gives a half
                    // star.
                    if (((int) mRating == i) && (diff > 0)) {
                        ratingStar.setImageResource(R.drawable.half_star_small);
                    } else {
                        int fullStarID = mSmall ? R.drawable.star_small : R.drawable.rating_star_orange;
                        ratingStar.setImageResource(fullStarID);
                    }
                }
            } else {
                int grayStarID = mSmall ? R.drawable.star_small_gray : R.drawable.rating_star_grey;
                ratingStar.setImageResource(grayStarID);
            }
            // The tag is the position plus one, so tapping the first star reports 1.
            ratingStar.setTag(i + 1);
            ratingStar.setOnClickListener(this);
            addView(ratingStar);
        }
    }

    /**
     * Clamps into 0..5 before rebuilding: -1 becomes 0, 7.2 becomes 5, and 3.5 is kept.
     */
    public void setRating(double rating) {
    	// Validate param value
        if (rating < 0) {
            mRating = 0.0;
        } else {
            if (rating > MAX_RATE) {
                mRating = MAX_RATE;
            } else {
                mRating = rating;
            }
        }
        // Update with the new rating
        update();
    }

    public double getRating() {
        return mRating;
    }

    public void setRatingListener(RatingViewListener listener) {
    	mRatingViewListener = listener;
    }
    
	@Override
	public void onClick(View v) {
    	// A Rating has been selected
    	// Notify the listener and pass the selected value
    	if (mRatingViewListener != null) {
    		// Every star gets an Integer tag in update, so the cast holds for any star clicked.
    		mRatingViewListener.onClickedRating((Integer) v.getTag());
    	}
	}
	
	/// ----- Listener
    public interface RatingViewListener {
    	void onClickedRating(int rating);
    }
}
