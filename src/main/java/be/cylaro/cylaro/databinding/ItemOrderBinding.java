/*
 * Binds the item_order layout, a RelativeLayout row with description, price and refId texts and a
 * paymentStatus image. inflate builds the view tree and passes it to bind. bind looks up
 * description, payment_status, price and ref_id in that order. It throws a NullPointerException
 * with the resource name of the first one absent; otherwise every field of the returned binding is
 * non-null. The item field is the root itself.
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

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout item;

  /**
   * Must be an ImageView or a subclass under payment_status. Another view type fails the implicit
   * cast at lookup with ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final ImageView paymentStatus;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView refId;

  private ItemOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull RelativeLayout item, @NonNull ImageView paymentStatus, @NonNull TextView price,
      @NonNull TextView refId) {
    this.rootView = rootView;
    this.description = description;
    this.item = item;
    this.paymentStatus = paymentStatus;
    this.price = price;
    this.refId = refId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attach, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only; attaching is done explicitly on the next
    // lines so the inflated row is what gets bound.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      // No lookup is needed since the row root is the item; the cast fails with ClassCastException
      // if bind receives a non-RelativeLayout root.
      RelativeLayout item = (RelativeLayout) rootView;

      ImageView paymentStatus = ViewBindings.findChildViewById(rootView, R.id.payment_status);
      if (paymentStatus == null) {
        id = R.id.payment_status;
        break missingId;
      }

      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        id = R.id.price;
        break missingId;
      }

      TextView refId = ViewBindings.findChildViewById(rootView, R.id.ref_id);
      if (refId == null) {
        id = R.id.ref_id;
        break missingId;
      }

      return new ItemOrderBinding((RelativeLayout) rootView, description, item, paymentStatus,
          price, refId);
    }
    // Only the first missing view is named. For example, if both price and ref_id are absent, the
    // message names price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
