/*
 * Binds the views of the fragment_contest_questions layout to typed fields, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up five child ids in a fixed order. It then either builds an instance holding the
 * ScrollView root and those views, or throws naming the first id it could not find. Every field is
 * final, so a binding keeps the views it was built with.
 */
package be.cylaro.cylaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.ui.widget.FontEditText;

public final class FragmentContestQuestionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView next;

  @NonNull
  public final LinearLayout questions;

  @NonNull
  public final FontEditText tiebreakerAnswer;

  @NonNull
  public final View tiebreakerLine;

  @NonNull
  public final TextView tiebreakerQuestion;

  private FragmentContestQuestionsBinding(@NonNull ScrollView rootView, @NonNull TextView next,
      @NonNull LinearLayout questions, @NonNull FontEditText tiebreakerAnswer,
      @NonNull View tiebreakerLine, @NonNull TextView tiebreakerQuestion) {
    this.rootView = rootView;
    this.next = next;
    this.questions = questions;
    this.tiebreakerAnswer = tiebreakerAnswer;
    this.tiebreakerLine = tiebreakerLine;
    this.tiebreakerQuestion = tiebreakerQuestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflater has no container to take
    // layout params from and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root itself and parent only
    // supplies layout params. Attaching is done by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_contest_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null the break
    // leaves id naming that missing view. For example, if next exists but questions does not, the
    // exception names questions and the last three ids are never checked.
    missingId: {
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.questions;
      LinearLayout questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      id = R.id.tiebreaker_answer;
      FontEditText tiebreakerAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tiebreakerAnswer == null) {
        break missingId;
      }

      id = R.id.tiebreaker_line;
      View tiebreakerLine = ViewBindings.findChildViewById(rootView, id);
      if (tiebreakerLine == null) {
        break missingId;
      }

      id = R.id.tiebreaker_question;
      TextView tiebreakerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tiebreakerQuestion == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast needs the layout root to be a
      // ScrollView, and any other root type throws ClassCastException here.
      return new FragmentContestQuestionsBinding((ScrollView) rootView, next, questions,
          tiebreakerAnswer, tiebreakerLine, tiebreakerQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
