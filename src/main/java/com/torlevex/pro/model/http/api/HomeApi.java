/*
 * Declares the single home endpoint: a JSON POST with a BodyParams body whose Observable emits a
 * BaseResponse holding a list of HomeEntity.
 */
package com.torlevex.pro.model.http.api;

import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.HomeEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HomeApi {

    // 首页
    @POST("/api/v1/index/index")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<HomeEntity>>> listHome(@Body BodyParams body);

}
