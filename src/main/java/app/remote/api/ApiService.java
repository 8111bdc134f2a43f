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
 * Contract for the remote calls. Each method returns an RxJava 2 Observable wrapping a
 * BaseResponse. Methods declared with a raw BaseResponse carry no typed payload, so callers can
 * inspect only the envelope. Both the gateway and the implementation implement this interface, so
 * a new method must be added to each.
 */
public interface ApiService {
    Observable<BaseResponse> sendFeedback(BodyParams body);

    Observable<BaseResponse> updateProfile(BodyParams body);

    /**
     * Same payload type as getAskCommentDetail, so a consumer written for one accepts the other's
     * result.
     */
    Observable<BaseResponse<AskCommentEntity.DataBean>> getAskCommentData(BodyParams body);

    Observable<BaseResponse> followUser(BodyParams body);

    Observable<BaseResponse<List<MyDynamicEntity>>> getMyDynamics(BodyParams body);

    Observable<BaseResponse<LoginEntity>> login(BodyParams body);

    Observable<BaseResponse<ExploreNearbyEntity>> getNearbyExplore(BodyParams body);

    Observable<BaseResponse> reportContent(BodyParams body);

    Observable<BaseResponse<PropertyEntity>> getProperty(BodyParams body);

    Observable<BaseResponse> updateSetting(BodyParams body);

    /**
     * This and getShareLink are the only calls whose payload is a plain String.
     */
    Observable<BaseResponse<String>> getOssToken(BodyParams body);

    /**
     * One of five methods taking BodyParams1. The rest take BodyParams or its nested AskComment.
     */
    Observable<BaseResponse<LoginEntity>> loginByCode(BodyParams1 body);

    Observable<BaseResponse<List<HomeEntity>>> getHomeList(BodyParams body);

    Observable<BaseResponse<List<IndustryEntity>>> getIndustryList(BodyParams1 body);

    Observable<BaseResponse<List<AskListEntity>>> getAskListByType(BodyParams1 body);

    Observable<BaseResponse> bindPhone(BodyParams body);

    Observable<BaseResponse> logout(BodyParams body);

    /**
     * This and getAskReplies are the only methods taking BodyParams.AskComment instead of a
     * general body.
     */
    Observable<BaseResponse<List<AskCommentEntity>>> getAskComments(BodyParams.AskComment body);

    Observable<BaseResponse<List<AskListEntity>>> searchAsks(BodyParams body);

    Observable<BaseResponse> changePassword(BodyParams body);

    Observable<BaseResponse> submitAsk(BodyParams body);

    Observable<BaseResponse<AskDetailEntity>> getAskDetail(BodyParams body);

    Observable<BaseResponse<PersonalEntity>> getPersonalHome(BodyParams body);

    Observable<BaseResponse<ShareCardEntity>> getShareCard(BodyParams body);

    Observable<BaseResponse<PersonalInfoEntity>> getPersonalInfo(BodyParams body);

    Observable<BaseResponse<MapUserEntity>> getMapUsers(BodyParams body);

    Observable<BaseResponse> collectAsk(BodyParams body);

    Observable<BaseResponse> cancelCollect(BodyParams body);

    Observable<BaseResponse<List<DynamicScoreListEntity>>> getDynamicScores(BodyParams body);

    Observable<BaseResponse> likeDynamic(BodyParams body);

    Observable<BaseResponse> unlikeDynamic(BodyParams body);

    Observable<BaseResponse<ExploreDynamicDetailEntity>> getDynamicDetail(BodyParams body);

    Observable<BaseResponse> publishDynamic(BodyParams1 bodyParams);

    Observable<BaseResponse> blockUser(BodyParams body);

    Observable<BaseResponse> unblockUser(BodyParams body);

    Observable<BaseResponse<List<TitlesEntity>>> getTitles(BodyParams body);

    Observable<BaseResponse<List<CollectListEntity>>> getCollectList(BodyParams body);

    Observable<BaseResponse> deleteDynamic(BodyParams body);

    Observable<BaseResponse<AuthEntity>> getAuthStatus(BodyParams body);

    Observable<BaseResponse<UserPrivateSettingEntity>> getPrivacySetting(BodyParams body);

    Observable<BaseResponse<String>> getShareLink(BodyParams body);

    Observable<BaseResponse<List<SystemBackgroundEntity>>> getSystemBackgrounds(BodyParams body);

    Observable<BaseResponse> uploadAvatar(BodyParams body);

    Observable<BaseResponse<List<BlackEntity>>> getBlacklist(BodyParams body);

    Observable<BaseResponse<List<MyAnswerAskEntity>>> getMyAnswers(BodyParams body);

    Observable<BaseResponse<List<AskCommentEntity>>> getAskReplies(BodyParams.AskComment body);

    Observable<BaseResponse<AskCommentEntity.DataBean>> getAskCommentDetail(BodyParams body);

    Observable<BaseResponse<List<ChatListEntity>>> getChatList(BodyParams body);

    Observable<BaseResponse<List<DynamicLisEntity>>> getDynamicList(BodyParams1 body);

    Observable<BaseResponse> sendSmsCode(BodyParams body);
}
