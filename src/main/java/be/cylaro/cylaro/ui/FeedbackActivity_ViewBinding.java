/*
 * Assigns the feedback EditText and the send view of a FeedbackActivity, either from the
 * activity's window decor view or from a given root view, and clears both on unbind. A missing id
 * or a wrong view type throws at bind time, and unbind may run only once.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.EditText;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // The one-argument form searches the whole window, so the content view must already be
        // set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.mFeedbackView = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'mFeedbackView'", EditText.class);
        // findRequiredView without a type, because mSendView is declared as a plain View.
        target.mSendView = Utils.findRequiredView(source, R.id.send, "field 'mSendView'");
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFeedbackView = null;
        target.mSendView = null;
    }
}
