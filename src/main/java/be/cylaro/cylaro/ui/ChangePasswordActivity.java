/*
 * Lets the user change their password through a form with the current, new and repeated password,
 * checked locally before anything is sent. Only a fully valid form is posted to the bus as a
 * ChangePasswordEvent. The Save button and the keyboard action on the last field both run the same
 * check. The button stays disabled from posting until onPasswordChanged receives the reply, which
 * either closes the screen or shows the failure.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.ChangePasswordEvent;
import be.cylaro.cylaro.events.response.PasswordChangedEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.save)
    View mSaveView;

    @BindView(R.id.current_password)
    EditText mCurrentPasswordView;

    @BindView(R.id.new_password)
    EditText mNewPasswordView;

    @BindView(R.id.repeat_password)
    EditText mRepeatPasswordView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ButterKnife.bind(this);

        mRepeatPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Accepts the layout's save IME action id and IME_NULL, which a hardware Enter key
                // sends. Any other action returns false and gets the default handling.
                if (id == getResources().getInteger(R.integer.saveImeActionId) || id == EditorInfo.IME_NULL) {
                    attemptSavePassword();
                    return true;
                }
                return false;
            }
        });

        mSaveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptSavePassword();
            }
        });
    }

    /**
     * Checks run bottom-up (repeat, new, current) and each failure overwrites focusView, so focus
     * ends on the highest failing field; the mismatch check runs last and moves it to the new
     * password field. Example: an empty current password with new different from repeat puts focus
     * on the new password field, with errors shown on both.
     */
    private void attemptSavePassword() {
        View focusView = null;

        // Store values at the time of the save attempt.
        String password = mRepeatPasswordView.getText().toString();

        // Check for a valid password, if the user entered one.
        if (!LoginActivity.isPasswordValid(password)) {
            // Empty input gets the required message; non-empty input that fails isPasswordValid
            // gets the invalid message.
            if (StringUtils.isEmpty(password)) {
                mRepeatPasswordView.setError(getString(R.string.error_field_required));
            } else {
                mRepeatPasswordView.setError(getString(R.string.error_invalid_password));
            }
            focusView = mRepeatPasswordView;
        }

        String newPassword = mNewPasswordView.getText().toString();

        // Check for a valid new password.
        if (!LoginActivity.isPasswordValid(newPassword)) {
            if (StringUtils.isEmpty(newPassword)) {
                mNewPasswordView.setError(getString(R.string.error_field_required));
            } else {
                mNewPasswordView.setError(getString(R.string.error_invalid_password));
            }
            focusView = mNewPasswordView;
        }

        String currentPassword = mCurrentPasswordView.getText().toString();

        // Check for a valid current password.
        if (!LoginActivity.isPasswordValid(currentPassword)) {
            if (StringUtils.isEmpty(currentPassword)) {
                mCurrentPasswordView.setError(getString(R.string.error_field_required));
            } else {
                mCurrentPasswordView.setError(getString(R.string.error_invalid_password));
            }
            focusView = mCurrentPasswordView;
        }

        // Check new and repeat passwords match
        if (StringUtils.isNotEmpty(newPassword) && StringUtils.isNotEmpty(password)) {
            if (!newPassword.equals(password)) {
                mNewPasswordView.setError(getString(R.string.error_password_not_equal));
                focusView = mNewPasswordView;
            }
        }

        if (focusView != null) {
            // There was an error; don't attempt to save and focus the first form field with an error.
            focusView.requestFocus();
        } else {
            // Disabled before posting so repeated taps cannot send a second request;
            // onPasswordChanged turns it back on.
            mSaveView.setEnabled(false);

            // Only the current and new passwords are sent; the repeated one served the local match
            // check alone.
            getBus().post(new ChangePasswordEvent(currentPassword, newPassword));
        }
    }

    @Subscribe
    public void onPasswordChanged(PasswordChangedEvent event) {
        if (event.isSucces()) {
            finish();
            Toast.makeText(this, R.string.password_has_changed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, event.getFailure().toString(), Toast.LENGTH_SHORT).show();
        }
        // Re-enabled after both outcomes, so a failed attempt can be retried.
        mSaveView.setEnabled(true);
    }
}
