/*
 * Binds the item_prize layout, a LinearLayout holding an AspectRatioImageView cover and a title
 * text. inflate builds the tree, optionally attaches it, and returns what bind produces. bind
 * resolves cover, then title, and throws a NullPointerException naming the first missing one.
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
import be.cylaro.cylaro.ui.widget.AspectRatioImageView;

public final class ItemPrizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the project's AspectRatioImageView type, so a plain ImageView under the cover ID
   * makes the lookup assignment fail with ClassCastException.
   */
  @NonNull
  public final AspectRatioImageView cover;

  @NonNull
  public final TextView title;

  private ItemPrizeBinding(@NonNull LinearLayout rootView, @NonNull AspectRatioImageView cover,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is a separate step so bind
    // gets the inflated LinearLayout.
    View root = inflater.inflate(R.layout.item_prize, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      AspectRatioImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        id = R.id.cover;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Both lookups succeeded by this point. The root must be a LinearLayout for this cast to
      // succeed, and no separate item alias of it is exposed.
      return new ItemPrizeBinding((LinearLayout) rootView, cover, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
