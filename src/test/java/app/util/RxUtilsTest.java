/*
 * Checks RxUtils.unwrapResponse on server envelopes parsed from JSON with Gson. A code 200
 * envelope passes its data on and completes. A non-200 one fails with an ApiException that carries
 * the server's code and message. A 200 envelope with no data completes without emitting anything.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.http.exception.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RxUtilsTest {
    /**
     * The TypeToken keeps the generic data type, so Gson builds a List of String rather than
     * untyped objects.
     */
    private static <T> BaseResponse<T> parse(String json, TypeToken<BaseResponse<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void unwrapGivesDataOnSuccessAndTheServersMessageOtherwise() {
        BaseResponse<List<String>> ok = parse("{\"code\":200,\"msg\":\"ok\",\"data\":[\"a\",\"b\"]}",
                new TypeToken<BaseResponse<List<String>>>() { });
        TestObserver<List<String>> okObserver = Observable.just(ok)
                .compose(RxUtils.<List<String>>unwrapResponse()).test();
        okObserver.assertValue(java.util.Arrays.asList("a", "b")).assertComplete();

        BaseResponse<List<String>> refused = parse("{\"code\":401,\"msg\":\"请先登录\",\"data\":null}",
                new TypeToken<BaseResponse<List<String>>>() { });
        TestObserver<List<String>> refusedObserver = Observable.just(refused)
                .compose(RxUtils.<List<String>>unwrapResponse()).test();
        // No value may pass before the error; the error must be an ApiException.
        refusedObserver.assertNoValues().assertError(ApiException.class);
        ApiException error = (ApiException) refusedObserver.errors().get(0);
        assertEquals("请先登录", error.getErrorMessage());
        assertEquals(401, error.getCode());

        BaseResponse<String> empty = parse("{\"code\":200,\"msg\":\"ok\"}", new TypeToken<BaseResponse<String>>() { });
        // Absent data must end the stream quietly rather than emit anything.
        Observable.just(empty).compose(RxUtils.<String>unwrapResponse()).test().assertNoValues().assertComplete();
    }
}
