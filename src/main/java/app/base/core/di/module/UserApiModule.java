/*
 * Supplies a UserAccountApi by fetching a Retrofit from its provider and passing it to
 * AppModule.provideUserAccountApi. Both steps repeat on every get, and this class keeps nothing
 * between calls.
 */
package app.base.core.di.module;

import com.torlevex.pro.model.http.api.UserAccountApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class UserApiModule implements Provider<UserAccountApi> {
    private final AppModule module;
    private final Provider<Retrofit> dependency;

    private UserApiModule(AppModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static UserApiModule create(AppModule module, Provider<Retrofit> dependency) {
        return new UserApiModule(module, dependency);
    }

    @Override
    public UserAccountApi get() {
        return module.provideUserAccountApi(dependency.get());
    }
}
