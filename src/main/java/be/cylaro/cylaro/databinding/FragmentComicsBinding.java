/*
 * Gives typed access to the comics list layout: a RelativeLayout root containing a RecyclerView, a
 * SwipeRefreshLayout and an included search-empty layout. bind finds the three children by id in
 * order and wraps the included one in its own ViewSearchEmptyBinding. If a child is missing, it
 * throws an exception naming the first id it cannot find.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;

public final class FragmentComicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView comicsList;

  /**
   * A nested binding for the included layout rather than a view; its views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final ViewSearchEmptyBinding searchEmpty;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentComicsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView comicsList, @NonNull ViewSearchEmptyBinding searchEmpty,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.comicsList = comicsList;
    this.searchEmpty = searchEmpty;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own RelativeLayout; if
    // attachToParent is true, parent must be non-null for the addView step.
    View root = inflater.inflate(R.layout.fragment_comics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comics_list;
      RecyclerView comicsList = ViewBindings.findChildViewById(rootView, id);
      if (comicsList == null) {
        break missingId;
      }

      id = R.id.search_empty;
      View searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }
      // The included view found under search_empty is handed to ViewSearchEmptyBinding.bind to
      // build the nested holder. This runs before swipe_refresh_layout is looked up, so any
      // exception from that call comes first.
      ViewSearchEmptyBinding binding_searchEmpty = ViewSearchEmptyBinding.bind(searchEmpty);

      id = R.id.swipe_refresh_layout;
      // Unlike the reviews layout, the SwipeRefreshLayout here is a child found by id, not the
      // root.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a root of another type throws
      // ClassCastException after all lookups have succeeded.
      return new FragmentComicsBinding((RelativeLayout) rootView, comicsList, binding_searchEmpty,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
