/*
 * Hands out the Application given to the AppModule's constructor, so every get returns that same
 * instance.
 */
package app.base.core.di.module;

import android.app.Application;

import javax.inject.Provider;

public final class DefaultProviderModule implements Provider<Application> {
    private final AppModule module;

    private DefaultProviderModule(AppModule module) {
        this.module = module;
    }

    public static DefaultProviderModule create(AppModule module) {
        return new DefaultProviderModule(module);
    }

    @Override
    public Application get() {
        return module.provideApplication();
    }
}
