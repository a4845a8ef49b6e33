/*
 * Gives typed access to the comic reviews layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView with id comics_list. inflate builds the view tree and hands it to bind, which looks
 * up the list and throws, naming the id, if the list is missing.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

public final class FragmentComicReviewsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView comicsList;

  /**
   * The same object as rootView; bind takes it from the root by a cast rather than by an id
   * lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentComicReviewsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView comicsList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.comicsList = comicsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; when attachToParent is true the root
    // is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.fragment_comic_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicReviewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comics_list;
      RecyclerView comicsList = ViewBindings.findChildViewById(rootView, id);
      if (comicsList == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentComicReviewsBinding((SwipeRefreshLayout) rootView, comicsList,
          swipeRefreshLayout);
    }
    // Only reached after a break, with id still set to comics_list, which is the only lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
