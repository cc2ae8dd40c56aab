/*
 * Screen that asks for an email address and requests a password reset through the auth service.
 * send() checks the address, shows the progress view and starts the request; the callback closes
 * the screen when the server answers "success", otherwise restores the form, with a toast only
 * when the connection fails.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.os.Bundle;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.content.ForgotPasswordResult;
import eu.welvilio.cazagipuzkoa.lib.service.AuthService;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordActivity extends AuthActivity {
	private static final String TAG = "ForgotPasswordActivity";
	private AuthService authService;

	@InjectView(R.id.email)
	EditText mEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		// Injection must follow setContentView, because the ids are looked up in the layout just
		// set.
		ButterKnife.inject(this);
		authService = ServiceFactory.getAuthService();
	}

	@OnClick(R.id.send)
	public void send() {
		// When the address is invalid nothing is sent and the progress view never appears;
		// validate() has already marked the field.
		if (validate()) {
			showProgress(true);
			authService.forgotPassword(mEmail.getText().toString(), new Callback<ForgotPasswordResult>() {
				@Override public void success(ForgotPasswordResult forgotPasswordResult, Response response) {
					// Any other result string keeps the screen open with no message, leaving the
					// form for another try.
					if (forgotPasswordResult.result.equals("success")) {
						finish();
					}
					// The progress view is hidden after success and failure alike, so the form
					// comes back whenever the screen stays open.
					showProgress(false);
				}

				@Override public void failure(RetrofitError retrofitError) {
					showProgress(false);
					Toast.makeText(ForgotPasswordActivity.this, R.string.connection_error, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/**
	 * Clears the previous error first, so a corrected address loses its message; an empty address
	 * fails the pattern and is marked too.
	 */
	private boolean validate() {
		boolean correct = true;
		mEmail.setError(null);
		if (!Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString()).matches()) {
			correct = false;
			mEmail.setError(getString(R.string.email_error));
		}
		return correct;
	}
}
