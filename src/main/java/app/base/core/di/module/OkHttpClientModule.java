/*
 * Turns a builder into a client: each get fetches an OkHttpClient.Builder from its provider and
 * has AppModule build it. A new client is therefore made on every call.
 */
package app.base.core.di.module;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpClientModule implements Provider<OkHttpClient> {
    private final AppModule module;
    private final Provider<OkHttpClient.Builder> dependency;

    private OkHttpClientModule(AppModule module, Provider<OkHttpClient.Builder> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static OkHttpClientModule create(AppModule module, Provider<OkHttpClient.Builder> dependency) {
        return new OkHttpClientModule(module, dependency);
    }

    @Override
    public OkHttpClient get() {
        return module.provideOkHttpClient(dependency.get());
    }
}
