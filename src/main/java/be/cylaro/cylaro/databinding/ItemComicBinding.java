/*
 * Gives typed access to the views of the item_comic layout: a cover image, title, number, expected
 * text, status icons, a bottom info row, a QuantityView and a RatingView, all under a
 * RelativeLayout root. Both inflate overloads pass the inflated root to bind. bind looks up ten
 * child ids in a fixed order and stops at the first one missing, reporting it by name. It also
 * stores the root a second time as item, so callers can reach the root through that field or
 * through getRoot.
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
import be.cylaro.cylaro.ui.widget.QuantityView;

public final class ItemComicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView expected;

  @NonNull
  public final ImageView inCollection;

  @NonNull
  public final ImageView inCollectionSmall;

  @NonNull
  public final ImageView inWishlistSmall;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout layoutBottomInfo;

  @NonNull
  public final TextView number;

  @NonNull
  public final QuantityView quantity;

  @NonNull
  public final RatingView rating;

  @NonNull
  public final ImageView recommended;

  @NonNull
  public final TextView title;

  private ItemComicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull TextView expected, @NonNull ImageView inCollection,
      @NonNull ImageView inCollectionSmall, @NonNull ImageView inWishlistSmall,
      @NonNull RelativeLayout item, @NonNull LinearLayout layoutBottomInfo,
      @NonNull TextView number, @NonNull QuantityView quantity, @NonNull RatingView rating,
      @NonNull ImageView recommended, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.expected = expected;
    this.inCollection = inCollection;
    this.inCollectionSmall = inCollectionSmall;
    this.inWishlistSmall = inWishlistSmall;
    this.item = item;
    this.layoutBottomInfo = layoutBottomInfo;
    this.number = number;
    this.quantity = quantity;
    this.rating = rating;
    this.recommended = recommended;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; the parent argument only supplies layout
    // params, and attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComicBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      // The order of lookups sets which id is reported: if cover and title are both absent, cover
      // is named, because its check runs first.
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

      id = R.id.in_collection;
      ImageView inCollection = ViewBindings.findChildViewById(rootView, id);
      if (inCollection == null) {
        break missingId;
      }

      // in_collection and in_collection_small are separate ids, and each must exist even though
      // both are ImageViews.
      id = R.id.in_collection_small;
      ImageView inCollectionSmall = ViewBindings.findChildViewById(rootView, id);
      if (inCollectionSmall == null) {
        break missingId;
      }

      id = R.id.in_wishlist_small;
      ImageView inWishlistSmall = ViewBindings.findChildViewById(rootView, id);
      if (inWishlistSmall == null) {
        break missingId;
      }

      // No lookup here: item is the root itself, so it and getRoot refer to the same view, and the
      // cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.layout_bottom_info;
      LinearLayout layoutBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomInfo == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.quantity;
      // The generic lookup takes its type from this variable, so a view with this id must be a
      // QuantityView or this line throws ClassCastException.
      QuantityView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.rating;
      // Same rule for the project's RatingView: a different class under this id fails the cast
      // here instead of the missing-view exception.
      RatingView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.recommended;
      ImageView recommended = ViewBindings.findChildViewById(rootView, id);
      if (recommended == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Several arguments share a type, so a wrong order still compiles but wires the wrong views;
      // this list must follow the constructor's parameter order.
      return new ItemComicBinding((RelativeLayout) rootView, cover, expected, inCollection,
          inCollectionSmall, inWishlistSmall, item, layoutBottomInfo, number, quantity, rating,
          recommended, title);
    }
    // Reached only through a break, with id still holding the constant that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
