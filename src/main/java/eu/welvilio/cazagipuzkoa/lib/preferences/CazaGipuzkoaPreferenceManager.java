/*
 * Static helpers read and write the default SharedPreferences for the app language, two
 * notification switches, a logged-in flag, and the push registration id stored with an app
 * version. Each getter supplies its own default when the key is absent. setLanguage applies the
 * locale to the given context's resources and then saves the choice. initLocale reapplies the
 * saved choice, so a context shows strings in the chosen language.
 */
package eu.welvilio.cazagipuzkoa.lib.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

public class CazaGipuzkoaPreferenceManager {
    /**
     * These two keys are public, while the other keys stay private to this class.
     */
    public static final String APP_VERSION = "app_version";
    public static final String REGISTRATION_ID = "registration_id";
    private static final String PREFERENCE_LANGUAGE = "language";
    private static final String PREFERENCE_NOTIFY_NEWS = "notify_news";
    private static final String PREFERENCE_NOTIFY_OTHER = "notify_other";
    private static final String PREFERENCE_LOGGED = "logged";
    /**
     * Used when no language is stored, so getLanguage falls back to the "es" key.
     */
    private static final Language DEFAULT_LANGUAGE = Language.CASTELLANO;

    public static boolean hasLanguage(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // An absent key and a stored empty string both make hasLanguage return false.
        String lang = settings.getString(PREFERENCE_LANGUAGE, "");
        return !lang.equals("");
    }

    public static Language getLanguage(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        String lang = settings.getString(PREFERENCE_LANGUAGE, DEFAULT_LANGUAGE.getIsoKey());
        // makeFromIsoKey throws IllegalArgumentException if the stored value matches neither
        // defined key.
        return Language.makeFromIsoKey(lang);
    }

    public static boolean isNewsNotificationEnabled(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to true, so news notifications count as enabled until false is stored.
        return settings.getBoolean(PREFERENCE_NOTIFY_NEWS, true);
    }

    public static boolean isOtherNotificationEnabled(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        return settings.getBoolean(PREFERENCE_NOTIFY_OTHER, true);
    }

    public static void initLocale(Context context) {
        // Re-applies the stored language, or Castellano when none is stored, to this context's
        // resources.
        setLocale(context, getLanguage(context));
    }

    public static boolean setLanguage(Context context, Language language) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // The locale changes before the write, so resources switch even when commit then returns
        // false.
        setLocale(context, language);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREFERENCE_LANGUAGE, language.getIsoKey());
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    private static void setLocale(Context context, Language language) {
        // The Locale is built from the language code alone, for example "eu" for EUSKARA, with no
        // country.
        Locale locale = new Locale(language.getIsoKey());
        // This also sets the JVM-wide default locale, besides updating this context's resources
        // below.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static boolean isLogged(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // False until setLogged has stored true.
        return settings.getBoolean(PREFERENCE_LOGGED, false);
    }

    /**
     * Records that the user has logged in.
     */
    public static boolean setLogged(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // Always stores true; the boolean returned is commit's success flag.
        return settings.edit().putBoolean(PREFERENCE_LOGGED, true).commit();
    }

    /**
     * The id and version go into one editor, so a single commit writes both.
     */
    public static boolean setRegistrationId(Context context, String registrationId, int appVersion) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString(REGISTRATION_ID, registrationId);
        editor.putInt(APP_VERSION, appVersion);
        return editor.commit();
    }

    public static String getRegistrationId(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // Null when no registration id has been stored.
        return settings.getString(REGISTRATION_ID, null);
    }

    public static int getAppVersion(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);

        // 0 when no version has been stored.
        return settings.getInt(APP_VERSION, 0);
    }
}
