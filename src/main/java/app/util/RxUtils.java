/*
 * Shared RxJava plumbing for the presenters: a thread switch onto the Android main thread, and an
 * unwrapper that turns the server's BaseResponse envelope into bare data or an error.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers the presenters compose onto the API calls.
 */
public class RxUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A Scheduler built on a main-looper Handler, so observeOn delivers each item by posting it to
     * the main thread.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN::post);

    /**
     * Subscribes on the IO pool and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        // observeOn sits last, so every operator composed after this transformer, including
        // unwrapResponse in the presenters, also runs on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }

    /**
     * Emits the envelope's data on code 200 (nothing when data is null), else fails with an
     * ApiException carrying the server's msg.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> unwrapResponse() {
        return upstream -> upstream.flatMap(response -> {
            // Any code other than 200, e.g. 401, becomes an ApiException carrying that code and
            // msg, which the subscriber receives through onError.
            if (response.getCode() != 200) {
                return Observable.<T>error(new ApiException(response.getCode(), response.getMsg()));
            }
            T data = response.getData();
            // RxJava 2 rejects null items, so empty is used instead of just(null); the stream then
            // completes without any onNext.
            return data == null ? Observable.<T>empty() : Observable.just(data);
        });
    }
}
