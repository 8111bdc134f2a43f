/*
 * Screen contract through which a list of AskListEntity items is delivered for display.
 */
package app.ui.personal.view;

import com.torlevex.pro.model.entity.AskListEntity;

import app.view.BaseView;

import java.util.List;

public interface AskListView extends BaseView {
    /**
     * @param askList
     */
    void showAskList(List<AskListEntity> askList);
}
