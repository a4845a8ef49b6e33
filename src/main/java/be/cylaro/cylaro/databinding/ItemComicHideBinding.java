/*
 * Gives typed access to the item_comic_hide layout: a cover, a hide_toggle image, a number and a
 * title under a RelativeLayout root. The inflate overloads pass the inflated root to bind. bind
 * finds four child ids in order and throws at the first one missing, naming it. The root is also
 * stored as item.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

public final class ItemComicHideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView hideToggle;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView title;

  private ItemComicHideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull ImageView hideToggle, @NonNull RelativeLayout item, @NonNull TextView number,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.hideToggle = hideToggle;
    this.item = item;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComicHideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComicHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attachToParent is applied by hand below, so setting
    // it to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comic_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComicHideBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      // If several ids are absent, the earliest check wins; a layout without cover or title
      // reports cover.
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.hide_toggle;
      // hide_toggle is looked up as an ImageView, so a view of another class under this id throws
      // ClassCastException here.
      ImageView hideToggle = ViewBindings.findChildViewById(rootView, id);
      if (hideToggle == null) {
        break missingId;
      }

      // item is not looked up: it is the root cast to RelativeLayout, so item and getRoot return
      // the same view.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // cover and hideToggle are both ImageViews, and number and title are both TextViews, so
      // swapping either pair still compiles; keep this order in step with the constructor.
      return new ItemComicHideBinding((RelativeLayout) rootView, cover, hideToggle, item, number,
          title);
    }
    // Only reached through a break; getResourceName turns the leftover id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
