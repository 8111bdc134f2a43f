/*
 * Checks ErrorHandlingObserver against a view that records every call made on it. fail builds an
 * observer on a fresh RecordingView, with fail's errorView flag as the second constructor
 * argument, feeds it one error and returns the view. The first test maps each kind of failure to
 * its toast text. The second runs a one-item Observable to completion and checks the exact order
 * of calls.
 */
package app.observer;

import com.google.gson.JsonParseException;
import com.torlevex.pro.R;
import com.torlevex.pro.app.App;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.view.BaseView;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlingObserverTest {

    /** Records what the observer asks of its view. */
    static class RecordingView implements BaseView {
        /**
         * Call names in the order they happened, so tests can check both presence and sequence.
         */
        final List<String> calls = new ArrayList<>();
        String toast;

        @Override public void showLoading() { calls.add("loading"); }
        @Override public void showToast(String msg) { toast = msg; calls.add("toast"); }
        @Override public void dismiss() { calls.add("dismiss"); }
        @Override public void showErrorView() { calls.add("errorView"); }
        @Override public void onDataLoaded() { calls.add("loaded"); }
        @Override public void onErrorResponse(BaseResponse errorEntity) { calls.add("errorResponse"); }
    }

    private RecordingView fail(Throwable error, boolean errorView) {
        RecordingView view = new RecordingView();
        // The braces make an anonymous subclass, which works even if the observer class is
        // abstract. The third argument is always true here.
        ErrorHandlingObserver<String> observer = new ErrorHandlingObserver<String>(view, errorView, true) { };
        observer.onError(error);
        return view;
    }

    private static String text(int id) {
        // Expected texts come from the app's string resources, so the assertions follow whatever
        // wording the resources hold.
        return App.getInstance().getString(id);
    }

    @Test
    public void eachKindOfFailureGetsItsMessageAndLoadingIsDismissed() {
        // A failed host lookup must show the network message, dismiss loading, report the error
        // response and, with the flag set, show the error view.
        RecordingView network = fail(new UnknownHostException("no host"), true);
        assertEquals(text(R.string.error_network), network.toast);
        assertTrue(network.calls.contains("dismiss"));
        assertTrue(network.calls.contains("errorResponse"));
        assertTrue(network.calls.contains("errorView"));

        Response<?> notFound = Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), "x"));
        assertEquals(text(R.string.error_http), fail(new HttpException(notFound), true).toast);
        assertEquals(text(R.string.error_parse), fail(new JsonParseException("bad"), true).toast);

        // An ApiException's own message is shown as it is, instead of a resource text.
        RecordingView api = fail(new ApiException(400, "验证码错误"), true);
        assertEquals("验证码错误", api.toast);
        assertTrue(api.calls.contains("dismiss"));

        RecordingView other = fail(new IllegalStateException(), false);
        assertEquals(text(R.string.error_unknown), other.toast);
        // With the flag off, no error view is shown, even for an unknown failure.
        assertTrue(!other.calls.contains("errorView"));
    }

    @Test
    public void successShowsLoadingThenDismissesAndReportsData() {
        RecordingView view = new RecordingView();
        io.reactivex.Observable.just("x").subscribeWith(new ErrorHandlingObserver<String>(view, false, true) { });
        // Exact order for one item followed by completion: dismiss appears twice, once before
        // loaded and once after it.
        assertEquals(java.util.Arrays.asList("loading", "dismiss", "loaded", "dismiss"), view.calls);
    }
}
