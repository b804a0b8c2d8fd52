/*
 * Loads the user's red packets for a product and pre-checks an order against chosen packets, both
 * by posting a JSON request body to ApiService. The list request passes its parameters through
 * ParamsUtil.getMD5ParamsMap before serialising them. The order check serialises a map with Object
 * values, so the packet list becomes a nested JSON value. The list result is passed to
 * MineRedPacketActivity when its data is non-null. Most outcomes of the order check end in
 * onCheckSuccess or onCheckFail.
 */
package com.solvorio.mall.presenter;

import com.google.gson.Gson;
import com.solvorio.mall.contract.MineRedPacketContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.MineRedPacketBean;
import com.solvorio.mall.model.bean.OrderConfirmDataBean;
import com.solvorio.mall.model.bean.OrderConfirmPacketItem;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IDataObserver;
import com.solvorio.mall.ui.activity.MineRedPacketActivity;
import com.solvorio.mall.utils.HLogUtil;
import com.solvorio.mall.utils.ParamsUtil;
import com.solvorio.mall.utils.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MineRedPacketPresenter extends BasePresenter<MineRedPacketActivity> implements MineRedPacketContract.IMineRedPacketPresenter {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);

    @Override
    public void getUserRedPacketList(int type, int page, String good_id) {
        // Opens the dialog that onComplete closes.
        showProgressDialog();
        Map<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("page", page + "");
        // type is sent under the key status, so type 1 with page 3 becomes status "1" and page
        // "3".
        mParamsMap.put("status", type + "");
        mParamsMap.put("goods_id", good_id);
        // The map returned here, not mParamsMap, is what gets serialised and sent.
        Map<String, String> params = ParamsUtil.getMD5ParamsMap(mParamsMap);
        Gson gson = new Gson();
        String requestStr = gson.toJson(params);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        // The Gson string becomes a body typed as UTF-8 JSON, which the list endpoint receives
        // instead of form fields.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, requestStr);
        Api.addNetWork(apiService.getMineRedPacketList(requestBody), new IDataObserver<BaseBean<MineRedPacketBean>>(getView()) {

            @Override
            protected void onSuccess(BaseBean<MineRedPacketBean> mResultData) {
                if (mResultData.getData() != null) {
                    getView().onRedPacketList(mResultData.getData());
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
    public void orderConfirmPre(String productId, String cart_type, String liveID, List<OrderConfirmPacketItem> checkList) {
        // Object values are used so that bonus_list can hold a list, which Gson writes as a JSON
        // array.
        HashMap<String, Object> mParamsMap = RequestParamsUtil.getDefaultObjectRequestBean();
        mParamsMap.put("goods_id", productId);
        mParamsMap.put("cart_type", cart_type);
        mParamsMap.put("live_id", liveID);
        // A null checkList leaves bonus_list out of the body entirely, rather than sending an
        // empty array.
        if (checkList != null) mParamsMap.put("bonus_list", checkList);
        Gson gson = new Gson();
        String requestStr = gson.toJson(mParamsMap);
        HLogUtil.e("params:" + requestStr);
        MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, requestStr);
        Api.addNetWork(apiService.orderConfirmPre(requestBody), new IDataObserver<BaseBean<OrderConfirmDataBean>>(getView()) {

            @Override
            protected void onSuccess(BaseBean<OrderConfirmDataBean> mResultData) {
                // A successful response without data still counts as a failed check.
                if (mResultData.getData() != null) {
                    getView().onCheckSuccess();
                } else {
                    getView().onCheckFail();
                }
            }

            @Override
            protected void onFailed(BaseBean<OrderConfirmDataBean> mResultData) {
                super.onFailed(mResultData);
                // Only negative codes call onCheckFail. For example, code -1 fails the check,
                // while code 2 leaves the view with neither callback.
                if(mResultData.code < 0)getView().onCheckFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any error the observer receives counts as a failed check.
                getView().onCheckFail();

            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideProgressDialog();
            }

        });
    }
}
