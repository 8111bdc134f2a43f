/*
 * Supplies a HomeApi on demand: each get asks the Retrofit provider for an instance and passes it
 * to AppModule.provideHomeApi, and this class keeps no result between calls.
 */
package app.base.core.di.module;

import com.torlevex.pro.model.http.api.HomeApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class AnswerApiModule implements Provider<HomeApi> {
    private final AppModule module;
    private final Provider<Retrofit> dependency;

    private AnswerApiModule(AppModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static AnswerApiModule create(AppModule module, Provider<Retrofit> dependency) {
        return new AnswerApiModule(module, dependency);
    }

    @Override
    public HomeApi get() {
        return module.provideHomeApi(dependency.get());
    }
}
