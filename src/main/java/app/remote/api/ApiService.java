/*
 * Declares the app's remote calls as one contract: each method takes a request body and returns an
 * RxJava Observable of BaseResponse. That BaseResponse is parameterized by the payload type, or
 * left raw where the call yields no typed payload. Three request types appear: BodyParams for most
 * calls, BodyParams1 for five, and the nested BodyParams.AskComment for two comment lists.
 * ApiServiceImpl implements it by routing to endpoint objects, and RemoteApiGateway implements it
 * by forwarding to an ApiService it holds.
 */
package app.remote.api;

import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.AskDetailEntity;
import com.torlevex.pro.model.entity.AskListEntity;
import com.torlevex.pro.model.entity.AuthEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.BlackEntity;
import com.torlevex.pro.model.entity.ChatListEntity;
import com.torlevex.pro.model.entity.CollectListEntity;
import com.torlevex.pro.model.entity.DynamicLisEntity;
import com.torlevex.pro.model.entity.DynamicScoreListEntity;
import com.torlevex.pro.model.entity.ExploreDynamicDetailEntity;
import com.torlevex.pro.model.entity.ExploreNearbyEntity;
import com.torlevex.pro.model.entity.HomeEntity;
import com.torlevex.pro.model.entity.IndustryEntity;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.entity.MapUserEntity;
import com.torlevex.pro.model.entity.MyAnswerAskEntity;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.PersonalInfoEntity;
import com.torlevex.pro.model.entity.PropertyEntity;
import com.torlevex.pro.model.entity.ShareCardEntity;
import com.torlevex.pro.model.entity.SystemBackgroundEntity;
import com.torlevex.pro.model.entity.TitlesEntity;
import com.torlevex.pro.model.entity.UserPrivateSettingEntity;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;

import io.reactivex.Observable;

import java.util.List;

/**
 * There are no default methods, so every implementer must supply all of these calls. Adding one
 * means updating both ApiServiceImpl and RemoteApiGateway.
 */
public interface ApiService {
    /**
     * A raw BaseResponse, like many calls here: callers can inspect the response but get no
     * compile-time payload type.
     */
    Observable<BaseResponse> deleteAsk(BodyParams body);

    Observable<BaseResponse> authenticate(BodyParams body);

    /**
     * Same payload type as commentDynamic, so a consumer written for one accepts the other's
     * result.
     */
    Observable<BaseResponse<AskCommentEntity.DataBean>> commentAsk(BodyParams body);

    Observable<BaseResponse> collectAsk(BodyParams body);

    /**
     * The element type is MyDynamicEntity, not the DynamicLisEntity of getDynamicList, so code
     * handling one list's items cannot take the other's.
     */
    Observable<BaseResponse<List<MyDynamicEntity>>> getUserDynamics(BodyParams body);

    Observable<BaseResponse<LoginEntity>> loginByWechat(BodyParams body);

    Observable<BaseResponse<ExploreNearbyEntity>> getNearbyList(BodyParams body);

    Observable<BaseResponse> reportContent(BodyParams body);

    Observable<BaseResponse<PropertyEntity>> getProperty(BodyParams body);

    Observable<BaseResponse> updateSetting(BodyParams body);

    /**
     * This and getServiceAndPrivacyArticle are the only calls whose payload is a plain String.
     */
    Observable<BaseResponse<String>> getUploadToken(BodyParams body);

    /**
     * Requests use BodyParams1, a type distinct from BodyParams. A caller must build whichever
     * type each method names, since neither is accepted in place of the other.
     */
    Observable<BaseResponse<LoginEntity>> loginByCode(BodyParams1 body);

    Observable<BaseResponse<List<HomeEntity>>> getHomeList(BodyParams body);

    Observable<BaseResponse<List<IndustryEntity>>> getIndustryList(BodyParams1 body);

    /**
     * Shares the AskListEntity element type with getCollectedAsks, so code handling
     * List<AskListEntity> can serve both. The requests differ, though: BodyParams1 here,
     * BodyParams there.
     */
    Observable<BaseResponse<List<AskListEntity>>> getAskList(BodyParams1 body);

    Observable<BaseResponse> saveUserInfo(BodyParams body);

    Observable<BaseResponse> deleteDynamic(BodyParams body);

    /**
     * This and getAskComments are the only methods taking BodyParams.AskComment instead of a
     * general body.
     */
    Observable<BaseResponse<List<AskCommentEntity>>> getDynamicComments(BodyParams.AskComment body);

    Observable<BaseResponse<List<AskListEntity>>> getCollectedAsks(BodyParams body);

    Observable<BaseResponse> changeMobile(BodyParams body);

    Observable<BaseResponse> followUser(BodyParams body);

    Observable<BaseResponse<AskDetailEntity>> getAskDetail(BodyParams body);

    Observable<BaseResponse<PersonalEntity>> getPersonalHome(BodyParams body);

    Observable<BaseResponse<ShareCardEntity>> getShareCard(BodyParams body);

    Observable<BaseResponse<PersonalInfoEntity>> getPersonalInfo(BodyParams body);

    Observable<BaseResponse<MapUserEntity>> getMapUsers(BodyParams body);

    Observable<BaseResponse> giveStar(BodyParams body);

    Observable<BaseResponse> publishAsk(BodyParams body);

    Observable<BaseResponse<List<DynamicScoreListEntity>>> getDynamicScores(BodyParams body);

    Observable<BaseResponse> saveUserImages(BodyParams body);

    Observable<BaseResponse> setBlacklist(BodyParams body);

    Observable<BaseResponse<ExploreDynamicDetailEntity>> getDynamicDetail(BodyParams body);

    Observable<BaseResponse> requestMobileCode(BodyParams1 bodyParams);

    Observable<BaseResponse> setCardBackground(BodyParams body);

    Observable<BaseResponse> deleteDynamicComment(BodyParams body);

    Observable<BaseResponse<List<TitlesEntity>>> getTitles(BodyParams body);

    Observable<BaseResponse<List<CollectListEntity>>> getCollectList(BodyParams body);

    Observable<BaseResponse> deleteAskComment(BodyParams body);

    /**
     * authenticate returns a raw BaseResponse. AuthEntity is available only through this method.
     */
    Observable<BaseResponse<AuthEntity>> getAuthStatus(BodyParams body);

    Observable<BaseResponse<UserPrivateSettingEntity>> getPrivacySetting(BodyParams body);

    Observable<BaseResponse<String>> getServiceAndPrivacyArticle(BodyParams body);

    Observable<BaseResponse<List<SystemBackgroundEntity>>> getSystemBackgrounds(BodyParams body);

    Observable<BaseResponse> publishDynamic(BodyParams body);

    Observable<BaseResponse<List<BlackEntity>>> getBlacklist(BodyParams body);

    Observable<BaseResponse<List<MyAnswerAskEntity>>> getMyAnswers(BodyParams body);

    Observable<BaseResponse<List<AskCommentEntity>>> getAskComments(BodyParams.AskComment body);

    Observable<BaseResponse<AskCommentEntity.DataBean>> commentDynamic(BodyParams body);

    Observable<BaseResponse<List<ChatListEntity>>> getChatList(BodyParams body);

    Observable<BaseResponse<List<DynamicLisEntity>>> getDynamicList(BodyParams1 body);

    Observable<BaseResponse> setBestAnswer(BodyParams body);
}
