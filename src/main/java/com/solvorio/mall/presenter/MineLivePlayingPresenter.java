/*
 * Drives the live-room viewer screen. Each request method takes the default request parameters,
 * adds its own keys, and passes a service call and an observer to Api.addNetWork. Results come
 * back through the observer callbacks and reach the attached MineLivePlayingActivity through its
 * on... methods, in most cases only when the response data is non-null. Live, chat, report and
 * recommendation calls share one UserApiServices proxy, while adding to the cart uses a separate
 * ApiService proxy. joinChatRoom, sendChatMsg and closeSocketClient all send the same live_id,
 * room_id and client_id keys.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.contract.MineLivePlayingContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.LiveDetailData;
import com.solvorio.mall.model.bean.LiveHistoryCommentData;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.bean.ReportLiveReasonBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.iservice.UserApiServices;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IDataMsgObserver;
import com.solvorio.mall.model.retrofit.observer.IDataObserver;
import com.solvorio.mall.ui.activity.MineLivePlayingActivity;
import com.solvorio.mall.utils.HLogUtil;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.SPUtil;
import com.solvorio.mall.utils.StringUtils;

import java.util.HashMap;

/**
 * Each request method returns at once, and its result arrives later through the observer given to
 * Api.addNetWork. Callers should not expect the view to change before that callback runs.
 */
public class MineLivePlayingPresenter extends BasePresenter<MineLivePlayingActivity> implements MineLivePlayingContract.IMineLivePlayingPresenter {

    /**
     * Service proxy is built once per presenter instance and shared by every live request below.
     */
    private UserApiServices apiService = Api.getInstance().buildService(UserApiServices.class);

    /**
     * The shop's API, for adding a recommended product to the cart.
     */
    private ApiService shopApiService = Api.getInstance().buildService(ApiService.class);

    @Override
    public void getLiveDetailInfo(final String roomId, final String liveId) {
        // Each call fetches the default parameter map and then puts its own keys on top of it.
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        String user_id = SPUtil.getStringForDefault("userId");
        // not logged in: send as user 0
        if (StringUtils.isEmpty(user_id)) {
            // When a userId is stored, no user_id key is put here, so whatever the default map
            // holds is sent.
            mParamsMap.put("user_id", "0");
        }
        // live_id is optional: an empty liveId leaves the key out, so the detail is looked up by
        // room_id alone. room_id is put in every case, even when it is null.
        if (!StringUtils.isEmpty(liveId)) mParamsMap.put("live_id", liveId);
        mParamsMap.put("room_id", roomId);

        Api.addNetWork(apiService.getLiveDetailData(mParamsMap), new IDataObserver<BaseBean<LiveDetailData>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<LiveDetailData> mResultData) {
                // A response whose data is null produces no view callback, so the screen keeps its
                // current state.
                if (mResultData.getData() != null) {
                    getView().onLiveDetailDataSuccess(mResultData.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The dialog is hidden on completion, but this method does not open one itself.
                hideProgressDialog();
            }
        });
    }

    @Override
    public void joinChatRoom(String liveId, String roomId, String clientId) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        String user_id = SPUtil.getStringForDefault("userId");
        if (StringUtils.isEmpty(user_id)) {
            mParamsMap.put("user_id", "0");
        }
        mParamsMap.put("live_id", liveId);
        mParamsMap.put("room_id", roomId);
        mParamsMap.put("client_id", clientId);
        Api.addNetWork(apiService.joinChatRoom(mParamsMap), new IDataObserver<BaseBean>(getView()) {
            @Override
            protected void onSuccess(BaseBean mResultData) {
                // The success bean carries nothing the screen uses, so only the fact that the join
                // succeeded is passed on.
                getView().onJoinChatRoomSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Besides the base handling, the error is logged, because the view gets no join
                // callback when joining fails.
                HLogUtil.e(e.toString());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideProgressDialog();
            }
        });
    }

    @Override
    public void sendChatMsg(String content, String liveId, String roomId, String clientId) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        String user_id = SPUtil.getStringForDefault("userId");
        if (StringUtils.isEmpty(user_id)) {
            mParamsMap.put("user_id", "0");
        }
        mParamsMap.put("live_id", liveId);
        mParamsMap.put("room_id", roomId);
        mParamsMap.put("client_id", clientId);
        // The message text goes out as content, together with the same session keys that
        // joinChatRoom sends.
        mParamsMap.put("content", content);
        Api.addNetWork(apiService.sendChatMsg(mParamsMap), new IDataObserver<BaseBean>(getView()) {
            @Override
            protected void onSuccess(BaseBean mResultData) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideProgressDialog();
            }
        });
    }

    @Override
    public void closeSocketClient(String liveId, String roomId, String clientId) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        String user_id = SPUtil.getStringForDefault("userId");
        if (StringUtils.isEmpty(user_id)) {
            mParamsMap.put("user_id", "0");
        }
        mParamsMap.put("live_id", liveId);
        mParamsMap.put("room_id", roomId);
        mParamsMap.put("client_id", clientId);
        // Asks the server to close the socket for this client id in the room. The outcome is not
        // reported to the view.
        Api.addNetWork(apiService.closeWebSocket(mParamsMap), new IDataObserver<BaseBean>(getView()) {
            @Override
            protected void onSuccess(BaseBean mResultData) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideProgressDialog();
            }
        });
    }

    @Override
    public void getMineRecommendProduct(int page, String anchorId) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        // The page number is sent as text, so page 2 becomes "2". Unlike the chat calls, no
        // user_id fallback is added here.
        mParamsMap.put("page", page + "");
        mParamsMap.put("anchor_id", anchorId);
        Api.addNetWork(apiService.getMineLiveRecommendProduct(mParamsMap), new IDataObserver<BaseBean<ProductListBean>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<ProductListBean> mResultData) {
                if (mResultData.getData() != null) {
                    getView().onMineRecommendProduct(mResultData.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideProgressDialog();
            }
        });
    }

    @Override
    public void getLiveRoomState(String roomId) {
        // The dialog is opened before the request. onComplete below only calls super and does not
        // hide it.
        getView().showProgressDialog();
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("room_id", roomId);
        // This uses IDataMsgObserver rather than IDataObserver, which provides the onFailed hook
        // overridden below.
        Api.addNetWork(apiService.getLiveState(mParamsMap), new IDataMsgObserver<BaseBean>(getView(), false) {
            @Override
            protected void onSuccess(BaseBean mResultData) {
                getView().onLiveState(mResultData);

            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onFailed(BaseBean baseBean) {
                super.onFailed(baseBean);
                // Both a successful and a failed response go to onLiveState with the raw bean. The
                // view must tell the room states apart by reading that bean, not by which callback
                // fired.
                getView().onLiveState(baseBean);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    @Override
    public void getLiveHistoryCommendList(String liveId) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("live_id", liveId);
        // Built with the same false argument as getLiveRoomState. Here a failed response gets only
        // the base handling, and nothing reaches the view.
        Api.addNetWork(apiService.getLiveHistoryCommend(mParamsMap), new IDataMsgObserver<BaseBean<LiveHistoryCommentData>>(getView(), false) {
            @Override
            protected void onSuccess(BaseBean<LiveHistoryCommentData> mResultData) {
                if (mResultData.getData() != null) {
                    getView().onLiveHistoryComment(mResultData.getData());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onFailed(BaseBean baseBean) {
                super.onFailed(baseBean);
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    /**
     * Adds a recommended product to the user's cart.
     */
    public void addShopCar(String goodsId, String goodsType) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("goods_id", goodsId);
        // goodsType passes through StringUtils.checkEmpty before it is put, while goodsId is put
        // as given.
        mParamsMap.put("goods_type", StringUtils.checkEmpty(goodsType));
        // Uses the shop proxy rather than the live one. The view hears only about success.
        Api.addNetWork(shopApiService.addShopCar(mParamsMap), new IDataObserver<BaseBean<Object>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<Object> mResultData) {
                getView().onAddShopCarSuccess();
            }
        });
    }

    /**
     * Loads the reasons a live room can be reported for.
     */
    public void getReportReason() {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        // Sends only the default parameters. If the data is null, no callback reaches the view.
        Api.addNetWork(apiService.getReportReason(mParamsMap), new IDataObserver<BaseBean<ReportLiveReasonBean>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<ReportLiveReasonBean> mResultData) {
                if (mResultData.getData() != null) {
                    getView().onReportReason(mResultData.getData());
                }
            }
        });
    }

    /**
     * Reports the live room for the chosen reason.
     */
    public void reportLive(String liveId, String roomId, String reason) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("live_id", liveId);
        mParamsMap.put("room_id", roomId);
        mParamsMap.put("reason", reason);
        // Only a success reaches the view, through onReportSuccess. Other outcomes are left to the
        // observer's default handling.
        Api.addNetWork(apiService.reportLive(mParamsMap), new IDataObserver<BaseBean>(getView()) {
            @Override
            protected void onSuccess(BaseBean mResultData) {
                getView().onReportSuccess();
            }
        });
    }
}
