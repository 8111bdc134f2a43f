/*
 * Supplies a SystemArticleApi by fetching a Retrofit from its provider and passing it to
 * AppModule.provideSystemArticleApi. Both steps repeat on every get, and this class keeps nothing
 * between calls.
 */
package app.base.core.di.module;

import com.torlevex.pro.model.http.api.SystemArticleApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ChatApiModule implements Provider<SystemArticleApi> {
    private final AppModule module;
    private final Provider<Retrofit> dependency;

    private ChatApiModule(AppModule module, Provider<Retrofit> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static ChatApiModule create(AppModule module, Provider<Retrofit> dependency) {
        return new ChatApiModule(module, dependency);
    }

    @Override
    public SystemArticleApi get() {
        return module.provideSystemArticleApi(dependency.get());
    }
}
