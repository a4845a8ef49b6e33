/*
 * Gives typed access to the item_info layout, a LinearLayout with top and bottom TextViews.
 * inflate produces the root and routes it through bind. bind looks up bottom, then top, exposes
 * the root also as item, and throws naming the first missing ID.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView top;

  private ItemInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bottom,
      @NonNull LinearLayout item, @NonNull TextView top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.item = item;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater derive layout params for the root; attaching is handled on
    // the next lines so bind always gets the inflated LinearLayout.
    View root = inflater.inflate(R.layout.item_info, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      TextView bottom = ViewBindings.findChildViewById(rootView, R.id.bottom);
      if (bottom == null) {
        id = R.id.bottom;
        break missingId;
      }

      // Resolved between the two lookups. The cast throws ClassCastException if bind is given a
      // root that is not a LinearLayout, even when bottom was found.
      LinearLayout item = (LinearLayout) rootView;

      TextView top = ViewBindings.findChildViewById(rootView, R.id.top);
      if (top == null) {
        id = R.id.top;
        break missingId;
      }

      return new ItemInfoBinding((LinearLayout) rootView, bottom, item, top);
    }
    // The message carries the resource name, not the number. For example, a missing top view is
    // reported as "<package>:id/top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
