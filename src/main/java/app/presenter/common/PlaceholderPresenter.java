package app.presenter.common;

import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.view.BaseView;

/**
 * Bound to the base view only, so this presenter can make no view-specific calls.
 */
public class PlaceholderPresenter extends BasePresenter<BaseView> implements Presenter {
    public PlaceholderPresenter(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }
}
