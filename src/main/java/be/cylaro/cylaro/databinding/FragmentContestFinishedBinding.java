/*
 * Gives typed access to the finished-contest layout: a ScrollView root with an image, finish and
 * share texts, a done view and three image views for facebook, google_play and share. inflate
 * builds the tree unattached, adds it to a parent if asked, and calls bind, which finds the seven
 * children by id in order. A missing child stops the lookups and throws a NullPointerException
 * carrying that id's resource name. Otherwise the private constructor stores all the references.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.widget.AspectRatioImageView;

public final class FragmentContestFinishedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final ImageView googlePlay;

  /**
   * Must be an AspectRatioImageView in the layout; a plain ImageView under image makes the
   * assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView shareText;

  private FragmentContestFinishedBinding(@NonNull ScrollView rootView, @NonNull TextView done,
      @NonNull ImageView facebook, @NonNull TextView finishText, @NonNull ImageView googlePlay,
      @NonNull AspectRatioImageView image, @NonNull ImageView share, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.done = done;
    this.facebook = facebook;
    this.finishText = finishText;
    this.googlePlay = googlePlay;
    this.image = image;
    this.share = share;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root for bind; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_contest_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestFinishedBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: if both done and share are missing, only done
    // appears in the message, because the first null breaks out.
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.finish_text;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.google_play;
      ImageView googlePlay = ViewBindings.findChildViewById(rootView, id);
      if (googlePlay == null) {
        break missingId;
      }

      id = R.id.image;
      AspectRatioImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only here, so a root of another class throws
      // ClassCastException even after every child was found.
      return new FragmentContestFinishedBinding((ScrollView) rootView, done, facebook, finishText,
          googlePlay, image, share, shareText);
    }
    // getResourceName turns the stored id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
