/*
 * Declares the account endpoints for login, verification codes, profile options and profile
 * updates. Mobile login and code requests take BodyParams1, whose mobile constructors leave token
 * null, while the other calls take BodyParams, whose default constructor adds the stored token.
 */
package com.torlevex.pro.model.http.api;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.LoginEntity;
import com.torlevex.pro.model.entity.PropertyEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserAccountApi {
    // 微信登录
    @POST("/api/v1/login/postWechatAuthorization")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<LoginEntity>> loginByWechat(@Body BodyParams body);

    // 手机登录
    @POST("/api/v1/login/login")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<LoginEntity>> loginByMobile(@Body BodyParams1 body);

    // 获取手机验证码
    @POST("/api/v1/login/getMobileCode")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> requestMobileCode(@Body BodyParams1 body);

    /**
     * Returns a PropertyEntity with the option lists for hobby, industry, label and title, where
     * each option may carry its own nested sub-options.
     */
    @POST("/api/v1/user/getOtherInfo")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<PropertyEntity>> fetchOtherInfo(@Body BodyParams body);

    // 发布用户信息
    @POST("/api/v1/user/postUserInfo")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> postUserInfo(@Body BodyParams body);

    // 修改手机号
    @POST("/api/v1/user/patchMobile")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> patchMobile(@Body BodyParams body);
}
