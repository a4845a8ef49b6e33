/*
 * Connects the fragment_my_collection layout to nineteen typed views under a RelativeLayout root.
 * These are eleven CollectionScroller rows, a RecyclerView plus a LineView and label for
 * statistics, a series button and its count, a SwipeRefreshLayout, a NestedScrollView and a
 * separate ScrollView. Either inflate method creates the tree and hands it to bind; bind can also
 * take a tree inflated elsewhere. bind looks the nineteen ids up in alphabetical order of their
 * names and gives up at the first one missing. So a binding exists only when the whole set was
 * found, and the reported id is the alphabetically first absent one.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.views.LineView;
import be.cylaro.cylaro.ui.widget.CollectionScroller;

/**
 * Holds only final references; the views belong to the inflated tree, and the binding adds no
 * state of its own.
 */
public final class FragmentMyCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Eleven fields share the CollectionScroller type and are found by id alone. If two ids were
   * swapped in the layout, bind would still succeed but each field would point at the other row.
   */
  @NonNull
  public final CollectionScroller bestCollection;

  /**
   * collectionEmptyScroller is typed as a plain ScrollView while scrollView is a NestedScrollView;
   * they are looked up separately and are distinct fields.
   */
  @NonNull
  public final ScrollView collectionEmptyScroller;

  @NonNull
  public final CollectionScroller doubleCollection;

  @NonNull
  public final CollectionScroller expectedCollection;

  @NonNull
  public final CollectionScroller firstEditionCollection;

  @NonNull
  public final CollectionScroller inCollection;

  @NonNull
  public final CollectionScroller lentCollection;

  @NonNull
  public final CollectionScroller luxeCollection;

  @NonNull
  public final CollectionScroller missingCollection;

  /**
   * mySeriesButton is bound as a RelativeLayout, not a Button, so any click handling is set on the
   * layout itself.
   */
  @NonNull
  public final RelativeLayout mySeriesButton;

  @NonNull
  public final TextView mySeriesCount;

  @NonNull
  public final CollectionScroller reviewsCollection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CollectionScroller signedCollection;

  @NonNull
  public final LineView statsCompletion;

  @NonNull
  public final TextView statsCompletionLabel;

  @NonNull
  public final RecyclerView statsList;

  /**
   * swipeRefreshLayout is found by id like the others, so it sits somewhere below the root rather
   * than being the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CollectionScroller unreadCollection;

  /**
   * Parameters arrive in the same alphabetical order bind uses for its lookups. Adding a view
   * means extending the field list, this constructor and bind together.
   */
  private FragmentMyCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull CollectionScroller bestCollection,
      @NonNull ScrollView collectionEmptyScroller,
      @NonNull CollectionScroller doubleCollection,
      @NonNull CollectionScroller expectedCollection,
      @NonNull CollectionScroller firstEditionCollection,
      @NonNull CollectionScroller inCollection, @NonNull CollectionScroller lentCollection,
      @NonNull CollectionScroller luxeCollection,
      @NonNull CollectionScroller missingCollection, @NonNull RelativeLayout mySeriesButton,
      @NonNull TextView mySeriesCount, @NonNull CollectionScroller reviewsCollection,
      @NonNull NestedScrollView scrollView, @NonNull CollectionScroller signedCollection,
      @NonNull LineView statsCompletion, @NonNull TextView statsCompletionLabel,
      @NonNull RecyclerView statsList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull CollectionScroller unreadCollection) {
    this.rootView = rootView;
    this.bestCollection = bestCollection;
    this.collectionEmptyScroller = collectionEmptyScroller;
    this.doubleCollection = doubleCollection;
    this.expectedCollection = expectedCollection;
    this.firstEditionCollection = firstEditionCollection;
    this.inCollection = inCollection;
    this.lentCollection = lentCollection;
    this.luxeCollection = luxeCollection;
    this.missingCollection = missingCollection;
    this.mySeriesButton = mySeriesButton;
    this.mySeriesCount = mySeriesCount;
    this.reviewsCollection = reviewsCollection;
    this.scrollView = scrollView;
    this.signedCollection = signedCollection;
    this.statsCompletion = statsCompletion;
    this.statsCompletionLabel = statsCompletionLabel;
    this.statsList = statsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.unreadCollection = unreadCollection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent drops the root's layout_ attributes and leaves attaching to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever attachToParent is, so the inflater returns the RelativeLayout root
    // rather than parent. attachToParent true then adds the root by hand and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCollectionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so at any break it still names the view just sought. For
    // example, if stats_list is absent, sixteen lookups succeed and the break fires at the
    // seventeenth. The message then names stats_list, and swipe_refresh_layout and
    // unread_collection are never checked.
    missingId: {
      id = R.id.best_collection;
      CollectionScroller bestCollection = ViewBindings.findChildViewById(rootView, id);
      if (bestCollection == null) {
        break missingId;
      }

      id = R.id.collection_empty_scroller;
      ScrollView collectionEmptyScroller = ViewBindings.findChildViewById(rootView, id);
      if (collectionEmptyScroller == null) {
        break missingId;
      }

      id = R.id.double_collection;
      CollectionScroller doubleCollection = ViewBindings.findChildViewById(rootView, id);
      if (doubleCollection == null) {
        break missingId;
      }

      id = R.id.expected_collection;
      CollectionScroller expectedCollection = ViewBindings.findChildViewById(rootView, id);
      if (expectedCollection == null) {
        break missingId;
      }

      id = R.id.first_edition_collection;
      CollectionScroller firstEditionCollection = ViewBindings.findChildViewById(rootView, id);
      if (firstEditionCollection == null) {
        break missingId;
      }

      id = R.id.in_collection;
      CollectionScroller inCollection = ViewBindings.findChildViewById(rootView, id);
      if (inCollection == null) {
        break missingId;
      }

      id = R.id.lent_collection;
      CollectionScroller lentCollection = ViewBindings.findChildViewById(rootView, id);
      if (lentCollection == null) {
        break missingId;
      }

      id = R.id.luxe_collection;
      CollectionScroller luxeCollection = ViewBindings.findChildViewById(rootView, id);
      if (luxeCollection == null) {
        break missingId;
      }

      id = R.id.missing_collection;
      CollectionScroller missingCollection = ViewBindings.findChildViewById(rootView, id);
      if (missingCollection == null) {
        break missingId;
      }

      id = R.id.my_series_button;
      RelativeLayout mySeriesButton = ViewBindings.findChildViewById(rootView, id);
      if (mySeriesButton == null) {
        break missingId;
      }

      id = R.id.my_series_count;
      TextView mySeriesCount = ViewBindings.findChildViewById(rootView, id);
      if (mySeriesCount == null) {
        break missingId;
      }

      id = R.id.reviews_collection;
      CollectionScroller reviewsCollection = ViewBindings.findChildViewById(rootView, id);
      if (reviewsCollection == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signed_collection;
      CollectionScroller signedCollection = ViewBindings.findChildViewById(rootView, id);
      if (signedCollection == null) {
        break missingId;
      }

      id = R.id.stats_completion;
      LineView statsCompletion = ViewBindings.findChildViewById(rootView, id);
      if (statsCompletion == null) {
        break missingId;
      }

      id = R.id.stats_completion_label;
      TextView statsCompletionLabel = ViewBindings.findChildViewById(rootView, id);
      if (statsCompletionLabel == null) {
        break missingId;
      }

      id = R.id.stats_list;
      RecyclerView statsList = ViewBindings.findChildViewById(rootView, id);
      if (statsList == null) {
        break missingId;
      }

      // swipe_refresh_layout is also bound by the fragment_nuts binding. Each binding searches
      // only its own view tree, so the shared id never resolves across the two.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.unread_collection;
      CollectionScroller unreadCollection = ViewBindings.findChildViewById(rootView, id);
      if (unreadCollection == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all nineteen lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than as a missing-id message.
      return new FragmentMyCollectionBinding((RelativeLayout) rootView, bestCollection,
          collectionEmptyScroller, doubleCollection, expectedCollection, firstEditionCollection,
          inCollection, lentCollection, luxeCollection, missingCollection, mySeriesButton,
          mySeriesCount, reviewsCollection, scrollView, signedCollection, statsCompletion,
          statsCompletionLabel, statsList, swipeRefreshLayout, unreadCollection);
    }
    // Reached only through a break; getResourceName converts the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
