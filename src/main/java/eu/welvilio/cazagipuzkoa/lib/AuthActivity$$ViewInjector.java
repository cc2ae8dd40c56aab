/*
 * Binds the progress and form views of an auth screen to its two fields by id, and reset clears
 * them again; the login and password-reset binders call both methods before their own bindings.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.view.View;

import butterknife.ButterKnife;

import eu.welvilio.cazagipuzkoa.R;

public class AuthActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final eu.welvilio.cazagipuzkoa.lib.AuthActivity target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, so every layout
    // bound here must contain both ids.
    view = finder.findRequiredView(source, R.id.login_progress, "field 'mProgressView'");
    target.mProgressView = view;
    view = finder.findRequiredView(source, R.id.form, "field 'mFormView'");
    target.mFormView = view;
  }

  /**
   * Nulls both fields so the activity no longer holds its views.
   */
  public static void reset(eu.welvilio.cazagipuzkoa.lib.AuthActivity target) {
    target.mProgressView = null;
    target.mFormView = null;
  }
}
