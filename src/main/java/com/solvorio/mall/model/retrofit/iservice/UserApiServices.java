/*
 * Retrofit declarations of the live room endpoints, turned into a service by Api.buildService and
 * run through Api.addNetWork. Each endpoint posts form fields from a map the caller fills, and
 * each answer comes in the BaseBean envelope. The three chat calls (join, send and close) each
 * name the connection by live_id, room_id and client_id. Calls that return the raw BaseBean leave
 * its data untyped, so the caller can only use the code and msg.
 */
package com.solvorio.mall.model.retrofit.iservice;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.LiveDetailData;
import com.solvorio.mall.model.bean.LiveHistoryCommentData;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.bean.ReportLiveReasonBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The live room's API.
 */
public interface UserApiServices {

    /** room_id, live_id */
    @FormUrlEncoded
    @POST("api/live/detail")
    Observable<BaseBean<LiveDetailData>> getLiveDetailData(@FieldMap Map<String, String> map);

    /** live_id, room_id, client_id of the chat socket */
    @FormUrlEncoded
    @POST("api/live/joinChat")
    Observable<BaseBean> joinChatRoom(@FieldMap Map<String, String> map);

    /** live_id, room_id, client_id, content */
    @FormUrlEncoded
    @POST("api/live/sendChat")
    Observable<BaseBean> sendChatMsg(@FieldMap Map<String, String> map);

    /** live_id, room_id, client_id */
    @FormUrlEncoded
    @POST("api/live/closeChat")
    Observable<BaseBean> closeWebSocket(@FieldMap Map<String, String> map);

    /** page, anchor_id */
    @FormUrlEncoded
    @POST("api/live/recommendGoods")
    Observable<BaseBean<ProductListBean>> getMineLiveRecommendProduct(@FieldMap Map<String, String> map);

    /** room_id: success while the room is live, else the reason in msg */
    @FormUrlEncoded
    @POST("api/live/state")
    Observable<BaseBean> getLiveState(@FieldMap Map<String, String> map);

    /** live_id */
    @FormUrlEncoded
    @POST("api/live/historyComment")
    Observable<BaseBean<LiveHistoryCommentData>> getLiveHistoryCommend(@FieldMap Map<String, String> map);

    /**
     * Its answer's data is typed as ReportLiveReasonBean, unlike reportLive, whose raw BaseBean
     * only tells success or failure.
     */
    @FormUrlEncoded
    @POST("api/live/reportReason")
    Observable<BaseBean<ReportLiveReasonBean>> getReportReason(@FieldMap Map<String, String> map);

    /** live_id, room_id, reason */
    @FormUrlEncoded
    @POST("api/live/report")
    Observable<BaseBean> reportLive(@FieldMap Map<String, String> map);
}
