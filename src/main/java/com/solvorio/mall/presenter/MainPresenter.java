/*
 * Fetches the cart list only to read its total and hand that number to the main screen.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IDataObserver;
import com.solvorio.mall.ui.activity.MainActivity;
import com.solvorio.mall.utils.RequestParamsUtil;

/**
 * Presenter of the main screen: asks the server for the count of the user's cart.
 */
public class MainPresenter extends BasePresenter<MainActivity> {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);

    public void getShopCarCount() {
        Api.addNetWork(apiService.getShopCarList(RequestParamsUtil.getDefaultRequestBean()), new IDataObserver<BaseBean<ProductListBean>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<ProductListBean> mResultData) {
                // The count goes out only while the screen is attached and the answer has data; on
                // any other outcome onShopCarCount is not called.
                if (isViewAttached() && mResultData.getData() != null) {
                    getView().onShopCarCount(mResultData.getData().total);
                }
            }
        });
    }
}
