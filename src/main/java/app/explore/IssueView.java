/*
 * Callbacks through which a presenter delivers an image token, a commit response and a loaded
 * property to the view.
 */
package app.explore;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.PropertyEntity;

import app.view.BaseView;

public interface IssueView extends BaseView {
    void onImageToken(String imageToken);

    void onCommitResult(BaseResponse<?> response);

    void onPropertyLoaded(PropertyEntity property);
}
