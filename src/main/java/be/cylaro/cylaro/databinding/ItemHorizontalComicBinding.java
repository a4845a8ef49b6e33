/*
 * Binds the item_horizontal_comic layout to typed fields. The layout is a RelativeLayout card with
 * a cover, comic and series titles, a RatingView, small collection, wishlist and recommended
 * images, a border view, a bottom info row and a dummy_for_height text. Callers get an instance
 * from inflate, or from bind when they already hold the inflated root, and then set content
 * through the public fields. bind checks the ten looked-up views one after another in field order
 * and stops at the first missing one. item is taken from the root rather than looked up, so it is
 * the same object getRoot returns.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.RatingView;

public final class ItemHorizontalComicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View border;

  @NonNull
  public final TextView comicTitle;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView dummyForHeight;

  @NonNull
  public final ImageView inCollectionSmall;

  @NonNull
  public final ImageView inWishlistSmall;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout layoutBottomInfo;

  /**
   * Declared with the project's RatingView type. The generic lookup result is cast to this type on
   * assignment, so a view of a different class under the rating ID fails with ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final RatingView rating;

  @NonNull
  public final ImageView recommended;

  @NonNull
  public final TextView serieTitle;

  private ItemHorizontalComicBinding(@NonNull RelativeLayout rootView, @NonNull View border,
      @NonNull TextView comicTitle, @NonNull ImageView cover, @NonNull TextView dummyForHeight,
      @NonNull ImageView inCollectionSmall, @NonNull ImageView inWishlistSmall,
      @NonNull RelativeLayout item, @NonNull LinearLayout layoutBottomInfo,
      @NonNull RatingView rating, @NonNull ImageView recommended, @NonNull TextView serieTitle) {
    this.rootView = rootView;
    this.border = border;
    this.comicTitle = comicTitle;
    this.cover = cover;
    this.dummyForHeight = dummyForHeight;
    this.inCollectionSmall = inCollectionSmall;
    this.inWishlistSmall = inWishlistSmall;
    this.item = item;
    this.layoutBottomInfo = layoutBottomInfo;
    this.rating = rating;
    this.recommended = recommended;
    this.serieTitle = serieTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalComicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and nothing is
    // attached; the caller adds getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params fitting it; attaching
    // happens in the next step, so root stays the inflated card.
    View root = inflater.inflate(R.layout.item_horizontal_comic, parent, false);
    if (attachToParent) {
      // parent is used unguarded here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalComicBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      View border = ViewBindings.findChildViewById(rootView, R.id.border);
      if (border == null) {
        id = R.id.border;
        break missingId;
      }

      TextView comicTitle = ViewBindings.findChildViewById(rootView, R.id.comic_title);
      if (comicTitle == null) {
        id = R.id.comic_title;
        break missingId;
      }

      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        id = R.id.cover;
        break missingId;
      }

      TextView dummyForHeight = ViewBindings.findChildViewById(rootView, R.id.dummy_for_height);
      if (dummyForHeight == null) {
        id = R.id.dummy_for_height;
        break missingId;
      }

      ImageView inCollectionSmall = ViewBindings.findChildViewById(rootView, R.id.in_collection_small);
      if (inCollectionSmall == null) {
        id = R.id.in_collection_small;
        break missingId;
      }

      ImageView inWishlistSmall = ViewBindings.findChildViewById(rootView, R.id.in_wishlist_small);
      if (inWishlistSmall == null) {
        id = R.id.in_wishlist_small;
        break missingId;
      }

      // No lookup is needed because the card root is the item. A root that is not a RelativeLayout
      // throws ClassCastException at this cast, before the later lookups run.
      RelativeLayout item = (RelativeLayout) rootView;

      LinearLayout layoutBottomInfo = ViewBindings.findChildViewById(rootView, R.id.layout_bottom_info);
      if (layoutBottomInfo == null) {
        id = R.id.layout_bottom_info;
        break missingId;
      }

      RatingView rating = ViewBindings.findChildViewById(rootView, R.id.rating);
      if (rating == null) {
        id = R.id.rating;
        break missingId;
      }

      ImageView recommended = ViewBindings.findChildViewById(rootView, R.id.recommended);
      if (recommended == null) {
        id = R.id.recommended;
        break missingId;
      }

      TextView serieTitle = ViewBindings.findChildViewById(rootView, R.id.serie_title);
      if (serieTitle == null) {
        id = R.id.serie_title;
        break missingId;
      }

      return new ItemHorizontalComicBinding((RelativeLayout) rootView, border, comicTitle, cover,
          dummyForHeight, inCollectionSmall, inWishlistSmall, item, layoutBottomInfo, rating,
          recommended, serieTitle);
    }
    // Only the first failure is reported. For example, if rating is absent, the seven lookups
    // before it succeed and the message names the rating ID, even if recommended or serie_title
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
