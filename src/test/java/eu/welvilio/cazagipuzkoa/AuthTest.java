/*
 * Drives the login, register and forgot-password screens against the backend that AppTest starts.
 * The helpers fill a screen's fields, tap its button and wait until the screen either finishes or
 * shows its form again, and each test then checks which of the two happened. The tests cover a new
 * versus a repeated email on register, and a right versus a wrong password on login, along with
 * its effect on the home screen's login button. They also cover a known versus an unknown email on
 * forgot-password, and the local field checks that keep the progress view hidden and send nothing.
 */
package eu.welvilio.cazagipuzkoa;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import eu.welvilio.cazagipuzkoa.lib.ForgotPasswordActivity;
import eu.welvilio.cazagipuzkoa.lib.LoginActivity;
import eu.welvilio.cazagipuzkoa.lib.MainActivity;
import eu.welvilio.cazagipuzkoa.lib.RegisterActivity;
import eu.welvilio.cazagipuzkoa.lib.fragment.InicioFragment;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthTest extends AppTest {

    private static EditText field(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    /** Taps the button and waits for the backend's answer: the screen closes or its form is back. */
    private static void send(Activity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        // The progress view showing right after the tap proves the fields passed the local checks
        // and a request went out; badFieldsShowTheirErrorsAndSendNothing checks the opposite case,
        // where it stays GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_progress).getVisibility());
        // Either outcome ends the wait: finishing means the backend accepted, and the form coming
        // back means it refused. The caller then asserts which of the two happened.
        await(() -> activity.isFinishing() || activity.findViewById(R.id.form).getVisibility() == View.VISIBLE);
    }

    /**
     * Every other field gets a valid value, so only the email decides the backend's answer; the
     * intent lets a test start the screen as LoginActivity would.
     */
    private static RegisterActivity register(Intent intent, String email) throws Exception {
        RegisterActivity register = launch(RegisterActivity.class, intent);
        field(register, R.id.email).setText(email);
        field(register, R.id.password).setText("secret");
        field(register, R.id.name).setText("Ane");
        field(register, R.id.phone).setText("943 000 000");
        send(register, R.id.register);
        return register;
    }

    private static LoginActivity login(String email, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        field(login, R.id.email).setText(email);
        field(login, R.id.password).setText(password);
        send(login, R.id.login);
        return login;
    }

    @Test
    public void registerFromLoginClosesBothOnlyForANewEmail() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.register).performClick();
        // Register is started for a result, so the test takes its intent here and later hands the
        // result back to the login screen by hand.
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();

        RegisterActivity register = register(forResult.intent, "new@caza.eus");
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The result is delivered to login directly, and on RESULT_OK login finishes as well.
        shadowOf(login).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // The same email a second time is refused: the screen stays open and keeps what was typed.
        RegisterActivity again = register(forResult.intent, "new@caza.eus");
        assertFalse(again.isFinishing());
        assertEquals("new@caza.eus", field(again, R.id.email).getText().toString());
    }

    @Test
    public void loginClosesAndIsLoggedOnlyWithTheRightPassword() throws Exception {
        // Each test gets a fresh backend from AppTest's @Before, so the account is registered here
        // before any login.
        register(new Intent(), "ane@caza.eus");
        LoginActivity wrong = login("ane@caza.eus", "wrong");
        assertFalse(wrong.isFinishing());
        assertFalse(CazaGipuzkoaPreferenceManager.isLogged(app));

        LoginActivity right = login("ane@caza.eus", "secret");
        assertTrue(right.isFinishing());
        assertTrue(CazaGipuzkoaPreferenceManager.isLogged(app));

        MainActivity main = launch(MainActivity.class, new Intent());
        // The test waits until InicioFragment is in the container before reading its view.
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InicioFragment);
        ViewGroup home = (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Child 3 is the login button, the fourth one InicioFragment adds, and it is GONE once the
        // user is logged in.
        assertEquals(View.GONE, home.getChildAt(3).getVisibility());
    }

    @Test
    public void forgotPasswordClosesOnlyForARegisteredEmail() throws Exception {
        register(new Intent(), "jon@caza.eus");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.forgot_password).performClick();
        // The intent that login started is reused for both attempts, so each screen starts as it
        // would from the login screen.
        Intent intent = started(login);

        ForgotPasswordActivity unknown = launch(ForgotPasswordActivity.class, intent);
        field(unknown, R.id.email).setText("nobody@caza.eus");
        send(unknown, R.id.send);
        assertFalse(unknown.isFinishing());

        ForgotPasswordActivity known = launch(ForgotPasswordActivity.class, intent);
        field(known, R.id.email).setText("jon@caza.eus");
        send(known, R.id.send);
        assertTrue(known.isFinishing());
    }

    @Test
    public void badFieldsShowTheirErrorsAndSendNothing() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // With both fields empty, both errors show and the progress view stays GONE, so no request
        // was sent.
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.email_error), field(login, R.id.email).getError().toString());
        assertEquals(login.getString(R.string.password_error), field(login, R.id.password).getError().toString());
        assertEquals(View.GONE, login.findViewById(R.id.login_progress).getVisibility());

        // An email with nothing after the @ still fails while the password passes, so only the
        // email carries an error.
        field(login, R.id.email).setText("ane@");
        field(login, R.id.password).setText("secret");
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.email_error), field(login, R.id.email).getError().toString());
        assertNull(field(login, R.id.password).getError());
        assertEquals(View.GONE, login.findViewById(R.id.login_progress).getVisibility());

        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        field(register, R.id.email).setText("ane@caza.eus");
        // Register also checks the name and the phone: the valid email has no error, while the
        // empty name and a phone made of letters each get one.
        field(register, R.id.phone).setText("phone");
        register.findViewById(R.id.register).performClick();
        assertNull(field(register, R.id.email).getError());
        assertEquals(register.getString(R.string.name_error), field(register, R.id.name).getError().toString());
        assertEquals(register.getString(R.string.phone_error), field(register, R.id.phone).getError().toString());
        assertEquals(View.GONE, register.findViewById(R.id.login_progress).getVisibility());

        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, new Intent());
        forgot.findViewById(R.id.send).performClick();
        assertEquals(forgot.getString(R.string.email_error), field(forgot, R.id.email).getError().toString());
        assertEquals(View.GONE, forgot.findViewById(R.id.login_progress).getVisibility());
    }
}
