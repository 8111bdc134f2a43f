/*
 * Reads and updates the blacklist for BlackListView. loadBlackList unwraps getBlacklist's reply
 * into a List<BlackEntity> for showBlackList. submitBlack sends setBlacklist and passes its raw
 * BaseResponse to onBlackResult. The two calls are independent, and submitBlack does not reload
 * the list.
 */
package app.presenter.common;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.BlackEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.ui.personal.view.BlackListView;
import app.util.RxUtils;

import java.util.List;

public class BlackListPresenter extends BasePresenter<BlackListView> implements Presenter {
    public BlackListPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    /**
     * Both observers in this class use the flags false, true; the base onNext runs before
     * showBlackList.
     */
    public void loadBlackList(BodyParams params) {
        addDisposable(dataManager.getBlacklist(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<BlackEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<BlackEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<BlackEntity> blackEntities) {
                        super.onNext(blackEntities);
                        view.showBlackList(blackEntities);
                    }
                })
        );
    }

    /**
     * Nothing is unwrapped here, so onBlackResult sees the complete BaseResponse.
     */
    public void submitBlack(BodyParams params) {
        addDisposable(dataManager.setBlacklist(params)
                .compose(RxUtils.ioToMainTransformer())
                .subscribeWith(new ErrorHandlingObserver<BaseResponse>(view, false, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        view.onBlackResult(baseResponse);
                    }
                })
        );
    }
}
