/*
 * Screen contract with two callbacks: showBlackList receives the BlackEntity list, and
 * onBlackResult receives the raw BaseResponse of a request.
 */
package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.BlackEntity;

import app.view.BaseView;

import java.util.List;

/**
 * 黑名单列表view
 */
public interface BlackListView extends BaseView {
    /**
     * 显示黑名单列表
     *
     * @param blackList
     */
    void showBlackList(List<BlackEntity> blackList);

    void onBlackResult(BaseResponse response);
}
