/*
 * Links the client step to the API providers: each get pulls an OkHttpClient from its provider and
 * passes it to AppModule.provideRetrofit, which returns a new Retrofit.
 */
package app.base.core.di.module;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import javax.inject.Provider;

public final class RetrofitModule implements Provider<Retrofit> {
    private final AppModule module;
    private final Provider<OkHttpClient> dependency;

    private RetrofitModule(AppModule module, Provider<OkHttpClient> dependency) {
        this.module = module;
        this.dependency = dependency;
    }

    public static RetrofitModule create(AppModule module, Provider<OkHttpClient> dependency) {
        return new RetrofitModule(module, dependency);
    }

    @Override
    public Retrofit get() {
        return module.provideRetrofit(dependency.get());
    }
}
