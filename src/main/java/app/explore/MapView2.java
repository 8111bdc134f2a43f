package app.explore;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.MapUserEntity;

import app.view.BaseView;

/**
 * Map screen: shows map user data and reports follow results.
 */
public interface MapView2 extends BaseView {
    void showMapUser(MapUserEntity mapUserEntity);
    void onFollowResult(BaseResponse response);
}
