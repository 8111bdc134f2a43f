/*
 * Presents one object that satisfies both ApiService and DynamicApiService, so code needing either
 * contract can share a single instance. Every ApiService method passes its argument straight to
 * the apiService field and returns that call's Observable untouched. isEnabled is the only method
 * answered by the dynamicApiService field. Both fields are set once in the constructor and nothing
 * shown reassigns them, so the routing is fixed for the object's lifetime. Request building,
 * endpoint choice and error handling all happen in the delegates, not here.
 */
package app.remote;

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

import app.remote.api.ApiService;
import app.remote.api.ApiServiceImpl;
import app.remote.config.ApiConfig;
import app.remote.dynamic.ApiFactory;
import app.remote.dynamic.DynamicApiService;

import io.reactivex.Observable;

import java.util.List;

/**
 * Because the class declares both interfaces, any abstract method added to either one must also be
 * implemented here, or the class stops compiling.
 */
public class RemoteApiGateway implements ApiService, DynamicApiService {
    /**
     * Typed as the interface, so the gateway depends only on the ApiService contract even though
     * the constructor supplies an ApiServiceImpl.
     */
    private ApiService apiService;
    /**
     * Holds the ApiFactory passed to the constructor; the assignment compiles only because
     * ApiFactory is a DynamicApiService.
     */
    private DynamicApiService dynamicApiService;

    /**
     * No argument is null-checked. A null apiServiceImpl surfaces as a NullPointerException on the
     * first ApiService call, and a null apiFactory only when isEnabled is called.
     */
    public RemoteApiGateway(ApiServiceImpl apiServiceImpl, ApiConfig apiConfig, ApiFactory apiFactory) {
        this.apiService = apiServiceImpl;
        this.dynamicApiService = apiFactory;
    }

    @Override
    public Observable<BaseResponse> deleteAsk(BodyParams bodyParams) {
        // Like every forwarding method below, this adds no retry, caching or mapping. Whatever the
        // delegate's Observable emits, errors included, reaches the subscriber exactly as the
        // delegate produced it.
        return apiService.deleteAsk(bodyParams);
    }

    @Override
    public Observable<BaseResponse> authenticate(BodyParams bodyParams) {
        return apiService.authenticate(bodyParams);
    }

    @Override
    public Observable<BaseResponse<AskCommentEntity.DataBean>> commentAsk(BodyParams bodyParams) {
        return apiService.commentAsk(bodyParams);
    }

    @Override
    public Observable<BaseResponse> collectAsk(BodyParams bodyParams) {
        return apiService.collectAsk(bodyParams);
    }

    @Override
    public Observable<BaseResponse<List<MyDynamicEntity>>> getUserDynamics(BodyParams bodyParams) {
        // Returns MyDynamicEntity items and takes BodyParams, while getDynamicList returns
        // DynamicLisEntity items from a BodyParams1 request. The two lists are not substitutes for
        // each other, even though their names are alike.
        return apiService.getUserDynamics(bodyParams);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> loginByWechat(BodyParams bodyParams) {
        return apiService.loginByWechat(bodyParams);
    }

    @Override
    public Observable<BaseResponse<ExploreNearbyEntity>> getNearbyList(BodyParams bodyParams) {
        return apiService.getNearbyList(bodyParams);
    }

    @Override
    public Observable<BaseResponse> reportContent(BodyParams bodyParams) {
        // The raw BaseResponse type gives callers no compile-time payload type. Code reading the
        // response's data must cast or ignore it, and the same holds for every raw-typed call
        // here.
        return apiService.reportContent(bodyParams);
    }

    @Override
    public Observable<BaseResponse<PropertyEntity>> getProperty(BodyParams bodyParams) {
        return apiService.getProperty(bodyParams);
    }

    @Override
    public Observable<BaseResponse> updateSetting(BodyParams bodyParams) {
        return apiService.updateSetting(bodyParams);
    }

    @Override
    public Observable<BaseResponse<String>> getUploadToken(BodyParams bodyParams) {
        return apiService.getUploadToken(bodyParams);
    }

    /**
     * Takes BodyParams1 rather than BodyParams, as do getIndustryList, getAskList,
     * requestMobileCode and getDynamicList. The two request types are not interchangeable at these
     * call sites.
     */
    @Override
    public Observable<BaseResponse<LoginEntity>> loginByCode(BodyParams1 bodyParams) {
        return apiService.loginByCode(bodyParams);
    }

    @Override
    public Observable<BaseResponse<List<HomeEntity>>> getHomeList(BodyParams bodyParams) {
        return apiService.getHomeList(bodyParams);
    }

    @Override
    public Observable<BaseResponse<List<IndustryEntity>>> getIndustryList(BodyParams1 body) {
        return apiService.getIndustryList(body);
    }

    @Override
    public Observable<BaseResponse<List<AskListEntity>>> getAskList(BodyParams1 body) {
        return apiService.getAskList(body);
    }

    @Override
    public Observable<BaseResponse> saveUserInfo(BodyParams body) {
        return apiService.saveUserInfo(body);
    }

    @Override
    public Observable<BaseResponse> deleteDynamic(BodyParams bodyParams) {
        return apiService.deleteDynamic(bodyParams);
    }

    /**
     * The request type is the nested BodyParams.AskComment, which only this method and
     * getAskComments use.
     */
    @Override
    public Observable<BaseResponse<List<AskCommentEntity>>> getDynamicComments(BodyParams.AskComment askComment) {
        return apiService.getDynamicComments(askComment);
    }

    @Override
    public Observable<BaseResponse<List<AskListEntity>>> getCollectedAsks(BodyParams body) {
        return apiService.getCollectedAsks(body);
    }

    @Override
    public Observable<BaseResponse> changeMobile(BodyParams body) {
        return apiService.changeMobile(body);
    }

    @Override
    public Observable<BaseResponse> followUser(BodyParams body) {
        return apiService.followUser(body);
    }

    @Override
    public Observable<BaseResponse<AskDetailEntity>> getAskDetail(BodyParams body) {
        return apiService.getAskDetail(body);
    }

    @Override
    public Observable<BaseResponse<PersonalEntity>> getPersonalHome(BodyParams body) {
        return apiService.getPersonalHome(body);
    }

    @Override
    public Observable<BaseResponse<ShareCardEntity>> getShareCard(BodyParams body) {
        return apiService.getShareCard(body);
    }

    @Override
    public boolean isEnabled() {
        // This is the one DynamicApiService answer the gateway gives. It reports only what the
        // factory returns and never consults apiService.
        return dynamicApiService.isEnabled();
    }

    @Override
    public Observable<BaseResponse<PersonalInfoEntity>> getPersonalInfo(BodyParams body) {
        return apiService.getPersonalInfo(body);
    }

    @Override
    public Observable<BaseResponse<MapUserEntity>> getMapUsers(BodyParams body) {
        return apiService.getMapUsers(body);
    }

    @Override
    public Observable<BaseResponse> giveStar(BodyParams body) {
        return apiService.giveStar(body);
    }

    @Override
    public Observable<BaseResponse> publishAsk(BodyParams body) {
        return apiService.publishAsk(body);
    }

    @Override
    public Observable<BaseResponse<List<DynamicScoreListEntity>>> getDynamicScores(BodyParams body) {
        return apiService.getDynamicScores(body);
    }

    @Override
    public Observable<BaseResponse> saveUserImages(BodyParams body) {
        return apiService.saveUserImages(body);
    }

    @Override
    public Observable<BaseResponse> setBlacklist(BodyParams body) {
        // Returns a raw response. A caller that wants the current entries after changing them must
        // call getBlacklist separately.
        return apiService.setBlacklist(body);
    }

    @Override
    public Observable<BaseResponse<ExploreDynamicDetailEntity>> getDynamicDetail(BodyParams body) {
        return apiService.getDynamicDetail(body);
    }

    @Override
    public Observable<BaseResponse> requestMobileCode(BodyParams1 body) {
        // Shares the BodyParams1 request type with loginByCode but returns a raw BaseResponse, so
        // the code request itself yields no typed payload; LoginEntity comes only from
        // loginByCode.
        return apiService.requestMobileCode(body);
    }

    @Override
    public Observable<BaseResponse> setCardBackground(BodyParams body) {
        return apiService.setCardBackground(body);
    }

    @Override
    public Observable<BaseResponse> deleteDynamicComment(BodyParams body) {
        return apiService.deleteDynamicComment(body);
    }

    @Override
    public Observable<BaseResponse<List<TitlesEntity>>> getTitles(BodyParams bodyParams) {
        return apiService.getTitles(bodyParams);
    }

    @Override
    public Observable<BaseResponse<List<CollectListEntity>>> getCollectList(BodyParams body) {
        return apiService.getCollectList(body);
    }

    @Override
    public Observable<BaseResponse> deleteAskComment(BodyParams body) {
        return apiService.deleteAskComment(body);
    }

    @Override
    public Observable<BaseResponse<AuthEntity>> getAuthStatus(BodyParams bodyParams) {
        return apiService.getAuthStatus(bodyParams);
    }

    @Override
    public Observable<BaseResponse<UserPrivateSettingEntity>> getPrivacySetting(BodyParams bodyParams) {
        // Reads the typed UserPrivateSettingEntity. The matching write, updateSetting, returns a
        // raw response, so fresh setting values have to be fetched again through this method.
        return apiService.getPrivacySetting(bodyParams);
    }

    @Override
    public Observable<BaseResponse<String>> getServiceAndPrivacyArticle(BodyParams bodyParams) {
        return apiService.getServiceAndPrivacyArticle(bodyParams);
    }

    @Override
    public Observable<BaseResponse<List<SystemBackgroundEntity>>> getSystemBackgrounds(BodyParams body) {
        return apiService.getSystemBackgrounds(body);
    }

    @Override
    public Observable<BaseResponse> publishDynamic(BodyParams body) {
        return apiService.publishDynamic(body);
    }

    @Override
    public Observable<BaseResponse<List<BlackEntity>>> getBlacklist(BodyParams body) {
        return apiService.getBlacklist(body);
    }

    @Override
    public Observable<BaseResponse<List<MyAnswerAskEntity>>> getMyAnswers(BodyParams body) {
        return apiService.getMyAnswers(body);
    }

    @Override
    public Observable<BaseResponse<List<AskCommentEntity>>> getAskComments(BodyParams.AskComment askComment) {
        // Accepts the same BodyParams.AskComment type as getDynamicComments. The compiler cannot
        // tell a request meant for one of them from a request meant for the other, so the method
        // choice alone decides which list is asked for.
        return apiService.getAskComments(askComment);
    }

    @Override
    public Observable<BaseResponse<AskCommentEntity.DataBean>> commentDynamic(BodyParams body) {
        return apiService.commentDynamic(body);
    }

    @Override
    public Observable<BaseResponse<List<ChatListEntity>>> getChatList(BodyParams body) {
        return apiService.getChatList(body);
    }

    @Override
    public Observable<BaseResponse<List<DynamicLisEntity>>> getDynamicList(BodyParams1 body) {
        return apiService.getDynamicList(body);
    }

    @Override
    public Observable<BaseResponse> setBestAnswer(BodyParams bodyParams) {
        // The gateway itself never subscribes to any returned Observable. When the underlying
        // request runs is therefore up to the caller's subscription and the delegate.
        return apiService.setBestAnswer(bodyParams);
    }
}
