/*
 * Base screen for the email forms that swaps between a progress indicator and the form while a
 * request runs. Subclasses bind mProgressView and mFormView first, then call showProgress(true)
 * before a request and showProgress(false) when its callback answers.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import butterknife.InjectView;

import eu.welvilio.cazagipuzkoa.R;

public class AuthActivity extends ActionBarActivity {

	// UI references.
	@InjectView(R.id.login_progress)
	View mProgressView;

	@InjectView(R.id.form)
	View mFormView;

	/**
	 * Shows the progress UI and hides the form, or the other way round.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	protected void showProgress(final boolean show) {
		// From API 13 on, both views fade over the system's short animation time; older versions
		// only switch visibility, with no fade.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

			// Visibility is set at once and again in onAnimationEnd, so each view ends as GONE or
			// VISIBLE whatever alpha the fade reaches.
			mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
			// With show true the form fades to alpha 0 while the progress view fades to 1; with
			// false the two fades run the other way.
			mFormView.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
				}
			});

			mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
			mProgressView.animate().setDuration(shortAnimTime).alpha( show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
				@Override public void onAnimationEnd(Animator animation) {
					mProgressView.setVisibility(show ? View.VISIBLE : View.GONE); }
			});
		} else {
			mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
			mFormView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}
}
