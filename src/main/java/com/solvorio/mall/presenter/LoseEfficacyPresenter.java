/*
 * Queries one page of earnings records for a status and month, and passes the answer or the
 * failure to the fragment together with the isRefresh flag it was called with.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.contract.LoseEfficacyContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.EarningsDataBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.BaseObserver;
import com.solvorio.mall.ui.fragment.LoseEfficacyFragment;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.StringUtils;

import java.util.HashMap;

/**
 * Presenter of one earnings tab: loads a page of the user's earnings records for a status and date.
 */
public class LoseEfficacyPresenter extends BasePresenter<LoseEfficacyFragment> implements LoseEfficacyContract.ILoseEfficacyPresenter {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);

    @Override
    public void getEarningsData(String date, String status, int page, final boolean isRefresh) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        // Date may be unset before a month is picked and goes through checkEmpty; status is put as
        // given and page is sent as text, e.g. page 3 becomes "3".
        mParamsMap.put("date", StringUtils.checkEmpty(date));
        mParamsMap.put("status", status);
        mParamsMap.put("page", page + "");
        Api.addNetWork(apiService.getEarningsData(mParamsMap), new BaseObserver<BaseBean<EarningsDataBean>>(getView()) {

            @Override
            protected void callBackSuccess(BaseBean<EarningsDataBean> baseBean) {
                // Failed answers go to the view too; the fragment checks isSuccess itself.
                getView().getEarningsSuccess(baseBean, isRefresh);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error has no answer to pass on, so only isRefresh reaches the
                // fragment, letting it end whichever of refresh or load-more was running.
                getView().getEarningsFailed(isRefresh);
            }

            // Nothing extra to do when the stream ends.
            @Override
            protected void callBackComplete() {
            }
        });
    }
}
