/*
 * Wraps the item_contest_question layout, whose root is itself the only view, a TextView. So bind
 * skips child lookups and only checks for null and casts.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.cylaro.cylaro.R;

public final class ItemContestQuestionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemContestQuestionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContestQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContestQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contest_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContestQuestionBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a binding with a null root could
    // be built; the explicit throw fails fast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    return new ItemContestQuestionBinding((TextView) rootView);
  }
}
