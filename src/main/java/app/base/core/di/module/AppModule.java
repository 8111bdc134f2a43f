/*
 * Builds the network stack as a chain in which each step's output is the next step's parameter. A
 * builder with timeouts feeds a client, the client feeds a Retrofit on the configured base URL,
 * and that Retrofit creates each API interface. No method stores what it returns, so the caller
 * decides the order of calls and whether results are reused.
 */
package app.base.core.di.module;

import android.app.Application;

import com.torlevex.pro.model.http.api.AskDynamicApi;
import com.torlevex.pro.model.http.api.ContactApi;
import com.torlevex.pro.model.http.api.HomeApi;
import com.torlevex.pro.model.http.api.SystemArticleApi;
import com.torlevex.pro.model.http.api.UserAccountApi;
import com.torlevex.pro.model.http.api.UserApi;

import java.util.concurrent.TimeUnit;

import app.remote.config.ApiConfig;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the network stack: OkHttp, Retrofit on the configured base URL, and the API interfaces.
 */
public class AppModule {
    private final Application application;
    /**
     * Each AppModule makes its own ApiConfig, and its base URL is read only when provideRetrofit
     * runs.
     */
    private final ApiConfig apiConfig = new ApiConfig();

    public AppModule(Application application) {
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }

    /**
     * Returns a fresh builder on every call, so settings a caller adds afterwards affect only the
     * client built from that builder.
     */
    public OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    public OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    /**
     * Gson converts request and response bodies, and the RxJava2 adapter lets API methods return
     * Rx types. Retrofit rejects a base URL it cannot parse, or one whose path does not end in a
     * slash, when baseUrl is called.
     */
    public Retrofit provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(apiConfig.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each create call returns a new proxy for the interface. All the proxies made from one
     * Retrofit share its client, converter and call adapter.
     */
    public UserAccountApi provideUserAccountApi(Retrofit retrofit) {
        return retrofit.create(UserAccountApi.class);
    }

    public ContactApi provideContactApi(Retrofit retrofit) {
        return retrofit.create(ContactApi.class);
    }

    public UserApi provideUserApi(Retrofit retrofit) {
        return retrofit.create(UserApi.class);
    }

    public AskDynamicApi provideAskDynamicApi(Retrofit retrofit) {
        return retrofit.create(AskDynamicApi.class);
    }

    public SystemArticleApi provideSystemArticleApi(Retrofit retrofit) {
        return retrofit.create(SystemArticleApi.class);
    }

    public HomeApi provideHomeApi(Retrofit retrofit) {
        return retrofit.create(HomeApi.class);
    }
}
