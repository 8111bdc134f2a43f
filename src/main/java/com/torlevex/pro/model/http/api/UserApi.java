/*
 * Declares the HTTP calls for profile, privacy, blacklist, background, title and authentication
 * data as a Retrofit interface, so Retrofit supplies the implementation. Every call is a POST
 * whose single BodyParams argument becomes the request body, and the Content-Type header on each
 * marks that body as UTF-8 JSON. Each result is an RxJava Observable of BaseResponse. It is typed
 * with an entity or entity list when the reply carries data, and left raw when only the outcome is
 * read. Paths start with a slash, so Retrofit resolves them against the host root of the base URL
 * and drops any path the base URL has.
 */
package com.torlevex.pro.model.http.api;

import com.torlevex.pro.model.entity.AuthEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.BlackEntity;
import com.torlevex.pro.model.entity.MyAnswerAskEntity;
import com.torlevex.pro.model.entity.MyDynamicEntity;
import com.torlevex.pro.model.entity.PersonalEntity;
import com.torlevex.pro.model.entity.PersonalInfoEntity;
import com.torlevex.pro.model.entity.ShareCardEntity;
import com.torlevex.pro.model.entity.SystemBackgroundEntity;
import com.torlevex.pro.model.entity.TitlesEntity;
import com.torlevex.pro.model.entity.UserPrivateSettingEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserApi {

    /**
     * Declares no payload type, so callers read only the BaseResponse itself. With the RxJava
     * adapter nothing is sent until the Observable is subscribed, and each new subscription sends
     * the request again.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/authenticate")
    Observable<BaseResponse> authenticate(@Body BodyParams body);


    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/getDynamicList")
    Observable<BaseResponse<List<MyDynamicEntity>>> getDynamicList(@Body BodyParams body);


    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/setPrivacy")
    Observable<BaseResponse> setPrivacy(@Body BodyParams body);




    /**
     * One of two calls under /api/v1/near rather than /api/v1/user; the other is blacklist.
     */
    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/near/tipOff")
    Observable<BaseResponse> tipOff(@Body BodyParams body);



    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/getPersonalCenter")
    Observable<BaseResponse<PersonalEntity>> getPersonalCenter(@Body BodyParams body);




    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/postShareBusinessCard")
    Observable<BaseResponse<ShareCardEntity>> postShareBusinessCard(@Body BodyParams body);




    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/getMyInfo")
    Observable<BaseResponse<PersonalInfoEntity>> getMyInfo(@Body BodyParams body);




    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/postImagePicture")
    Observable<BaseResponse> postImagePicture(@Body BodyParams body);




    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/near/blacklist")
    Observable<BaseResponse> blacklist(@Body BodyParams body);



    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/postCardBackground")
    Observable<BaseResponse> postCardBackground(@Body BodyParams body);



    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/titles")
    Observable<BaseResponse<List<TitlesEntity>>> titles(@Body BodyParams body);




    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/authenticateStatus")
    Observable<BaseResponse<AuthEntity>> authenticateStatus(@Body BodyParams body);




    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/privacy")
    Observable<BaseResponse<UserPrivateSettingEntity>> privacy(@Body BodyParams body);


    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/getCardBackgroundList")
    Observable<BaseResponse<List<SystemBackgroundEntity>>> getCardBackgroundList(@Body BodyParams body);





    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/getBlackRoomList")
    Observable<BaseResponse<List<BlackEntity>>> getBlackRoomList(@Body BodyParams body);



    @Headers("Content-Type:application/json;charset=utf-8")
    @POST("/api/v1/user/getMyQuestion")
    Observable<BaseResponse<List<MyAnswerAskEntity>>> getMyQuestion(@Body BodyParams body);

}
