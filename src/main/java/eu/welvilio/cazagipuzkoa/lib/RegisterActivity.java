/*
 * Collects email, password, name and phone in a registration form and sends them through
 * AuthService once validate accepts them. ButterKnife binds the views in onCreate and ties
 * register to the register button. The asynchronous callback hides the progress display, then
 * either finishes with RESULT_OK on a "success" result or shows a connection-error toast when the
 * request fails.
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
import eu.welvilio.cazagipuzkoa.lib.content.RegisterResult;
import eu.welvilio.cazagipuzkoa.lib.service.AuthService;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterActivity extends AuthActivity {
    private static final int REGISTERED = 23;

    private static final String TAG = "RegisterActivity";

    @InjectView(R.id.email) EditText mEmail;
    @InjectView(R.id.password) EditText mPassword;
    @InjectView(R.id.name) EditText mName;
    @InjectView(R.id.phone) EditText mPhone;

    private AuthService authService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the views exist; before it the fields are null.
        ButterKnife.inject(this);

        authService = ServiceFactory.getAuthService();
    }

    @OnClick(R.id.register)
    public void register() {
        // Invalid input sends nothing and leaves the per-field errors from validate on screen.
        if (validate()) {
            showProgress(true);
            authService.register(mEmail.getText().toString(), mPassword.getText().toString(), mName.getText().toString(), mPhone.getText().toString(), new Callback<RegisterResult>() {
                @Override
                public void success(RegisterResult registerResult, Response response) {
                    // Only a successful registration ends this screen with RESULT_OK for the
                    // caller; an error answer keeps the form.
                    showProgress(false);
                    // Any result other than "success" only hides the progress, with no message
                    // shown.
                    if (registerResult.result.equals("success")) {
                        // Go back to calling activity
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    showProgress(false);
                    Toast.makeText(RegisterActivity.this, R.string.connection_error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    // Check that the fields have the right format
    private boolean validate() {
        // Clears old errors first so corrected fields lose their messages. Every field is then
        // checked even after a failure, so all bad fields show errors at once.
        boolean correct = true;
        mEmail.setError(null);
        mPassword.setError(null);
        mName.setError(null);
        mPhone.setError(null);

        if (!Patterns.EMAIL_ADDRESS.matcher(mEmail.getText().toString()).matches()) {
            correct = false;
            mEmail.setError(getString(R.string.email_error));
        }

        // Only an empty password fails; a password made of spaces passes.
        if (mPassword.getText().length() == 0) {
            correct = false;
            mPassword.setError(getString(R.string.password_error));
        }

        if (mName.getText().length() == 0) {
            correct = false;
            mName.setError(getString(R.string.name_error));
        }

        // The PHONE pattern needs at least three characters, beginning and ending with a digit:
        // "12" fails and "123" passes.
        if (!Patterns.PHONE.matcher(mPhone.getText().toString()).matches()) {
            correct = false;
            mPhone.setError(getString(R.string.phone_error));
        }

        return correct;
    }
}
