/*
 * Copies views from a source hierarchy into the fields of a ContestQuestionsFragment and routes
 * clicks on the next button to its onClickNext method. The constructor does all binding at once,
 * and unbind reverses it by nulling those fields and detaching the listener. Unbind may succeed
 * only once per instance.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ContestQuestionsFragment_ViewBinding implements Unbinder {
  private ContestQuestionsFragment target;

  /**
   * Held apart from the target's own field so unbind can still reach the button and detach its
   * listener after the target's fields are nulled.
   */
  private View nextView;

  public ContestQuestionsFragment_ViewBinding(final ContestQuestionsFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the id is absent or the view has another
    // type.
    target.mQuestionsView = Utils.findRequiredViewAsType(source, R.id.questions, "field 'mQuestionsView'", LinearLayout.class);
    target.mTiebreakerQuestion = Utils.findRequiredViewAsType(source, R.id.tiebreaker_question, "field 'mTiebreakerQuestion'", TextView.class);
    target.mTiebreakerAnswer = Utils.findRequiredViewAsType(source, R.id.tiebreaker_answer, "field 'mTiebreakerAnswer'", EditText.class);
    target.mTiebreakerLine = Utils.findRequiredView(source, R.id.tiebreaker_line, "field 'mTiebreakerLine'");
    view = Utils.findRequiredView(source, R.id.next, "field 'mNextButton' and method 'onClickNext'");
    target.mNextButton = view;
    nextView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls onClickNext
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    ContestQuestionsFragment target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionsView = null;
    target.mTiebreakerQuestion = null;
    target.mTiebreakerAnswer = null;
    target.mTiebreakerLine = null;
    target.mNextButton = null;

    // Clearing the listener drops the anonymous class's reference to target.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
