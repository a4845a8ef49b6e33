package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.cylaro.cylaro.R;

/**
 * Binding for view_search_empty, a single TextView shown when a search finds nothing. It has no
 * children to look up.
 */
public final class ViewSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSearchEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a TextView fails with ClassCastException.
   */
  @NonNull
  public static ViewSearchEmptyBinding bind(@NonNull View rootView) {
    return new ViewSearchEmptyBinding((TextView) rootView);
  }
}
