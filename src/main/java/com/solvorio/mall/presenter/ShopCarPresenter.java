/*
 * Fetches the user's cart with the default request parameters and hands the returned list data to
 * the cart screen; the same call feeds MainPresenter's count.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IDataObserver;
import com.solvorio.mall.ui.activity.ShopCarActivity;
import com.solvorio.mall.utils.RequestParamsUtil;

/**
 * Presenter of the cart screen: asks the server for the user's cart.
 */
public class ShopCarPresenter extends BasePresenter<ShopCarActivity> {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);

    public void getShopCarList() {
        Api.addNetWork(apiService.getShopCarList(RequestParamsUtil.getDefaultRequestBean()), new IDataObserver<BaseBean<ProductListBean>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<ProductListBean> mResultData) {
                // The screen's onShopCarList is not called when it is detached, the answer lacks
                // data or the request fails, since only onSuccess is overridden.
                if (isViewAttached() && mResultData.getData() != null) {
                    getView().onShopCarList(mResultData.getData());
                }
            }
        });
    }
}
