/*
 * Screen that signs a user in with email and password through the auth service, and opens the
 * password-reset and registration screens. login() validates both fields, shows progress and, on a
 * "success" result, records the logged-in state in preferences and closes. Registration starts for
 * a result, and a RESULT_OK answer closes this screen too.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.content.LoginResult;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.service.AuthService;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends AuthActivity {
	private static final String TAG = "LoginActivity";
    /**
     * Request code that ties a returning result to the register screen; it only has to differ from
     * this activity's other request codes.
     */
    private static final int REGISTERED = 23;
    private AuthService authService;

	@InjectView(R.id.email)
	EditText mEmail;

	@InjectView(R.id.password)
	EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Injection follows setContentView so the ids resolve in the login layout.
		ButterKnife.inject(this);
		authService = ServiceFactory.getAuthService();
	}

	@OnClick(R.id.login)
	public void login() {
		if (validate()) {
			showProgress(true);
			authService.login(mEmail.getText().toString(), mPassword.getText().toString(), new Callback<LoginResult>() {
				@Override public void success(LoginResult loginResult, Response response) {
					if (loginResult.result.equals("success")) {
						// Only a "success" result stores the logged flag; any other answer just
						// brings the form back without a message.
						CazaGipuzkoaPreferenceManager.setLogged(LoginActivity.this);
						finish();
					}
					showProgress(false);
				}

				@Override public void failure(RetrofitError retrofitError) {
					showProgress(false);
					Toast.makeText(LoginActivity.this, R.string.connection_error, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	@OnClick(R.id.forgot_password)
	public void forgotPassword() {
		// Started without a result; the login screen stays underneath and is unaffected by what
		// happens there.
		startActivity(new Intent(this, ForgotPasswordActivity.class));
	}

	@OnClick(R.id.register)
	public void register() {
		final Intent registerIntent = new Intent(this, RegisterActivity.class);
		// Started for a result so onActivityResult can close login after a successful
		// registration.
		startActivityForResult(registerIntent, REGISTERED);
	}

	/**
	 * Checks every field before returning, so all errors show at once; e.g. a bad address and an
	 * empty password mark both fields.
	 */
	private boolean validate() {
		boolean correct = true;
		mEmail.setError(null);
		mPassword.setError(null);
		if (!Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString()).matches()) {
			correct = false;
			mEmail.setError(getString(R.string.email_error));
		}
		// Only emptiness is checked; any non-empty password passes to the server.
		if (mPassword.getText().length() == 0) {
			correct = false;
			mPassword.setError(getString(R.string.password_error));
		}
		return correct;
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results, such as RESULT_CANCELED when the user backs out of registration, leave
        // login open; the request code tells which screen answered.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REGISTERED:
                    finish();
                    break;
            }
        }
    }
}
