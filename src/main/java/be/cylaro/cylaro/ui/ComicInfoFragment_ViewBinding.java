/*
 * Connects ComicInfoFragment's view fields to the views of an inflated layout, and clears them
 * again. The constructor looks up each id in source and assigns it to the matching field. The
 * field name and expected class are passed along, so a view that is missing or of another type
 * raises an error naming that field. unbind drops the target reference and then nulls every field,
 * and a second call fails.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.RatingView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ComicInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the marker that the bindings are still
   * live.
   */
  private ComicInfoFragment target;

  public ComicInfoFragment_ViewBinding(ComicInfoFragment target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.mWishlistButton = Utils.findRequiredViewAsType(source, R.id.wishlist_button, "field 'mWishlistButton'", ImageView.class);
    target.mInCollectionButton = Utils.findRequiredViewAsType(source, R.id.in_collection_button, "field 'mInCollectionButton'", ImageView.class);
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCoverView'", ImageView.class);
    target.mRecommendedView = Utils.findRequiredViewAsType(source, R.id.recommended, "field 'mRecommendedView'", ImageView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberView'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mExpectedView = Utils.findRequiredViewAsType(source, R.id.expected, "field 'mExpectedView'", TextView.class);
    target.mAverageRatingView = Utils.findRequiredViewAsType(source, R.id.average_rating, "field 'mAverageRatingView'", RatingView.class);
    target.mRatingCount = Utils.findRequiredViewAsType(source, R.id.rating_count, "field 'mRatingCount'", TextView.class);
    target.mReadButton = Utils.findRequiredViewAsType(source, R.id.read_button, "field 'mReadButton'", TextView.class);
    target.mLentButton = Utils.findRequiredViewAsType(source, R.id.lent_button, "field 'mLentButton'", TextView.class);
    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.summary_content, "field 'mSummaryView'", TextView.class);
    target.mInfoTableLayout = Utils.findRequiredViewAsType(source, R.id.info_table, "field 'mInfoTableLayout'", TableLayout.class);
    target.mRatingLayout = Utils.findRequiredViewAsType(source, R.id.rating_layout, "field 'mRatingLayout'", LinearLayout.class);
    target.mRatingView = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRatingView'", RatingView.class);
    target.mLentToLayout = Utils.findRequiredViewAsType(source, R.id.lent_to_layout, "field 'mLentToLayout'", LinearLayout.class);
    target.mLentToView = Utils.findRequiredViewAsType(source, R.id.lent_to, "field 'mLentToView'", EditText.class);
  }

  @Override
  public void unbind() {
    ComicInfoFragment target = this.target;
    // A second unbind throws instead of passing silently, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call hits the
    // check above.
    this.target = null;

    target.mRootView = null;
    target.mScrollView = null;
    target.mWishlistButton = null;
    target.mInCollectionButton = null;
    target.mCoverView = null;
    target.mRecommendedView = null;
    target.mNumberView = null;
    target.mTitleView = null;
    target.mExpectedView = null;
    target.mAverageRatingView = null;
    target.mRatingCount = null;
    target.mReadButton = null;
    target.mLentButton = null;
    target.mSummaryView = null;
    target.mInfoTableLayout = null;
    target.mRatingLayout = null;
    target.mRatingView = null;
    target.mLentToLayout = null;
    target.mLentToView = null;
  }
}
