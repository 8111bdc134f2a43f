package app.ui.personal.view;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MyAnswerAskEntity;

import app.view.BaseView;

import java.util.List;

/**
 * 我的问答view
 */
public interface AnswerAskView extends BaseView {

    void onAskDeleted(BaseResponse response);

    void showMyAnswers(List<MyAnswerAskEntity> answerAsks);

    /**
     * Kept apart from onAskDeleted so an answer delete can be handled on its own.
     */
    void onAnswerDeleted(BaseResponse response);
}
