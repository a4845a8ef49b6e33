/*
 * Binds the item_horizontal_serie layout, a RelativeLayout with a cover image, title and type
 * texts and a dummy_for_height text, to typed fields. inflate creates the tree, optionally adds it
 * to a parent, and delegates to bind. bind fetches the four child views and fails with a
 * NullPointerException naming the first missing ID. item and the root are the same view.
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

public final class ItemHorizontalSerieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView dummyForHeight;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private ItemHorizontalSerieBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cover,
      @NonNull TextView dummyForHeight, @NonNull RelativeLayout item, @NonNull TextView title,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.cover = cover;
    this.dummyForHeight = dummyForHeight;
    this.item = item;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalSerieBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the returned root stands alone
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorizontalSerieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent here only shapes the root's layout params; attaching is done by hand below
    // so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.item_horizontal_serie, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalSerieBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      // No check follows because the root cannot be missing. A root of another class fails at this
      // cast, before title and type are looked up.
      RelativeLayout item = (RelativeLayout) rootView;

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView type = ViewBindings.findChildViewById(rootView, R.id.type);
      if (type == null) {
        id = R.id.type;
        break missingId;
      }

      return new ItemHorizontalSerieBinding((RelativeLayout) rootView, cover, dummyForHeight, item,
          title, type);
    }
    // Only the first gap is reported. For example, if both title and type were absent, the message
    // names title alone because the block exits at that first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
