/*
 * Shows the settings screen and reacts to each change. A new language is written into the app's
 * stored preferences. A change to either notification switch sends both switches' values to the
 * notification service, together with the stored registration id and the device's ANDROID_ID. The
 * activity is the change listener for all three preferences wired up in onCreate.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.Settings;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.content.GcmResult;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.preferences.Language;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The language and the two notification switches. A new language is applied at once, and
 * MainActivity restarts in it when it comes back; a switch is sent to the backend, which only
 * pushes what the device wants.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);

        // The entries and their values come from Language, and the stored language's ISO key picks
        // the current row, so the values in Language must use the same keys that setValue gets
        // here.
        ListPreference language = (ListPreference) findPreference("language");
        language.setEntries(Language.getEntries());
        language.setEntryValues(Language.getEntriesValues());
        language.setValue(CazaGipuzkoaPreferenceManager.getLanguage(this).getIsoKey());
        language.setOnPreferenceChangeListener(this);
        findPreference("notify_news").setOnPreferenceChangeListener(this);
        findPreference("notify_other").setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String key = preference.getKey();
        if (key.equals("language")) {
            CazaGipuzkoaPreferenceManager.setLanguage(this, Language.makeFromIsoKey((String) newValue));
        } else {
            // The stored preferences still hold the old value of the switch that changed, so that
            // switch's value comes from newValue and the other is read back. For example, turning
            // news off while other is on sends 0 and 1.
            boolean news = key.equals("notify_news") ? (Boolean) newValue : CazaGipuzkoaPreferenceManager.isNewsNotificationEnabled(this);
            boolean other = key.equals("notify_other") ? (Boolean) newValue : CazaGipuzkoaPreferenceManager.isOtherNotificationEnabled(this);
            ServiceFactory.getGcmService().update(CazaGipuzkoaPreferenceManager.getRegistrationId(this),
                    Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                    news ? 1 : 0, other ? 1 : 0, new Callback<GcmResult>() {
                        @Override
                        public void success(GcmResult gcmResult, Response response) {
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
        }
        // Returning true lets the preference framework store the new value, which it does only
        // after this method returns; that is why the changed switch's value had to come from
        // newValue.
        return true;
    }
}
