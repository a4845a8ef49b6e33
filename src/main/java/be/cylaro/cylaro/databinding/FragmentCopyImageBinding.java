/*
 * Wraps the fragment_copy_image layout, whose LinearLayout root holds a single PhotoView, in a
 * binding that exposes that view as image. Both inflate methods lead into bind, which finds the
 * PhotoView by id. If it is absent, bind throws a NullPointerException naming the id's resource
 * name.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

import uk.co.senab.photoview.PhotoView;

public final class FragmentCopyImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView image;

  private FragmentCopyImageBinding(@NonNull LinearLayout rootView, @NonNull PhotoView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root. A given parent only
    // provides layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_copy_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      PhotoView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reaching this line means image was found; the root must also be a LinearLayout or the cast
      // throws.
      return new FragmentCopyImageBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
