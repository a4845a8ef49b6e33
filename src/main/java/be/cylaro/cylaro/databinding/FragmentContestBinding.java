/*
 * Gives typed access to the contest layout: a ScrollView root holding a banner image, a title, a
 * description, a play text view and a grid of prizes. bind looks up the five children by id in a
 * fixed order and builds the holder only if all are present; otherwise it throws, naming the first
 * missing id. Two fields use the app's own widget classes, AspectRatioImageView and
 * ExpandableHeightGridView, so the views under those ids must be of those classes.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.widget.AspectRatioImageView;
import be.cylaro.cylaro.ui.widget.ExpandableHeightGridView;

public final class FragmentContestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AspectRatioImageView banner;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView play;

  /**
   * Typed as ExpandableHeightGridView; the view under prizes_gridview must be of that class, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ExpandableHeightGridView prizesGridview;

  @NonNull
  public final TextView title;

  private FragmentContestBinding(@NonNull ScrollView rootView, @NonNull AspectRatioImageView banner,
      @NonNull TextView description, @NonNull TextView play,
      @NonNull ExpandableHeightGridView prizesGridview, @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.description = description;
    this.play = play;
    this.prizesGridview = prizesGridview;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout root as the result, which bind needs;
    // parent only supplies layout parameters here and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a null result the break leaves id at the missing view; for
    // example, a missing play view yields a message built from R.id.play.
    missingId: {
      id = R.id.banner;
      AspectRatioImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.prizes_gridview;
      ExpandableHeightGridView prizesGridview = ViewBindings.findChildViewById(rootView, id);
      if (prizesGridview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ScrollView happens only here, after all five lookups have succeeded.
      return new FragmentContestBinding((ScrollView) rootView, banner, description, play,
          prizesGridview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
