/*
 * Supplies the profile fragment through three separate requests, each sending only the default
 * parameters to the shared ApiService proxy. The contact phone request uses IFDataObserver and
 * passes just the tel field when the data is non-null. The user info and tip requests use
 * BaseObserver, check that the fragment is still attached, and pass the whole response bean. The
 * fragment therefore receives status and data together.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.contract.MyselfContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.LinkPhoneBean;
import com.solvorio.mall.model.bean.MySelfTipBean;
import com.solvorio.mall.model.bean.UserInfoBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.BaseObserver;
import com.solvorio.mall.model.retrofit.observer.IFDataObserver;
import com.solvorio.mall.ui.fragment.MySelfFragment;
import com.solvorio.mall.utils.RequestParamsUtil;

import java.util.HashMap;

public class MyselfPresenter extends BasePresenter<MySelfFragment> implements MyselfContract.IMyselfPresenter {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);

    @Override
    public void getLinkPhone() {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        Api.addNetWork(apiService.getLinkPhone(mParamsMap), new IFDataObserver<BaseBean<LinkPhoneBean>>(getView()) {

            @Override
            protected void onSuccess(BaseBean<LinkPhoneBean> mResultData) {
                if (mResultData.getData() != null) {
                    // Only tel is passed on, and the other fields of the bean are dropped here.
                    getView().onLinkPhoneSuccess(mResultData.getData().tel);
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

    public void getUserInfo(){
        HashMap<String,String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        Api.addNetWork(apiService.getUserInfo(mParamsMap), new BaseObserver<BaseBean<UserInfoBean>>(getView()) {
            @Override
            protected void callBackComplete() {

            }

            @Override
            protected void callBackSuccess(BaseBean<UserInfoBean> baseBean) {
                // The guard skips delivery when the fragment has detached before the response
                // arrives.
                if (isViewAttached()) {
                    getView().getUserInfoSuccess(baseBean);
                }
            }
        });
    }

    public void getUserTip(){
        HashMap<String,String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        Api.addNetWork(apiService.getUserTip(mParamsMap), new BaseObserver<BaseBean<MySelfTipBean>>(getView()) {
            @Override
            protected void callBackComplete() {

            }

            @Override
            protected void callBackSuccess(BaseBean<MySelfTipBean> baseBean) {
                // Uses the same attach check as getUserInfo and delivers the full tip bean.
                if (isViewAttached()) {
                    getView().getUserTipSuccess(baseBean);
                }
            }
        });
    }
}
