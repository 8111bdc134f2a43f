/*
 * Declares the Retrofit endpoints for questions and answers, dynamic posts, comments, stars and
 * nearby users. Every method is a JSON POST whose reply is wrapped in BaseResponse, typed when
 * data comes back and raw for delete, save, follow and star actions, so no typed data is parsed
 * for those. The list endpoints for dynamics, asks and ask industries take BodyParams1, the two
 * comment lists take BodyParams.AskComment, which starts at page 1 with size 20, and all the rest
 * take BodyParams. Each method returns an RxJava Observable, and the request is made when that
 * Observable is subscribed.
 */
package com.torlevex.pro.model.http.api;

import com.torlevex.pro.model.entity.AskCommentEntity;
import com.torlevex.pro.model.entity.AskDetailEntity;
import com.torlevex.pro.model.entity.AskListEntity;
import com.torlevex.pro.model.entity.BaseResponse;
import com.torlevex.pro.model.entity.DynamicLisEntity;
import com.torlevex.pro.model.entity.DynamicScoreListEntity;
import com.torlevex.pro.model.entity.ExploreDynamicDetailEntity;
import com.torlevex.pro.model.entity.ExploreNearbyEntity;
import com.torlevex.pro.model.entity.IndustryEntity;
import com.torlevex.pro.model.entity.MapUserEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every path begins with a slash, which Retrofit resolves against the host of the base URL,
 * dropping any path segment the base URL carries. Commenting on an ask and on a dynamic both
 * return AskCommentEntity.DataBean, and both comment lists return List<AskCommentEntity>, so one
 * model serves the two features; changing that model affects both sets of screens.
 */
public interface AskDynamicApi {


    // 收藏
    @POST("/api/v1/ask/collection")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> collectAsk(@Body BodyParams body);

    // 问答评论
    @POST("/api/v1/ask/comment")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<AskCommentEntity.DataBean>> commentAsk(@Body BodyParams body);

    // 问答评论列表
    @POST("/api/v1/ask/getCommentList")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<AskCommentEntity>>> listAskComments(@Body BodyParams.AskComment body);

    // 评论
    @POST("/api/v1/dynamic/comment")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<AskCommentEntity.DataBean>> commentDynamic(@Body BodyParams body);

    // 评论列表
    @POST("/api/v1/dynamic/getCommentList")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<AskCommentEntity>>> listDynamicComments(@Body BodyParams.AskComment body);

    // 删除评论
    @POST("/api/v1/dynamic/deleteComment")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> deleteDynamicComment(@Body BodyParams body);

    // 删除评论
    @POST("/api/v1/ask/deleteComment")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> deleteAskComment(@Body BodyParams body);

    // 赞过的人列表
    @POST("/api/v1/dynamic/getGiveStarUserList")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<DynamicScoreListEntity>>> listStarUsers(@Body BodyParams body);

    // 动态列表
    @POST("/api/v1/dynamic/getList")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<DynamicLisEntity>>> listDynamics(@Body BodyParams1 body);

    // 删除发布的动态
    @POST("/api/v1/dynamic/delete")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> deleteDynamic(@Body BodyParams body);


    // 删除问答
    @POST("/api/v1/ask/delete")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> deleteAsk(@Body BodyParams body);

    // 提问行业列表
    @POST("/api/v1/ask/industrys")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<IndustryEntity>>> listAskIndustries(@Body BodyParams1 body);

    // 设置最佳回答
    @POST("/api/v1/ask/setBest")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> setBestAnswer(@Body BodyParams body);

    // 问答列表
    @POST("/api/v1/ask/getList")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<AskListEntity>>> listAsks(@Body BodyParams1 body);

    // 问答详情
    @POST("/api/v1/ask/details")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<AskDetailEntity>> getAskDetails(@Body BodyParams body);

    // 问答收藏列表
    @POST("/api/v1/ask/collectionList")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<List<AskListEntity>>> listAskCollections(@Body BodyParams body);

    // 动态详情
    @POST("/api/v1/dynamic/details")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<ExploreDynamicDetailEntity>> getDynamicDetails(@Body BodyParams body);


    // 发布问答
    @POST("/api/v1/ask/save")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> saveAsk(@Body BodyParams body);

    // 发布动态
    @POST("/api/v1/dynamic/save")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> saveDynamic(@Body BodyParams body);

    // 关注
    @POST("/api/v1/near/follow")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> followNearby(@Body BodyParams body);

    // 点赞
    @POST("/api/v1/star/giveStar")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse> giveStar(@Body BodyParams body);

    // 获取附近人
    @POST("/api/v1/near/getList")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<ExploreNearbyEntity>> listNearby(@Body BodyParams body);

    // 获取附近人的地图
    @POST("/api/v1/near/map")
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<BaseResponse<MapUserEntity>> getNearbyMap(@Body BodyParams body);
}
