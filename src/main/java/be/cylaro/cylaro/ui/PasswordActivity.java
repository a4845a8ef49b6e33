/*
 * Screen for requesting a password reset by e-mail. onClickSend() checks the address and, if it
 * passes, shows the loader and posts a ForgotPasswordEvent on the bus. The reply comes back as a
 * PasswordRequestSentEvent to onPasswordRequestSent(), which hides the loader and either closes
 * the screen or shows an error.
 */
package be.cylaro.cylaro.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.ForgotPasswordEvent;
import be.cylaro.cylaro.events.response.PasswordRequestSentEvent;
import be.cylaro.cylaro.helper.StringHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

public class PasswordActivity extends BaseActivity {

  @BindView(R.id.email)
  EditText mEmailView;
  @BindView(R.id.view_loader)
  View mLoadingView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Binding depends on the layout from getLayoutId() already being set up in the base class's
    // onCreate().
    ButterKnife.bind(this);
  }

  @OnClick(R.id.send)
  public void onClickSend() {

    // Reset errors.
    mEmailView.setError(null);

    // Store the value at the time of the request.
    String email = mEmailView.getText().toString();

    // Only the e-mail field is checked; an empty value is reported before a malformed one, and
    // either blocks sending.
    boolean cancel = false;
    View focusView = null;

    // Check for a valid email address.
    if (TextUtils.isEmpty(email)) {
      mEmailView.setError(getString(R.string.error_field_required));
      focusView = mEmailView;
      cancel = true;
    } else if (!isEmailValid(email)) {
      mEmailView.setError(getString(R.string.error_invalid_email));
      focusView = mEmailView;
      cancel = true;
    }

    if (cancel) {
      // There was an error; don't attempt send and focus the first
      // form field with an error.
      focusView.requestFocus();
    } else {

      setLoading(true);

      // Nothing here waits for the reply; the loader stays visible until onPasswordRequestSent()
      // runs.
      getBus().post(new ForgotPasswordEvent(email));
    }
  }

  private boolean isEmailValid(String email) {
    return StringHelper.isValidEmail(email);
  }

  private void setLoading(boolean pLoading) {
    mLoadingView.setVisibility(pLoading ? View.VISIBLE : View.GONE);
  }

  /**
   * Failure always shows the same generic error and keeps the screen open so the user can retry.
   */
  @Subscribe
  public void onPasswordRequestSent(PasswordRequestSentEvent event) {

    setLoading(false);

    if (event.isSucces()) {

      Toast.makeText(this, R.string.password_request_sent, Toast.LENGTH_LONG).show();

      finish();
    } else {
      Toast.makeText(this, R.string.error_5002, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_password;
  }
}
