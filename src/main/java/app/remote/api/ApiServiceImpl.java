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
import com.torlevex.pro.model.http.api.AskDynamicApi;
import com.torlevex.pro.model.http.api.BodyParams;
import com.torlevex.pro.model.http.api.BodyParams1;
import com.torlevex.pro.model.http.api.ContactApi;
import com.torlevex.pro.model.http.api.HomeApi;
import com.torlevex.pro.model.http.api.SystemArticleApi;
import com.torlevex.pro.model.http.api.UserAccountApi;
import com.torlevex.pro.model.http.api.UserApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * Adapts ApiService onto six request interfaces. Field names differ from the types they hold:
 * askApi holds a UserApi, userApi a UserAccountApi, socialApi a ContactApi, contentApi an
 * AskDynamicApi, settingsApi a SystemArticleApi and dynamicApi a HomeApi. Go by the types when
 * tracing a call. No method transforms its input or output; each returns the delegate's Observable
 * directly.
 */
public class ApiServiceImpl implements ApiService {
    private UserAccountApi userApi;
    private ContactApi socialApi;
    private UserApi askApi;
    private AskDynamicApi contentApi;
    private SystemArticleApi settingsApi;
    private HomeApi dynamicApi;

    /**
     * Arguments are matched to fields by position as assigned below, not by name. For example, the
     * third argument, a UserApi, becomes askApi. Nothing is null-checked, so a null argument fails
     * only when a method using that field is called.
     */
    public ApiServiceImpl(UserAccountApi userAccountApi, ContactApi contactApi, UserApi userApi, AskDynamicApi askDynamicApi, SystemArticleApi systemArticleApi, HomeApi homeApi) {
        this.userApi = userAccountApi;
        this.socialApi = contactApi;
        this.askApi = userApi;
        this.contentApi = askDynamicApi;
        this.settingsApi = systemArticleApi;
        this.dynamicApi = homeApi;
    }

    /**
     * Which endpoint serves each method is fixed by the delegation line in its body.
     */
    @Override
    public Observable<BaseResponse> deleteAsk(BodyParams body) {
        return contentApi.deleteAsk(body);
    }

    @Override
    public Observable<BaseResponse> authenticate(BodyParams body) {
        return askApi.authenticate(body);
    }

    @Override
    public Observable<BaseResponse<AskCommentEntity.DataBean>> commentAsk(BodyParams body) {
        return contentApi.commentAsk(body);
    }

    @Override
    public Observable<BaseResponse> collectAsk(BodyParams body) {
        return contentApi.collectAsk(body);
    }

    @Override
    public Observable<BaseResponse<List<MyDynamicEntity>>> getUserDynamics(BodyParams body) {
        return askApi.getDynamicList(body);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> loginByWechat(BodyParams body) {
        return userApi.loginByWechat(body);
    }

    @Override
    public Observable<BaseResponse<ExploreNearbyEntity>> getNearbyList(BodyParams body) {
        return contentApi.listNearby(body);
    }

    @Override
    public Observable<BaseResponse> reportContent(BodyParams body) {
        return askApi.tipOff(body);
    }

    @Override
    public Observable<BaseResponse<PropertyEntity>> getProperty(BodyParams body) {
        return userApi.fetchOtherInfo(body);
    }

    @Override
    public Observable<BaseResponse> updateSetting(BodyParams body) {
        return askApi.setPrivacy(body);
    }

    /**
     * This and getServiceAndPrivacyArticle are the only calls routed to the SystemArticleApi held
     * in settingsApi.
     */
    @Override
    public Observable<BaseResponse<String>> getUploadToken(BodyParams body) {
        return settingsApi.fetchImgToken(body);
    }

    /**
     * For this and the other BodyParams1 methods, the delegate must accept BodyParams1, so
     * changing the request type here means changing the delegate's signature too.
     */
    @Override
    public Observable<BaseResponse<LoginEntity>> loginByCode(BodyParams1 body) {
        return userApi.loginByMobile(body);
    }

    /**
     * The only call routed to the HomeApi held in dynamicApi.
     */
    @Override
    public Observable<BaseResponse<List<HomeEntity>>> getHomeList(BodyParams body) {
        return dynamicApi.listHome(body);
    }

    @Override
    public Observable<BaseResponse<List<IndustryEntity>>> getIndustryList(BodyParams1 body) {
        return contentApi.listAskIndustries(body);
    }

    @Override
    public Observable<BaseResponse<List<AskListEntity>>> getAskList(BodyParams1 body) {
        return contentApi.listAsks(body);
    }

    @Override
    public Observable<BaseResponse> saveUserInfo(BodyParams body) {
        return userApi.postUserInfo(body);
    }

    @Override
    public Observable<BaseResponse> deleteDynamic(BodyParams body) {
        return contentApi.deleteDynamic(body);
    }

    /**
     * Both comment-list methods take BodyParams.AskComment, but this one and getAskComments go to
     * different AskDynamicApi methods, so the two are not interchangeable.
     */
    @Override
    public Observable<BaseResponse<List<AskCommentEntity>>> getDynamicComments(BodyParams.AskComment askComment) {
        return contentApi.listDynamicComments(askComment);
    }

    @Override
    public Observable<BaseResponse<List<AskListEntity>>> getCollectedAsks(BodyParams body) {
        return contentApi.listAskCollections(body);
    }

    @Override
    public Observable<BaseResponse> changeMobile(BodyParams body) {
        return userApi.patchMobile(body);
    }

    @Override
    public Observable<BaseResponse> followUser(BodyParams body) {
        return contentApi.followNearby(body);
    }

    @Override
    public Observable<BaseResponse<AskDetailEntity>> getAskDetail(BodyParams body) {
        return contentApi.getAskDetails(body);
    }

    @Override
    public Observable<BaseResponse<PersonalEntity>> getPersonalHome(BodyParams body) {
        return askApi.getPersonalCenter(body);
    }

    @Override
    public Observable<BaseResponse<ShareCardEntity>> getShareCard(BodyParams body) {
        return askApi.postShareBusinessCard(body);
    }

    @Override
    public Observable<BaseResponse<PersonalInfoEntity>> getPersonalInfo(BodyParams body) {
        return askApi.getMyInfo(body);
    }

    @Override
    public Observable<BaseResponse<MapUserEntity>> getMapUsers(BodyParams body) {
        return contentApi.getNearbyMap(body);
    }

    @Override
    public Observable<BaseResponse> giveStar(BodyParams body) {
        return contentApi.giveStar(body);
    }

    @Override
    public Observable<BaseResponse> publishAsk(BodyParams body) {
        return contentApi.saveAsk(body);
    }

    @Override
    public Observable<BaseResponse<List<DynamicScoreListEntity>>> getDynamicScores(BodyParams body) {
        return contentApi.listStarUsers(body);
    }

    @Override
    public Observable<BaseResponse> saveUserImages(BodyParams body) {
        return askApi.postImagePicture(body);
    }

    @Override
    public Observable<BaseResponse> setBlacklist(BodyParams body) {
        return askApi.blacklist(body);
    }

    @Override
    public Observable<BaseResponse<ExploreDynamicDetailEntity>> getDynamicDetail(BodyParams body) {
        return contentApi.getDynamicDetails(body);
    }

    @Override
    public Observable<BaseResponse> requestMobileCode(BodyParams1 body) {
        return userApi.requestMobileCode(body);
    }

    @Override
    public Observable<BaseResponse> setCardBackground(BodyParams body) {
        return askApi.postCardBackground(body);
    }

    @Override
    public Observable<BaseResponse> deleteDynamicComment(BodyParams body) {
        return contentApi.deleteDynamicComment(body);
    }

    @Override
    public Observable<BaseResponse<List<TitlesEntity>>> getTitles(BodyParams body) {
        return askApi.titles(body);
    }

    /**
     * This and getChatList are the only calls routed to the ContactApi held in socialApi.
     */
    @Override
    public Observable<BaseResponse<List<CollectListEntity>>> getCollectList(BodyParams body) {
        return socialApi.listFollows(body);
    }

    @Override
    public Observable<BaseResponse> deleteAskComment(BodyParams body) {
        return contentApi.deleteAskComment(body);
    }

    @Override
    public Observable<BaseResponse<AuthEntity>> getAuthStatus(BodyParams body) {
        return askApi.authenticateStatus(body);
    }

    @Override
    public Observable<BaseResponse<UserPrivateSettingEntity>> getPrivacySetting(BodyParams body) {
        return askApi.privacy(body);
    }

    @Override
    public Observable<BaseResponse<String>> getServiceAndPrivacyArticle(BodyParams body) {
        return settingsApi.fetchServiceAndPrivacyArticle(body);
    }

    @Override
    public Observable<BaseResponse<List<SystemBackgroundEntity>>> getSystemBackgrounds(BodyParams body) {
        return askApi.getCardBackgroundList(body);
    }

    @Override
    public Observable<BaseResponse> publishDynamic(BodyParams body) {
        return contentApi.saveDynamic(body);
    }

    @Override
    public Observable<BaseResponse<List<BlackEntity>>> getBlacklist(BodyParams body) {
        return askApi.getBlackRoomList(body);
    }

    @Override
    public Observable<BaseResponse<List<MyAnswerAskEntity>>> getMyAnswers(BodyParams body) {
        return askApi.getMyQuestion(body);
    }

    @Override
    public Observable<BaseResponse<List<AskCommentEntity>>> getAskComments(BodyParams.AskComment askComment) {
        return contentApi.listAskComments(askComment);
    }

    @Override
    public Observable<BaseResponse<AskCommentEntity.DataBean>> commentDynamic(BodyParams body) {
        return contentApi.commentDynamic(body);
    }

    @Override
    public Observable<BaseResponse<List<ChatListEntity>>> getChatList(BodyParams body) {
        return socialApi.listAllUserInfo(body);
    }

    @Override
    public Observable<BaseResponse<List<DynamicLisEntity>>> getDynamicList(BodyParams1 body) {
        return contentApi.listDynamics(body);
    }

    @Override
    public Observable<BaseResponse> setBestAnswer(BodyParams body) {
        return contentApi.setBestAsk(body);
    }

}
