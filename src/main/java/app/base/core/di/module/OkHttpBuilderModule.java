/*
 * Supplies OkHttpClient builders from AppModule, each preset with its timeouts. Every get returns
 * a new builder, so changing one leaves the others untouched.
 */
package app.base.core.di.module;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class OkHttpBuilderModule implements Provider<OkHttpClient.Builder> {
    private final AppModule module;

    private OkHttpBuilderModule(AppModule module) {
        this.module = module;
    }

    public static OkHttpBuilderModule create(AppModule module) {
        return new OkHttpBuilderModule(module);
    }

    @Override
    public OkHttpClient.Builder get() {
        return module.provideOkHttpBuilder();
    }
}
