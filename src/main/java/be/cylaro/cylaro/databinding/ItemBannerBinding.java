/*
 * Gives typed access to the views of the item_banner layout: a RoundedImageView and a TextView
 * inside a RelativeLayout root. Both inflate overloads end in bind, which looks up each child id
 * once and either builds the binding or throws. All fields are final, so one instance stays tied
 * to one view tree.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView title;

  private ItemBannerBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView image,
      @NonNull RelativeLayout item, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be worked out from it; attaching happens
    // separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // item is the root itself, not a looked-up child, so item and getRoot return the same view;
      // a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemBannerBinding((RelativeLayout) rootView, image, item, title);
    }
    // getResourceName turns the int id back into its qualified resource name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
