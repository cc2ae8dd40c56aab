/*
 * Binds RegisterActivity's views. inject first runs the AuthActivity binding for the inherited
 * fields, then finds the email, password, name and phone views as EditTexts and adds a click
 * listener on the register view that calls target.register. reset clears the inherited fields
 * first and then these four; the click listener stays on the view.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import eu.welvilio.cazagipuzkoa.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final eu.welvilio.cazagipuzkoa.lib.RegisterActivity target, Object source) {
    eu.welvilio.cazagipuzkoa.lib.AuthActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.register, "method 'register'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.register();
        }
      }
    );
  }

  public static void reset(eu.welvilio.cazagipuzkoa.lib.RegisterActivity target) {
    eu.welvilio.cazagipuzkoa.lib.AuthActivity$$ViewInjector.reset(target);
    target.mEmail = null;
    target.mPassword = null;
    target.mName = null;
    target.mPhone = null;
  }
}
