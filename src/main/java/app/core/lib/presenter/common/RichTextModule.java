/*
 * Loads an article's text for an EditView. The request from dataManager runs through
 * ioToMainTransformer and then unwrapResponse, which reduces the response to its String. The text
 * is then passed to view.showText.
 */
package app.core.lib.presenter.common;

import com.torlevex.pro.model.http.api.BodyParams;

import app.edit.EditView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

public class RichTextModule extends BasePresenter<EditView> implements Presenter {
    public RichTextModule(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    public void fetchRichText(BodyParams params) {
        // The subscription is handed to addDisposable instead of being dropped, so the presenter
        // keeps a handle on the running request.
        addDisposable(dataManager.getServiceAndPrivacyArticle(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<String>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<String>(view, false, true) {
                    @Override
                    public void onNext(String result) {
                        // ErrorHandlingObserver's own onNext runs first, and only then is the text
                        // shown.
                        super.onNext(result);
                        view.showText(result);
                    }
                })
        );
    }
}
