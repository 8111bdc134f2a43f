/*
 * Loads the chat list for a ChatView. The request from dataManager runs through
 * ioToMainTransformer, and unwrapResponse then reduces the response wrapper to a List of
 * ChatListEntity. An ErrorHandlingObserver passes that list to view.showChats.
 */
package app.frame.core.presenter.chat;

import com.torlevex.pro.model.entity.ChatListEntity;
import com.torlevex.pro.model.http.api.BodyParams;

import java.util.List;

import app.collect.ChatView;
import app.observer.ErrorHandlingObserver;
import app.presenter.BasePresenter;
import app.presenter.Presenter;
import app.remote.RemoteApiGateway;
import app.util.RxUtils;

public class ChatMessageFragmentModule extends BasePresenter<ChatView> implements Presenter {
    public ChatMessageFragmentModule(RemoteApiGateway remoteApi) {
        super(remoteApi);
    }

    public void getChatList(BodyParams params) {
        // The subscription is given to addDisposable, so the presenter keeps hold of the running
        // request.
        addDisposable(dataManager.getChatList(params)
                .compose(RxUtils.ioToMainTransformer())
                .compose(RxUtils.<List<ChatListEntity>>unwrapResponse())
                .subscribeWith(new ErrorHandlingObserver<List<ChatListEntity>>(view, false, true) {
                    @Override
                    public void onNext(List<ChatListEntity> result) {
                        // The superclass handling runs first, then the unwrapped list is passed on
                        // unchanged.
                        super.onNext(result);
                        view.showChats(result);
                    }
                })
        );
    }
}
