/*
 * Builds the app-wide object graph from an AppModule. initialize() chains providers from the
 * OkHttp client builder to the OkHttp client to Retrofit, then to six API interfaces, each
 * obtained from a module factory that takes the AppModule and the Retrofit provider. Every
 * provider is wrapped in DoubleCheck, so each object is created on the first get() and reused
 * afterwards. getRepository() assembles a new RemoteApiGateway on each call around a new
 * ApiServiceImpl that receives those shared API instances.
 */
package app.di.component;

import com.torlevex.pro.model.http.api.AskDynamicApi;
import com.torlevex.pro.model.http.api.ContactApi;
import com.torlevex.pro.model.http.api.HomeApi;
import com.torlevex.pro.model.http.api.SystemArticleApi;
import com.torlevex.pro.model.http.api.UserAccountApi;
import com.torlevex.pro.model.http.api.UserApi;

import app.base.core.di.module.AnswerApiModule;
import app.base.core.di.module.AppModule;
import app.base.core.di.module.AskApiModule;
import app.base.core.di.module.BannerApiModule;
import app.base.core.di.module.ChatApiModule;
import app.base.core.di.module.DefaultProviderModule;
import app.base.core.di.module.DynamicApiModule;
import app.base.core.di.module.OkHttpBuilderModule;
import app.base.core.di.module.OkHttpClientModule;
import app.base.core.di.module.RetrofitModule;
import app.base.core.di.module.UserApiModule;

import app.remote.RemoteApiGateway;
import app.remote.api.ApiServiceImpl;
import app.remote.config.ApiConfig;
import app.remote.dynamic.ApiFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {

    /**
     * Assigned only in initialize(); the assignment order there, not this declaration order,
     * decides which provider can depend on which.
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<OkHttpClient.Builder> clientBuilderProvider;
    private Provider<UserAccountApi> userAccountApiProvider;
    private Provider<ContactApi> contactApiProvider;
    private Provider<UserApi> userApiProvider;
    private Provider<AskDynamicApi> askDynamicApiProvider;
    private Provider<SystemArticleApi> systemArticleApiProvider;
    private Provider<HomeApi> homeApiProvider;

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {
        private AppModule appModule;

        private AppComponentBuilder() {
        }

        public AppComponent build() {
            if (appModule == null) {
                // Every module factory in initialize() is given this AppModule, so a missing one
                // is reported here with IllegalStateException.
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public AppComponentBuilder appModule(AppModule appModule) {
            // A null AppModule throws NullPointerException here, so build() sees null only when
            // this setter was never called.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }

    /**
     * Arguments must follow ApiServiceImpl's constructor order.
     */
    private ApiServiceImpl createRepository() {
        // Each get() returns the memoized instance, so successive ApiServiceImpl objects wrap the
        // same six API objects.
        return new ApiServiceImpl(userAccountApiProvider.get(), contactApiProvider.get(), userApiProvider.get(), askDynamicApiProvider.get(), systemArticleApiProvider.get(), homeApiProvider.get());
    }

    private DaggerAppComponent(AppComponentBuilder appComponentBuilder) {

        initialize(appComponentBuilder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponentBuilder appComponentBuilder) {
        DoubleCheck.provider(DefaultProviderModule.create(appComponentBuilder.appModule));
        // Order matters: each provider below is passed the field assigned just before it, so
        // moving a line above its dependency would hand a null provider to its factory.
        this.clientBuilderProvider = DoubleCheck.provider(OkHttpBuilderModule.create(appComponentBuilder.appModule));
        this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientModule.create(appComponentBuilder.appModule, clientBuilderProvider));
        this.retrofitProvider = DoubleCheck.provider(RetrofitModule.create(appComponentBuilder.appModule, okHttpClientProvider));
        // All six API providers receive the same memoized Retrofit provider, so they share one
        // Retrofit instance.
        this.userAccountApiProvider = DoubleCheck.provider(UserApiModule.create(appComponentBuilder.appModule, retrofitProvider));
        this.contactApiProvider = DoubleCheck.provider(BannerApiModule.create(appComponentBuilder.appModule, retrofitProvider));
        this.userApiProvider = DoubleCheck.provider(AskApiModule.create(appComponentBuilder.appModule, retrofitProvider));
        this.askDynamicApiProvider = DoubleCheck.provider(DynamicApiModule.create(appComponentBuilder.appModule, retrofitProvider));
        this.systemArticleApiProvider = DoubleCheck.provider(ChatApiModule.create(appComponentBuilder.appModule, retrofitProvider));
        this.homeApiProvider = DoubleCheck.provider(AnswerApiModule.create(appComponentBuilder.appModule, retrofitProvider));
    }

    @Override
    public RemoteApiGateway getRepository() {
        // A new gateway, ApiServiceImpl, ApiConfig and ApiFactory are created on every call. The
        // per-screen components call this once per inject, so each presenter gets its own gateway
        // over the shared API instances.
        return new RemoteApiGateway(createRepository(), new ApiConfig(), new ApiFactory());
    }
}
