package app.remote.config;

/**
 * Declares no fields or methods, so an instance carries no settings.
 */
public class ApiConfig {
}
