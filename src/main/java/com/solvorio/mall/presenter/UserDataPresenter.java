/*
 * Each public method builds one request, adding a page number for promotion orders, and funnels it
 * through request, which casts the answer to BaseBean<T> and passes its data to the screen. Type
 * safety rests on the caller: the cast is unchecked, so a request whose data is not T is not
 * caught here and surfaces later as a ClassCastException where the screen uses the data.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.UserDataContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IDataObserver;
import com.solvorio.mall.utils.RequestParamsUtil;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * Presenter shared by the profile's simple screens; T is the data the screen shows, so each screen
 * calls only the request that answers with it.
 */
public class UserDataPresenter<T> extends BasePresenter<UserDataContract.IUserData<T>> implements UserDataContract.IUserDataPresenter {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);

    @Override
    public void getFansList() {
        request(apiService.getFansList(RequestParamsUtil.getDefaultRequestBean()));
    }

    @Override
    public void getAddressList() {
        request(apiService.getAddressList(RequestParamsUtil.getDefaultRequestBean()));
    }

    @Override
    public void getInvoiceList() {
        request(apiService.getInvoiceList(RequestParamsUtil.getDefaultRequestBean()));
    }

    @Override
    public void getPromotionOrderList(int page) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        // Page goes as text, e.g. 2 becomes "2"; the other requests carry only the default
        // parameters.
        mParamsMap.put("page", page + "");
        request(apiService.getPromotionOrderList(mParamsMap));
    }

    @Override
    public void getUserInfo() {
        request(apiService.getUserInfo(RequestParamsUtil.getDefaultRequestBean()));
    }

    /**
     * Sends the request; the data of a success goes to the screen.
     */
    @SuppressWarnings("unchecked")
    private void request(Observable<? extends BaseBean<?>> observable) {
        // The view is cast to BaseRxDisposableActivity for the observer, so every screen using
        // this presenter must be such an activity.
        Api.addNetWork((Observable<BaseBean<T>>) observable, new IDataObserver<BaseBean<T>>((BaseRxDisposableActivity) getView()) {
            @Override
            protected void onSuccess(BaseBean<T> mResultData) {
                if (isViewAttached() && mResultData.getData() != null) getView().onUserData(mResultData.getData());
            }
        });
    }
}
