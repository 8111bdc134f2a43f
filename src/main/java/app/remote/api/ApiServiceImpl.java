/*
 * Routes each ApiService method to exactly one method on one of six injected endpoint objects,
 * passing the same body and returning what that method returns. Many target method names differ
 * from the public ApiService names, so searching an endpoint interface for a public name often
 * finds nothing. The body of each override is the only record of the mapping. The fields are set
 * once by the constructor and never changed afterwards.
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
 * Adapts ApiService onto six request interfaces. No method transforms its input or output; each
 * returns the delegate's Observable directly.
 */
public class ApiServiceImpl implements ApiService {
    /**
     * Serves six calls: both logins, requestMobileCode, changeMobile, saveUserInfo and
     * getProperty.
     */
    private UserAccountApi userAccountApi;
    private ContactApi contactApi;
    /**
     * Serves 16 of the 50 methods, second only to askDynamicApi. These cover profile, privacy,
     * blacklist, titles, card backgrounds, reporting and authentication.
     */
    private UserApi userApi;
    /**
     * Serves 23 of the 50 methods. These include both comment-list calls and every BodyParams1
     * call except loginByCode and requestMobileCode.
     */
    private AskDynamicApi askDynamicApi;
    private SystemArticleApi systemArticleApi;
    private HomeApi homeApi;

    /**
     * Nothing is null-checked, so a null argument fails only when a method using that field is
     * called.
     */
    public ApiServiceImpl(UserAccountApi userAccountApi, ContactApi contactApi, UserApi userApi, AskDynamicApi askDynamicApi, SystemArticleApi systemArticleApi, HomeApi homeApi) {
        this.userAccountApi = userAccountApi;
        this.contactApi = contactApi;
        this.userApi = userApi;
        this.askDynamicApi = askDynamicApi;
        this.systemArticleApi = systemArticleApi;
        this.homeApi = homeApi;
    }

    /**
     * Which endpoint serves each method is fixed by the delegation line in its body.
     */
    @Override
    public Observable<BaseResponse> deleteAsk(BodyParams body) {
        return askDynamicApi.deleteAsk(body);
    }

    @Override
    public Observable<BaseResponse> authenticate(BodyParams body) {
        return userApi.authenticate(body);
    }

    @Override
    public Observable<BaseResponse<AskCommentEntity.DataBean>> commentAsk(BodyParams body) {
        return askDynamicApi.commentAsk(body);
    }

    @Override
    public Observable<BaseResponse> collectAsk(BodyParams body) {
        return askDynamicApi.collectAsk(body);
    }

    @Override
    public Observable<BaseResponse<List<MyDynamicEntity>>> getUserDynamics(BodyParams body) {
        // Routed to userApi.getDynamicList, not to askDynamicApi.listDynamics as getDynamicList
        // is. The same-sounding names reach different delegates with different element types.
        return userApi.getDynamicList(body);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> loginByWechat(BodyParams body) {
        return userAccountApi.loginByWechat(body);
    }

    @Override
    public Observable<BaseResponse<ExploreNearbyEntity>> getNearbyList(BodyParams body) {
        // The target is askDynamicApi.listNearby, the same delegate that serves followUser and
        // getMapUsers. Changes to any nearby-related request belong in AskDynamicApi.
        return askDynamicApi.listNearby(body);
    }

    @Override
    public Observable<BaseResponse> reportContent(BodyParams body) {
        // The delegate method is userApi.tipOff, so a search of the endpoint interfaces for a
        // report method will not find it.
        return userApi.tipOff(body);
    }

    @Override
    public Observable<BaseResponse<PropertyEntity>> getProperty(BodyParams body) {
        // Served by userAccountApi.fetchOtherInfo; the public name and the endpoint name share
        // nothing.
        return userAccountApi.fetchOtherInfo(body);
    }

    @Override
    public Observable<BaseResponse> updateSetting(BodyParams body) {
        // Writes go to userApi.setPrivacy, and the matching read, getPrivacySetting, goes to
        // userApi.privacy. Both halves of the setting use the same delegate.
        return userApi.setPrivacy(body);
    }

    /**
     * This and getServiceAndPrivacyArticle are the only calls routed to the SystemArticleApi.
     */
    @Override
    public Observable<BaseResponse<String>> getUploadToken(BodyParams body) {
        return systemArticleApi.fetchImgToken(body);
    }

    @Override
    public Observable<BaseResponse<LoginEntity>> loginByCode(BodyParams1 body) {
        // Served by userAccountApi.loginByMobile, next to requestMobileCode on the same delegate.
        // A code login and its code request therefore share one endpoint interface.
        return userAccountApi.loginByMobile(body);
    }

    /**
     * The only call routed to the HomeApi.
     */
    @Override
    public Observable<BaseResponse<List<HomeEntity>>> getHomeList(BodyParams body) {
        return homeApi.listHome(body);
    }

    @Override
    public Observable<BaseResponse<List<IndustryEntity>>> getIndustryList(BodyParams1 body) {
        return askDynamicApi.listAskIndustries(body);
    }

    @Override
    public Observable<BaseResponse<List<AskListEntity>>> getAskList(BodyParams1 body) {
        return askDynamicApi.listAsks(body);
    }

    @Override
    public Observable<BaseResponse> saveUserInfo(BodyParams body) {
        return userAccountApi.postUserInfo(body);
    }

    @Override
    public Observable<BaseResponse> deleteDynamic(BodyParams body) {
        return askDynamicApi.deleteDynamic(body);
    }

    /**
     * Both comment-list methods take BodyParams.AskComment, but this one and getAskComments go to
     * different AskDynamicApi methods, so the two are not interchangeable.
     */
    @Override
    public Observable<BaseResponse<List<AskCommentEntity>>> getDynamicComments(BodyParams.AskComment askComment) {
        return askDynamicApi.listDynamicComments(askComment);
    }

    @Override
    public Observable<BaseResponse<List<AskListEntity>>> getCollectedAsks(BodyParams body) {
        // Served by askDynamicApi.listAskCollections. The similarly named getCollectList goes
        // instead to contactApi.listFollows, so the two collection calls use different delegates.
        return askDynamicApi.listAskCollections(body);
    }

    @Override
    public Observable<BaseResponse> changeMobile(BodyParams body) {
        return userAccountApi.patchMobile(body);
    }

    @Override
    public Observable<BaseResponse> followUser(BodyParams body) {
        return askDynamicApi.followNearby(body);
    }

    @Override
    public Observable<BaseResponse<AskDetailEntity>> getAskDetail(BodyParams body) {
        return askDynamicApi.getAskDetails(body);
    }

    @Override
    public Observable<BaseResponse<PersonalEntity>> getPersonalHome(BodyParams body) {
        return userApi.getPersonalCenter(body);
    }

    @Override
    public Observable<BaseResponse<ShareCardEntity>> getShareCard(BodyParams body) {
        // Despite the get prefix, this calls userApi.postShareBusinessCard.
        return userApi.postShareBusinessCard(body);
    }

    @Override
    public Observable<BaseResponse<PersonalInfoEntity>> getPersonalInfo(BodyParams body) {
        return userApi.getMyInfo(body);
    }

    @Override
    public Observable<BaseResponse<MapUserEntity>> getMapUsers(BodyParams body) {
        return askDynamicApi.getNearbyMap(body);
    }

    @Override
    public Observable<BaseResponse> giveStar(BodyParams body) {
        return askDynamicApi.giveStar(body);
    }

    @Override
    public Observable<BaseResponse> publishAsk(BodyParams body) {
        // Maps to saveAsk, just as publishDynamic maps to saveDynamic. Both publish calls live on
        // askDynamicApi.
        return askDynamicApi.saveAsk(body);
    }

    @Override
    public Observable<BaseResponse<List<DynamicScoreListEntity>>> getDynamicScores(BodyParams body) {
        // Served by askDynamicApi.listStarUsers, which pairs with giveStar on the same delegate.
        return askDynamicApi.listStarUsers(body);
    }

    @Override
    public Observable<BaseResponse> saveUserImages(BodyParams body) {
        return userApi.postImagePicture(body);
    }

    @Override
    public Observable<BaseResponse> setBlacklist(BodyParams body) {
        // The write goes to userApi.blacklist and the read, getBlacklist, goes to
        // userApi.getBlackRoomList. Both calls share a delegate but not a name.
        return userApi.blacklist(body);
    }

    @Override
    public Observable<BaseResponse<ExploreDynamicDetailEntity>> getDynamicDetail(BodyParams body) {
        return askDynamicApi.getDynamicDetails(body);
    }

    @Override
    public Observable<BaseResponse> requestMobileCode(BodyParams1 body) {
        return userAccountApi.requestMobileCode(body);
    }

    @Override
    public Observable<BaseResponse> setCardBackground(BodyParams body) {
        return userApi.postCardBackground(body);
    }

    @Override
    public Observable<BaseResponse> deleteDynamicComment(BodyParams body) {
        return askDynamicApi.deleteDynamicComment(body);
    }

    @Override
    public Observable<BaseResponse<List<TitlesEntity>>> getTitles(BodyParams body) {
        return userApi.titles(body);
    }

    /**
     * This and getChatList are the only calls routed to the ContactApi.
     */
    @Override
    public Observable<BaseResponse<List<CollectListEntity>>> getCollectList(BodyParams body) {
        return contactApi.listFollows(body);
    }

    @Override
    public Observable<BaseResponse> deleteAskComment(BodyParams body) {
        return askDynamicApi.deleteAskComment(body);
    }

    @Override
    public Observable<BaseResponse<AuthEntity>> getAuthStatus(BodyParams body) {
        return userApi.authenticateStatus(body);
    }

    @Override
    public Observable<BaseResponse<UserPrivateSettingEntity>> getPrivacySetting(BodyParams body) {
        return userApi.privacy(body);
    }

    @Override
    public Observable<BaseResponse<String>> getServiceAndPrivacyArticle(BodyParams body) {
        return systemArticleApi.fetchServiceAndPrivacyArticle(body);
    }

    @Override
    public Observable<BaseResponse<List<SystemBackgroundEntity>>> getSystemBackgrounds(BodyParams body) {
        // Served by userApi.getCardBackgroundList, not systemArticleApi, and it sits beside
        // setCardBackground on the same delegate.
        return userApi.getCardBackgroundList(body);
    }

    @Override
    public Observable<BaseResponse> publishDynamic(BodyParams body) {
        return askDynamicApi.saveDynamic(body);
    }

    @Override
    public Observable<BaseResponse<List<BlackEntity>>> getBlacklist(BodyParams body) {
        return userApi.getBlackRoomList(body);
    }

    @Override
    public Observable<BaseResponse<List<MyAnswerAskEntity>>> getMyAnswers(BodyParams body) {
        // Served by userApi.getMyQuestion.
        return userApi.getMyQuestion(body);
    }

    @Override
    public Observable<BaseResponse<List<AskCommentEntity>>> getAskComments(BodyParams.AskComment askComment) {
        return askDynamicApi.listAskComments(askComment);
    }

    @Override
    public Observable<BaseResponse<AskCommentEntity.DataBean>> commentDynamic(BodyParams body) {
        return askDynamicApi.commentDynamic(body);
    }

    @Override
    public Observable<BaseResponse<List<ChatListEntity>>> getChatList(BodyParams body) {
        // Served by contactApi.listAllUserInfo, one of only two calls on that delegate.
        return contactApi.listAllUserInfo(body);
    }

    @Override
    public Observable<BaseResponse<List<DynamicLisEntity>>> getDynamicList(BodyParams1 body) {
        return askDynamicApi.listDynamics(body);
    }

    @Override
    public Observable<BaseResponse> setBestAnswer(BodyParams body) {
        return askDynamicApi.setBestAnswer(body);
    }

}
