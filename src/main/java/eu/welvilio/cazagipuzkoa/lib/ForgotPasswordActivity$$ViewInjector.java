/*
 * Binds the password-reset screen: first the shared progress and form views through the parent
 * binder, then the email field, and routes clicks on the send button to send(); reset clears the
 * same fields.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import eu.welvilio.cazagipuzkoa.R;

public class ForgotPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final eu.welvilio.cazagipuzkoa.lib.ForgotPasswordActivity target, Object source) {
    // The parent binding runs first so both views exist before showProgress can be called from
    // send().
    AuthActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = (EditText) view;
    // The send button is not stored in a field; only its listener is set, and reset leaves that
    // listener in place.
    view = finder.findRequiredView(source, R.id.send, "method 'send'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.send();
        }
      });
  }

  public static void reset(eu.welvilio.cazagipuzkoa.lib.ForgotPasswordActivity target) {
    AuthActivity$$ViewInjector.reset(target);
    target.mEmail = null;
  }
}
