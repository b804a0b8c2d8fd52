/*
 * Builds an order-list query from page, status and keyword and reports either the page of orders
 * or a failure to the fragment, always echoing the isRefresh flag it was given.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.OrderDataBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IFDataObserver;
import com.solvorio.mall.ui.fragment.OrderListForStatusFragment;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.StringUtils;

import java.util.HashMap;

/**
 * Presenter of an order list tab: loads a page of the user's orders of a status and keyword.
 */
public class OrderListForStatusPresenter extends BasePresenter<OrderListForStatusFragment> {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);

    public void getOrderList(int status, String keyword, int page, final boolean isRefresh) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("page", page + "");
        // Status and page are ints sent as text, e.g. status 2 becomes "2"; the keyword goes
        // through checkEmpty.
        mParamsMap.put("status", status + "");
        mParamsMap.put("keyword", StringUtils.checkEmpty(keyword));
        Api.addNetWork(apiService.getOrderList(mParamsMap), new IFDataObserver<BaseBean<OrderDataBean>>(getView()) {

            @Override
            protected void onSuccess(BaseBean<OrderDataBean> mResultData) {
                getView().onOrderList(mResultData.getData(), isRefresh);
            }

            @Override
            protected void onFailed(BaseBean<OrderDataBean> mResultData) {
                // The base handling runs first; then the fragment is told, as on a network error,
                // so it can end the refresh or load-more that isRefresh names.
                super.onFailed(mResultData);
                getView().onOrderListFailed(isRefresh);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().onOrderListFailed(isRefresh);
            }
        });
    }
}
