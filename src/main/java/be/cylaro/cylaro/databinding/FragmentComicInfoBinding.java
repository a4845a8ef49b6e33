/*
 * Holds typed references to the views of the comic info layout, so callers reach them as fields
 * instead of looking each one up by id. The inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by id in a fixed order, then either builds the holder or
 * throws an exception naming the first view it could not find. The outermost view is a ScrollView,
 * kept privately and returned by getRoot. Every field is final and set once in the private
 * constructor, so instances come only from inflate or bind.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.RatingView;
import be.cylaro.cylaro.ui.widget.FontEditText;

public final class FragmentComicInfoBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the same passed-in root for both
   * this field and scrollview, so they are one object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RatingView averageRating;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView expected;

  @NonNull
  public final ImageView inCollectionButton;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TableLayout infoTable;

  @NonNull
  public final TextView lentButton;

  /**
   * Typed as the app's FontEditText, so the view under lent_to must be of that class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FontEditText lentTo;

  @NonNull
  public final LinearLayout lentToLayout;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView number;

  @NonNull
  public final RatingView rating;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView readButton;

  @NonNull
  public final ImageView recommended;

  /**
   * A RelativeLayout child whose id is root; it is a different view from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * The very same ScrollView as rootView rather than a child found by id, so changes through
   * either reference affect the one view.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView summaryContent;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView wishlistButton;

  /**
   * Private so instances only come from bind, which has already checked every argument for null;
   * the constructor only copies references.
   */
  private FragmentComicInfoBinding(@NonNull ScrollView rootView, @NonNull RatingView averageRating,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView cover, @NonNull TextView expected,
      @NonNull ImageView inCollectionButton, @NonNull TextView infoLabel,
      @NonNull TableLayout infoTable, @NonNull TextView lentButton, @NonNull FontEditText lentTo,
      @NonNull LinearLayout lentToLayout, @NonNull View line1, @NonNull View line2,
      @NonNull TextView number, @NonNull RatingView rating, @NonNull TextView ratingCount,
      @NonNull LinearLayout ratingLayout, @NonNull TextView readButton,
      @NonNull ImageView recommended, @NonNull RelativeLayout root, @NonNull ScrollView scrollview,
      @NonNull TextView summaryContent, @NonNull TextView summaryLabel, @NonNull TextView title,
      @NonNull ImageView wishlistButton) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.buttonsLayout = buttonsLayout;
    this.cover = cover;
    this.expected = expected;
    this.inCollectionButton = inCollectionButton;
    this.infoLabel = infoLabel;
    this.infoTable = infoTable;
    this.lentButton = lentButton;
    this.lentTo = lentTo;
    this.lentToLayout = lentToLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.number = number;
    this.rating = rating;
    this.ratingCount = ratingCount;
    this.ratingLayout = ratingLayout;
    this.readButton = readButton;
    this.recommended = recommended;
    this.root = root;
    this.scrollview = scrollview;
    this.summaryContent = summaryContent;
    this.summaryLabel = summaryLabel;
    this.title = title;
    this.wishlistButton = wishlistButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is not attached and its root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentComicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and, when asked, adds the root by hand afterwards, so bind always receives
   * the layout's own root rather than the parent.
   */
  @NonNull
  public static FragmentComicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the root's layout parameters can be computed from it, even though
    // attaching is deferred.
    View root = inflater.inflate(R.layout.fragment_comic_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out it still holds exactly the id of the
    // missing view.
    int id;
    // A null lookup breaks out of this labeled block and falls through to the throw below;
    // reaching the return means every required view was found. Lookups stop at the first miss, so
    // if both cover and title are absent, id still holds R.id.cover and only cover is reported.
    missingId: {
      id = R.id.average_rating;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no match is found instead of throwing.
      RatingView averageRating = ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.expected;
      TextView expected = ViewBindings.findChildViewById(rootView, id);
      if (expected == null) {
        break missingId;
      }

      id = R.id.in_collection_button;
      ImageView inCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (inCollectionButton == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.info_table;
      TableLayout infoTable = ViewBindings.findChildViewById(rootView, id);
      if (infoTable == null) {
        break missingId;
      }

      id = R.id.lent_button;
      TextView lentButton = ViewBindings.findChildViewById(rootView, id);
      if (lentButton == null) {
        break missingId;
      }

      id = R.id.lent_to;
      FontEditText lentTo = ViewBindings.findChildViewById(rootView, id);
      if (lentTo == null) {
        break missingId;
      }

      id = R.id.lent_to_layout;
      LinearLayout lentToLayout = ViewBindings.findChildViewById(rootView, id);
      if (lentToLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 and line2 are typed as plain View, so any view class under these ids is accepted.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_count;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.read_button;
      TextView readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.recommended;
      ImageView recommended = ViewBindings.findChildViewById(rootView, id);
      if (recommended == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The scrollview field is the root itself, so this cast throws ClassCastException if bind is
      // handed a root that is not a ScrollView, before the remaining lookups run.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.summary_content;
      TextView summaryContent = ViewBindings.findChildViewById(rootView, id);
      if (summaryContent == null) {
        break missingId;
      }

      id = R.id.summary_label;
      TextView summaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (summaryLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wishlist_button;
      ImageView wishlistButton = ViewBindings.findChildViewById(rootView, id);
      if (wishlistButton == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field, giving getRoot and scrollview the
      // same object.
      return new FragmentComicInfoBinding((ScrollView) rootView, averageRating, buttonsLayout,
          cover, expected, inCollectionButton, infoLabel, infoTable, lentButton, lentTo,
          lentToLayout, line1, line2, number, rating, ratingCount, ratingLayout, readButton,
          recommended, root, scrollview, summaryContent, summaryLabel, title, wishlistButton);
    }
    // Turns the numeric id of the missing view into its resource name; for example, a missing
    // cover gives a name of the form package:id/cover for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled holder, so every public field of a returned
    // instance is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
