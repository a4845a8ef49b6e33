/*
 * Binds the fragment_nuts layout: a RelativeLayout root holding a RecyclerView list, a
 * SwipeRefreshLayout and the TextView textEmpty. The inflate methods create the tree and pass it
 * to bind, which resolves the three ids in turn. It either returns the binding or throws a
 * NullPointerException naming the first id not found.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

public final class FragmentNutsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView nutsList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textEmpty;

  private FragmentNutsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView nutsList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.nutsList = nutsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself, and a non-null parent
    // only lends layout params. attachToParent true relies on parent being set for addView.
    View root = inflater.inflate(R.layout.fragment_nuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNutsBinding bind(@NonNull View rootView) {
    int id;
    // With nuts_list present but swipe_refresh_layout absent, id holds the second id at the break.
    // The message then names swipe_refresh_layout, and text_empty is never checked.
    missingId: {
      id = R.id.nuts_list;
      RecyclerView nutsList = ViewBindings.findChildViewById(rootView, id);
      if (nutsList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // All three views have been found by this point; the root must still be a RelativeLayout for
      // the cast to succeed.
      return new FragmentNutsBinding((RelativeLayout) rootView, nutsList, swipeRefreshLayout,
          textEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
