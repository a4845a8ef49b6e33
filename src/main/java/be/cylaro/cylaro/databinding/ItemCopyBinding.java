/*
 * Holds direct references to the views of the item_copy layout, a RelativeLayout row with a cover
 * image, three badge images, and state and title texts. inflate builds the tree and passes it to
 * bind. bind looks up each required view by ID in field order and throws on the first one absent,
 * so a returned binding never has a null field. The root is exposed both through getRoot and
 * through the item field, which hold the same object.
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

public final class ItemCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView badgeFirstPrint;

  @NonNull
  public final ImageView badgeLuxe;

  @NonNull
  public final ImageView badgeSigned;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  private ItemCopyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badgeFirstPrint,
      @NonNull ImageView badgeLuxe, @NonNull ImageView badgeSigned, @NonNull ImageView cover,
      @NonNull RelativeLayout item, @NonNull TextView state, @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeFirstPrint = badgeFirstPrint;
    this.badgeLuxe = badgeLuxe;
    this.badgeSigned = badgeSigned;
    this.cover = cover;
    this.item = item;
    this.state = state;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root's own layout params are therefore not
    // resolved against any container, and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attaching is left
    // to the next step so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_copy, parent, false);
    // A null parent together with attachToParent true fails on addView, so callers asking to
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      ImageView badgeFirstPrint = ViewBindings.findChildViewById(rootView, R.id.badge_first_print);
      if (badgeFirstPrint == null) {
        id = R.id.badge_first_print;
        break missingId;
      }

      ImageView badgeLuxe = ViewBindings.findChildViewById(rootView, R.id.badge_luxe);
      if (badgeLuxe == null) {
        id = R.id.badge_luxe;
        break missingId;
      }

      ImageView badgeSigned = ViewBindings.findChildViewById(rootView, R.id.badge_signed);
      if (badgeSigned == null) {
        id = R.id.badge_signed;
        break missingId;
      }

      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        id = R.id.cover;
        break missingId;
      }

      // The root doubles as the item view, so no lookup or null check is needed. This cast throws
      // ClassCastException if the view passed to bind is not a RelativeLayout, before state and
      // title are checked.
      RelativeLayout item = (RelativeLayout) rootView;

      TextView state = ViewBindings.findChildViewById(rootView, R.id.state);
      if (state == null) {
        id = R.id.state;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new ItemCopyBinding((RelativeLayout) rootView, badgeFirstPrint, badgeLuxe,
          badgeSigned, cover, item, state, title);
    }
    // Turns the numeric ID into its resource name so the exception names the view. For example, a
    // layout without a title view yields "Missing required view with ID: <package>:id/title", once
    // all earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
