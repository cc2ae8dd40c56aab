package eu.welvilio.cazagipuzkoa.lib.preferences;

public class CazaGipuzkoaConstants {

    /**
     * Base endpoint for every service built by ServiceFactory; the system property
     * cazagipuzkoa.server points it at another server.
     */
    public static final String SERVER_URL = System.getProperty("cazagipuzkoa.server", "https://api.example");

    /**
     * Intent extra keys naming which screen to open.
     */
    public static final String EXTRA_SHOW_NEWS_SCREEN = "extra_show_news_screen";
    public static final String EXTRA_SHOW_NOTIFICATIONS_SCREEN = "extra_show_notifications_screen";
}
