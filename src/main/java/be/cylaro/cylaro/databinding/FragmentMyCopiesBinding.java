/*
 * Binds the fragment_my_copies layout, whose root is the RecyclerView itself. So rootView and
 * copiesList are the same object reached by two names. bind does no id lookup: it checks for a
 * null root and casts.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import be.cylaro.cylaro.R;

public final class FragmentMyCopiesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView copiesList;

  private FragmentMyCopiesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView copiesList) {
    this.rootView = rootView;
    this.copiesList = copiesList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCopiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCopiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_copies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCopiesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the list, so no search is done. If the layout's root were any other type,
    // this cast would throw ClassCastException.
    RecyclerView copiesList = (RecyclerView) rootView;

    return new FragmentMyCopiesBinding((RecyclerView) rootView, copiesList);
  }
}
