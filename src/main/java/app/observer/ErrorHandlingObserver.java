/*
 * Base RxJava observer that drives a BaseView through a request. onStart shows loading when
 * enabled, and onNext and onComplete dismiss it. onError dismisses, calls onErrorResponse with
 * null, then maps the throwable type to a toast and, if enabled, the error view.
 */
package app.observer;

import android.net.ParseException;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.torlevex.pro.R;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.http.exception.ApiException;

import app.view.BaseView;

import io.reactivex.observers.ResourceObserver;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ErrorHandlingObserver<T> extends ResourceObserver<T> {

    private BaseView view;
    /**
     * The only constructor overwrites both fields, so these true defaults never take effect.
     */
    private boolean errorViewEnabled = true;
    private boolean loadingEnabled = true;

    protected ErrorHandlingObserver(BaseView view, boolean errorViewEnabled, boolean loadingEnabled) {
        this.view = view;
        this.errorViewEnabled = errorViewEnabled;
        this.loadingEnabled = loadingEnabled;
    }

    protected void onHttpError() {
        view.showToast(App.getInstance().getString(R.string.error_http));
        view.dismiss();
        if (errorViewEnabled) {
            view.showErrorView();
        }
    }

    protected void onNetworkError() {
        view.showToast(App.getInstance().getString(R.string.error_network));
        view.dismiss();
        if (errorViewEnabled) {
            view.showErrorView();
        }
    }

    protected void onParseError() {
        view.showToast(App.getInstance().getString(R.string.error_parse));
        view.dismiss();
        if (errorViewEnabled) {
            view.showErrorView();
        }
    }

    protected void onTimeoutError() {
        view.showToast(App.getInstance().getString(R.string.error_timeout));
        view.dismiss();
        if (errorViewEnabled) {
            view.showErrorView();
        }
    }

    /**
     * Unlike the other handlers it does not dismiss, but onError has already dismissed before
     * calling it.
     */
    protected void onUnknownError() {
        view.showToast(App.getInstance().getString(R.string.error_unknown));
        if (errorViewEnabled) {
            view.showErrorView();
        }
    }

    @Override
    public void onComplete() {
        view.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        view.dismiss();
        Log.e("哪里错的啊", e.toString()+"");
        // The view gets null here, so onErrorResponse implementations must accept a null argument.
        view.onErrorResponse(null);

        Log.e("请求错误信息", e.getMessage()+"");
        // Checks go by type. For example, a SocketTimeoutException gives the timeout toast, while
        // an ApiException shows its own message and never the error view. Anything unmatched falls
        // to onUnknownError.
        if (e instanceof UnknownHostException) {
            onNetworkError();
        } else if (e instanceof SocketTimeoutException) {
            onTimeoutError();
        } else if (e instanceof HttpException) {
            onHttpError();
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            onParseError();
        } else if (e instanceof ApiException){
            ApiException apiException = (ApiException)e;
            view.showToast(apiException.getErrorMessage());
        }else {
            onUnknownError();
        }
    }

    @Override
    public void onNext(T t) {
        // This runs for each emitted item, so a stream of three items dismisses and calls
        // onDataLoaded three times.
        view.dismiss();
        view.onDataLoaded();
    }

    @Override
    protected void onStart() {
        // onStart runs on subscription before any item, so loading shows before the request emits.
        if (loadingEnabled) {
            view.showLoading();
        }
    }
}
