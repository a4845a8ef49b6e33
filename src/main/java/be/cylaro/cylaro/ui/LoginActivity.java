/*
 * Runs the login screen, which switches between a login form and a register form through
 * setRegisterMode. E-mail login and registration check the fields locally, then show the loader
 * and post a request on the bus. Facebook login goes through LoginManager; its result reaches the
 * registered callback by way of onActivityResult and is posted to the service as a token and user
 * id. All three responses are logged to analytics and end in onSessionEvent, which either starts
 * MainActivity in a fresh task or hides the loader and shows the failure.
 */
package be.cylaro.cylaro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import be.cylaro.cylaro.Constants;
import be.cylaro.cylaro.R;
import be.cylaro.cylaro.events.LoginFacebookUserEvent;
import be.cylaro.cylaro.events.LoginUserEvent;
import be.cylaro.cylaro.events.RegisterUserEvent;
import be.cylaro.cylaro.events.response.FacebookUserLoggedInEvent;
import be.cylaro.cylaro.events.response.UserLoggedInEvent;
import be.cylaro.cylaro.events.response.UserRegisteredEvent;
import be.cylaro.cylaro.helper.StringHelper;
import be.cylaro.cylaro.model.Failure;
import be.cylaro.cylaro.util.FirebaseAnalyticsHandler;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.squareup.otto.Subscribe;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * Logs the user in with e-mail and password or with Facebook, or registers a new account. The
 * service stores the session it gets back, and the app then restarts at MainActivity.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Views are looked up in onCreate and stay null before it.
     */
    EditText mFirstnameView;
    EditText mLastnameView;
    EditText mEmailView;
    EditText mPasswordView;
    View mLoginButton;
    View mRegisterButton;
    View mForgotPasswordButton;
    View mFacebookButton;
    View mLoadingView;

    /**
     * In register mode the name fields show and the register button sends the form.
     */
    private boolean mRegisterMode = false;

    /**
     * Created once per activity and shared by the LoginManager callback and onActivityResult.
     */
    private CallbackManager mCallbackManager;

    /**
     * StringUtils.length counts null as 0, so a null password fails this check.
     */
    public static boolean isPasswordValid(String password) {
        return StringUtils.length(password) >= Constants.PASSWORD_MINIMUM_LENGTH;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The up arrow is shown only when the activity has an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mFirstnameView = findViewById(R.id.firstname);
        mLastnameView = findViewById(R.id.lastname);
        mEmailView = findViewById(R.id.email);
        mPasswordView = findViewById(R.id.password);
        mLoginButton = findViewById(R.id.login);
        mRegisterButton = findViewById(R.id.register);
        mForgotPasswordButton = findViewById(R.id.forgot_password);
        mFacebookButton = findViewById(R.id.facebook);
        mLoadingView = findViewById(R.id.view_loader);

        mLoginButton.setOnClickListener(v -> attemptLogin());
        // The first tap only opens register mode; a tap while in register mode sends the form.
        mRegisterButton.setOnClickListener(v -> {
            if (mRegisterMode) {
                attemptRegister();
            } else {
                setRegisterMode(true);
            }
        });
        mForgotPasswordButton.setOnClickListener(v -> startActivity(new Intent(this, PasswordActivity.class)));
        // Facebook is asked for the public profile and e-mail; the result returns through
        // mCallbackManager.
        mFacebookButton.setOnClickListener(v -> LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email")));

        mCallbackManager = CallbackManager.Factory.create();
        // The callback is registered on the shared LoginManager instance and tied to this
        // activity's callback manager.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Facebook's token is traded for a session of our own.
                setLoading(true);
                getBus().post(new LoginFacebookUserEvent(loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getUserId()));
            }

            // A cancelled Facebook login changes nothing and is not logged.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // Facebook errors that never reach the service are logged as failed sign-ins here;
                // the service's own answer is logged in onFacebookUserLoggedIn.
                FirebaseAnalyticsHandler.INSTANCE.logFacebookSignIn(false);
                Toast.makeText(LoginActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

        // Starts in login mode, with the name fields hidden.
        setRegisterMode(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the Facebook callback registered in onCreate is never called.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back leaves register mode before it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mRegisterMode) {
            setRegisterMode(false);
        } else {
            super.onBackPressed();
        }
    }

    private void setRegisterMode(boolean registerMode) {
        mRegisterMode = registerMode;
        // The register button stays visible in both modes; only what its click does changes.
        int registerVisibility = registerMode ? View.VISIBLE : View.GONE;
        int loginVisibility = registerMode ? View.GONE : View.VISIBLE;
        mFirstnameView.setVisibility(registerVisibility);
        mLastnameView.setVisibility(registerVisibility);
        mLoginButton.setVisibility(loginVisibility);
        mForgotPasswordButton.setVisibility(loginVisibility);
        mFacebookButton.setVisibility(loginVisibility);
    }

    /**
     * Checks e-mail and password, bottom-up, so focus lands on the topmost invalid field. Returns
     * the field to focus, or null when both are valid.
     */
    private View validateCredentials(String email, String password) {
        // Each failing check overwrites focusView, so when both fields fail the e-mail check, run
        // last, wins. Example: an empty e-mail and a short password set both errors and return the
        // e-mail field.
        View focusView = null;

        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
        } else if (!isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
        }

        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
        } else if (!StringHelper.isValidEmail(email)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            focusView = mEmailView;
        }
        return focusView;
    }

    private void attemptLogin() {
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();

        // Errors are set on the fields themselves; nothing is sent until both checks pass.
        View focusView = validateCredentials(email, password);
        if (focusView != null) {
            focusView.requestFocus();
        } else {
            setLoading(true);
            getBus().post(new LoginUserEvent(email, password));
        }
    }

    private void attemptRegister() {
        String firstname = mFirstnameView.getText().toString();
        String lastname = mLastnameView.getText().toString();
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();

        View focusView = validateCredentials(email, password);
        // Names are checked after the credentials, last name before first name, so focus ends on
        // the topmost invalid field: first name over last name over e-mail over password.
        if (TextUtils.isEmpty(lastname)) {
            mLastnameView.setError(getString(R.string.error_field_required));
            focusView = mLastnameView;
        }
        if (TextUtils.isEmpty(firstname)) {
            mFirstnameView.setError(getString(R.string.error_field_required));
            focusView = mFirstnameView;
        }

        if (focusView != null) {
            focusView.requestFocus();
        } else {
            // The loader also disables the buttons, so the form can't be sent twice while waiting.
            setLoading(true);
            getBus().post(new RegisterUserEvent(firstname, lastname, email, password));
        }
    }

    /**
     * The forgot-password button stays enabled while loading.
     */
    private void setLoading(boolean loading) {
        mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mLoginButton.setEnabled(!loading);
        mRegisterButton.setEnabled(!loading);
        mFacebookButton.setEnabled(!loading);
    }

    @Subscribe
    public void onUserLoggedIn(UserLoggedInEvent event) {
        // Analytics gets the outcome first, then the shared handler acts on it.
        FirebaseAnalyticsHandler.INSTANCE.logEmailSignIn(event.isSucces());
        onSessionEvent(event.isSucces(), event.getFailure());
    }

    /**
     * The service keeps the session of a new account, so registering also logs the user in.
     */
    @Subscribe
    public void onUserRegistered(UserRegisteredEvent event) {
        FirebaseAnalyticsHandler.INSTANCE.logEmailSignUp(event.isSucces());
        onSessionEvent(event.isSucces(), event.getFailure());
    }

    @Subscribe
    public void onFacebookUserLoggedIn(FacebookUserLoggedInEvent event) {
        FirebaseAnalyticsHandler.INSTANCE.logFacebookSignIn(event.isSucces());
        if (!event.isSucces()) {
            // The Facebook session is dropped too, so the next try asks Facebook again.
            LoginManager.getInstance().logOut();
        }
        onSessionEvent(event.isSucces(), event.getFailure());
    }

    /**
     * On success the app restarts at MainActivity, with the intro and this screen cleared from the
     * back stack.
     */
    private void onSessionEvent(boolean success, Failure failure) {
        if (success) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // The loader is hidden and the buttons re-enabled so the user can try again.
            setLoading(false);
            Toast.makeText(this, failure.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
