/*
 * Declares two JSON POST endpoints whose replies carry a plain String inside BaseResponse: the
 * service and privacy article text, and an upload token for images. Each request is made when its
 * Observable is subscribed.
 */
package com.torlevex.pro.model.http.api;

import com.torlevex.pro.model.entity.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SystemArticleApi {

    // 服务与隐私文章
    @POST("/api/v1/article/getServiceAndPrivacyArticle")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<String>> fetchServiceAndPrivacyArticle(@Body BodyParams body);

    // 获取图片上传 token
    @POST("/api/v1/uploads/getImgToken")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<String>> fetchImgToken(@Body BodyParams body);

}
