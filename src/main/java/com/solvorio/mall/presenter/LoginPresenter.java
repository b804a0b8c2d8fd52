/*
 * Sends the login form and passes the returned user data to the screen, with a progress dialog
 * shown for the life of the request.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.LoginBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IDataObserver;
import com.solvorio.mall.ui.activity.LoginActivity;
import com.solvorio.mall.utils.RequestParamsUtil;

import java.util.HashMap;

/**
 * Presenter of the login screen: sends account and password; a refusal shows the server's message.
 */
public class LoginPresenter extends BasePresenter<LoginActivity> {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);

    public void login(String account, String password) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("account", account);
        mParamsMap.put("password", password);
        // Shown before the call is queued; it is hidden again in onError or onComplete, whichever
        // ends the stream.
        showProgressDialog();
        Api.addNetWork(apiService.login(mParamsMap), new IDataObserver<BaseBean<LoginBean>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<LoginBean> mResultData) {
                // Skipped when the screen is gone or the answer has no data, so the screen only
                // ever receives a non-null LoginBean.
                if (isViewAttached() && mResultData.getData() != null) {
                    getView().onLoginSuccess(mResultData.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // RxJava ends a stream with either onError or onComplete, never both, so each of
                // the two ends hides the dialog.
                hideProgressDialog();
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }
}
