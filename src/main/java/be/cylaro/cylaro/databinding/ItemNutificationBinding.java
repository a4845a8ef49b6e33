/*
 * Binds the item_nutification layout, a RelativeLayout row with a cover image and date, message
 * and type texts, to typed fields. inflate inflates the layout and hands the root to bind. bind
 * finds the children in the order cover, date, message, type, and throws a NullPointerException
 * naming the first missing one. The root is held twice, as rootView behind getRoot and as the
 * public item field.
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

public final class ItemNutificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView date;

  /**
   * Same object as the root, so listeners or styling set on it apply to the whole row.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView type;

  private ItemNutificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull TextView date, @NonNull RelativeLayout item, @NonNull TextView message,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.cover = cover;
    this.date = date;
    this.item = item;
    this.message = message;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create suitable layout params; the actual add is
    // optional and happens next.
    View root = inflater.inflate(R.layout.item_nutification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutificationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        id = R.id.cover;
        break missingId;
      }

      TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
      if (date == null) {
        id = R.id.date;
        break missingId;
      }

      // Taken between date and message. A root that is not a RelativeLayout makes this cast throw
      // before message and type are checked.
      RelativeLayout item = (RelativeLayout) rootView;

      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }

      TextView type = ViewBindings.findChildViewById(rootView, R.id.type);
      if (type == null) {
        id = R.id.type;
        break missingId;
      }

      return new ItemNutificationBinding((RelativeLayout) rootView, cover, date, item, message,
          type);
    }
    // For example, with a layout lacking date, cover is found, the date lookup fails, and the
    // message ends with id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
