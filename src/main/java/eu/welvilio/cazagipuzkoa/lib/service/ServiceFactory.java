/*
 * Each getter builds a new RestAdapter with the shared log level and the SERVER_URL endpoint, then
 * returns that adapter's implementation of one service interface. Nothing is cached, so every call
 * produces a fresh adapter and proxy. Relative paths in each interface's annotations resolve
 * against SERVER_URL.
 */
package eu.welvilio.cazagipuzkoa.lib.service;

import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaConstants;

import retrofit.RestAdapter;

public class ServiceFactory {
    /**
     * Applied to every adapter built here; NONE turns off Retrofit's request and response logging.
     */
    private static RestAdapter.LogLevel mLogLevel = RestAdapter.LogLevel.NONE;

    public static AuthService getAuthService() {
        // The endpoint is read from SERVER_URL on each call.
        RestAdapter adapter = new RestAdapter.Builder().setLogLevel(mLogLevel).setEndpoint(
                CazaGipuzkoaConstants.SERVER_URL).build();

        // create returns a proxy whose methods turn each annotated call into an HTTP request
        // against the endpoint.
        return adapter.create(AuthService.class);
    }

    public static ApiListService getApiListService() {
        RestAdapter adapter = new RestAdapter.Builder().setLogLevel(mLogLevel).setEndpoint(
                CazaGipuzkoaConstants.SERVER_URL).build();

        return adapter.create(ApiListService.class);
    }

    public static NewsService getNewsService() {
        RestAdapter adapter = new RestAdapter.Builder().setLogLevel(mLogLevel).setEndpoint(
                CazaGipuzkoaConstants.SERVER_URL).build();

        return adapter.create(NewsService.class);
    }

    public static GcmService getGcmService() {
        RestAdapter adapter = new RestAdapter.Builder().setLogLevel(mLogLevel).setEndpoint(
                CazaGipuzkoaConstants.SERVER_URL).build();

        return adapter.create(GcmService.class);
    }

    public static CategoriasService getCategoriasService() {
        RestAdapter adapter = new RestAdapter.Builder().setLogLevel(mLogLevel).setEndpoint(
                CazaGipuzkoaConstants.SERVER_URL).build();

        return adapter.create(CategoriasService.class);
    }

    public static SorteosService getSorteosService() {
        RestAdapter adapter = new RestAdapter.Builder().setLogLevel(mLogLevel).setEndpoint(
                CazaGipuzkoaConstants.SERVER_URL).build();

        return adapter.create(SorteosService.class);
    }

    public static NotificacionsService getNotificationsService() {
        RestAdapter adapter = new RestAdapter.Builder().setLogLevel(mLogLevel).setEndpoint(
                CazaGipuzkoaConstants.SERVER_URL).build();

        return adapter.create(NotificacionsService.class);
    }
}
