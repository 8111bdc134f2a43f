package app.remote.config;

/**
 * Where the app's API lives. The base URL is a setting: the system property {@code api.base.url}
 * (scheme://host[:port]/ only, since every path starts with '/'), else the local server.
 */
public class ApiConfig {
    public static final String BASE_URL_PROPERTY = "api.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/";

    public String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }
}
