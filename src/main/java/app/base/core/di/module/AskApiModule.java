/*
 * Supplies a UserApi by fetching a Retrofit from its provider and handing it to
 * AppModule.provideUserApi. Both steps repeat on every get, and nothing is kept between calls.
 */
package app.base.core.di.module;

import com.torlevex.pro.model.http.api.UserApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AskApiModule implements Provider<UserApi> {
    private final AppModule module;
    private final Provider<Retrofit> dependency;

    private AskApiModule(AppModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static AskApiModule create(AppModule module, Provider<Retrofit> dependency) {
        return new AskApiModule(module, dependency);
    }

    @Override
    public UserApi get() {
        return module.provideUserApi(dependency.get());
    }
}
