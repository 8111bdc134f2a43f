/*
 * Declares two Retrofit JSON POST endpoints for contacts, the followed-user list and the full user
 * list. Each takes a BodyParams, whose no-argument constructor supplies the stored token, and each
 * returns an Observable of a BaseResponse holding a typed list.
 */
package com.torlevex.pro.model.http.api;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.ChatListEntity;
import com.torlevex.pro.model.entity.CollectListEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ContactApi {

    // 关注列表
    @POST("/api/v1/communication/followList")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<CollectListEntity>>> listFollows(@Body BodyParams body);

    // 所有用户
    @POST("/api/v1/user/getAllUserInfo")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<ChatListEntity>>> listAllUserInfo(@Body BodyParams body);

}
