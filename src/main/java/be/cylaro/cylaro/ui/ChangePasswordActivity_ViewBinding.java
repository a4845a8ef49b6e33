/*
 * Fills ChangePasswordActivity's four view fields from its layout and clears them again in unbind.
 * No listeners are set here, because the activity wires the save button and keyboard action
 * itself.
 */
package be.cylaro.cylaro.ui;

import android.view.View;
import android.widget.EditText;

import be.cylaro.cylaro.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, which holds the
    // whole content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with that id or, for the typed ones, if the
    // view is of another type.
    target.mCurrentPasswordView = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'mCurrentPasswordView'", EditText.class);
    target.mNewPasswordView = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPasswordView'", EditText.class);
    target.mRepeatPasswordView = Utils.findRequiredViewAsType(source, R.id.repeat_password, "field 'mRepeatPasswordView'", EditText.class);
    target.mSaveView = Utils.findRequiredView(source, R.id.save, "field 'mSaveView'");
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPasswordView = null;
    target.mNewPasswordView = null;
    target.mRepeatPasswordView = null;
    target.mSaveView = null;
  }
}
