/*
 * Supplies an AskDynamicApi by fetching a Retrofit from its provider and passing it to
 * AppModule.provideAskDynamicApi. Both steps repeat on every get, and this class keeps nothing
 * between calls.
 */
package app.base.core.di.module;

import com.torlevex.pro.model.http.api.AskDynamicApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class DynamicApiModule implements Provider<AskDynamicApi> {
    private final AppModule module;
    private final Provider<Retrofit> dependency;

    private DynamicApiModule(AppModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static DynamicApiModule create(AppModule module, Provider<Retrofit> dependency) {
        return new DynamicApiModule(module, dependency);
    }

    @Override
    public AskDynamicApi get() {
        return module.provideAskDynamicApi(dependency.get());
    }
}
