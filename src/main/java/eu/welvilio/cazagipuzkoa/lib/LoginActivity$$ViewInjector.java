/*
 * Binds the login screen: the shared progress and form views through the parent binder, the email
 * and password fields, and click listeners that route the login, forgot-password and register
 * buttons to the matching activity methods. reset clears the fields but leaves the listeners.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import eu.welvilio.cazagipuzkoa.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final eu.welvilio.cazagipuzkoa.lib.LoginActivity target, Object source) {
    // The parent binding comes first so showProgress has both views by the time login() runs.
    AuthActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = (EditText) view;
    // The three buttons are looked up only to attach listeners; none is kept in a field, so reset
    // has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.login, "method 'login'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.forgot_password, "method 'forgotPassword'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.forgotPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.register, "method 'register'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.register();
        }
      });
  }

  /**
   * Clears the parent's two views as well as both text fields.
   */
  public static void reset(eu.welvilio.cazagipuzkoa.lib.LoginActivity target) {
    AuthActivity$$ViewInjector.reset(target);
    target.mEmail = null;
    target.mPassword = null;
  }
}
