/*
 * Supplies a ContactApi by fetching a Retrofit from its provider and passing it to
 * AppModule.provideContactApi. Both steps repeat on every get, so nothing is held between calls.
 */
package app.base.core.di.module;

import com.torlevex.pro.model.http.api.ContactApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class BannerApiModule implements Provider<ContactApi> {
    private final AppModule module;
    private final Provider<Retrofit> dependency;

    private BannerApiModule(AppModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static BannerApiModule create(AppModule module, Provider<Retrofit> dependency) {
        return new BannerApiModule(module, dependency);
    }

    @Override
    public ContactApi get() {
        return module.provideContactApi(dependency.get());
    }
}
