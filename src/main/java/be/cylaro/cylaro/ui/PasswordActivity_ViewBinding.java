/*
 * Binds PasswordActivity's e-mail field and loader view and routes taps on the send button to
 * onClickSend(). unbind() clears those fields, removes the click listener, and may be called only
 * once.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.EditText;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  private View sendView;

  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // Activities bind against their window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.view_loader, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.send, "method 'onClickSend'");
    sendView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // which avoids posting duplicate reset requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_v) {
        target.onClickSend();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailView = null;
    target.mLoadingView = null;

    // The listener is removed as well, because it holds a reference to the activity.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
