package app.explore.presenter;

import app.explore.IssueView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.PropertyEntity;
import com.torlevex.pro.model.http.api.BodyParams;

/**
 * Presenter bound to IssueView. publishAsk and publishDynamic both report through
 * onCommitResult.
 */
public class PropertyPresenter extends BasePresenter<IssueView> implements Presenter {

    public PropertyPresenter(RemoteApiGateway dataManager) {
        super(dataManager);
    }

    public void loadUploadToken(BodyParams params) {
        // Same request as TextPresenter.loadUploadToken. The payload is unwrapped to a String before
        // onImageToken.
        addDisposable(dataManager.getUploadToken(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<String>(view, false, true) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        view.onImageToken(result);
                    }
                })
        );
    }

    public void loadProperty(BodyParams params) {
        addDisposable(dataManager.getProperty(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<PropertyEntity>(view, false, true) {
                    @Override
                    public void onNext(PropertyEntity result) {
                        super.onNext(result);
                        view.onPropertyLoaded(result);
                    }
                })
        );
    }

    /**
     * Shares onCommitResult with publishDynamic. The view receives only the raw BaseResponse and
     * cannot tell which of the two requests produced it.
     */
    public void publishAsk(BodyParams params) {
        addDisposable(dataManager.publishAsk(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onCommitResult(response);
                    }
                })
        );
    }

    /**
     * Reports to the same callback as publishAsk, so a result cannot be matched to its request
     * on the view side.
     */
    public void publishDynamic(BodyParams params) {
        addDisposable(dataManager.publishDynamic(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        view.onCommitResult(response);
                    }
                })
        );
    }
}
