/*
 * Presenter of the home fragment. getHomeData builds the form from the default parameters plus the
 * page and filters, runs it, and turns each outcome into onHomeDataSuccess or onFail. Only the
 * newest home request is kept, so a page-1 reload can drop it. addShopCar reports only success or
 * failure and leaves any message to the fragment.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.contract.HomeContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.HomeProductBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IFDataObserver;
import com.solvorio.mall.ui.fragment.HomeFragment;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.StringUtils;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the home page: its pages of products under the region, sort and size filters, and
 * adding to the cart.
 */
public class HomePresenter extends BasePresenter<HomeFragment> implements HomeContract.IHomePresenter {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);
    /**
     * Disposable of the most recent home request, page 1 and load-more alike; it is replaced in
     * onSubscribe.
     */
    private Disposable homeRequest;

    /**
     * Every page goes to onHomeDataSuccess, which tells page 1 from a load-more by the fragment's
     * current page.
     */
    @Override
    public void getHomeData(int page, String region, String category, String sort, String order, String weight_min, String weight_max) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("page", String.valueOf(page));
        mParamsMap.put("region", StringUtils.checkEmpty(region));
        mParamsMap.put("category", StringUtils.checkEmpty(category));
        mParamsMap.put("sort", StringUtils.checkEmpty(sort));
        mParamsMap.put("order", StringUtils.checkEmpty(order));
        mParamsMap.put("weight_min", StringUtils.checkEmpty(weight_min));
        mParamsMap.put("weight_max", StringUtils.checkEmpty(weight_max));
        // A page-1 request drops the one still on its way, so an older page can't land in the new list.
        if (page == 1 && homeRequest != null) homeRequest.dispose();
        // getView() passes the fragment, so the request is also disposed when the fragment's view
        // is destroyed.
        Api.addNetWork(apiService.getHomeData(mParamsMap), new IFDataObserver<BaseBean<HomeProductBean>>(getView()) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Only the newest request is kept. If page 2 and then page 3 are requested, a
                // following page-1 request disposes page 3, while page 2 still runs.
                homeRequest = d;
            }

            @Override
            protected void onSuccess(BaseBean<HomeProductBean> mResultData) {
                // The view may have been detached while the request ran.
                if (!isViewAttached()) return;
                // A success code with no data is treated as a failure.
                if (mResultData.getData() != null) {
                    getView().onHomeDataSuccess(mResultData.getData());
                } else {
                    getView().onFail();
                }
            }

            @Override
            protected void onFailed(BaseBean<HomeProductBean> mResultData) {
                // super shows the server's message as a toast before the view hears of the
                // failure.
                super.onFailed(mResultData);
                if (isViewAttached()) getView().onFail();
            }

            @Override
            public void onError(Throwable e) {
                // super shows the network error toast.
                super.onError(e);
                if (isViewAttached()) getView().onFail();
            }
        });
    }

    @Override
    public void addShopCar(String goods_id, String goods_type) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("goods_id", StringUtils.checkEmpty(goods_id));
        mParamsMap.put("goods_type", StringUtils.checkEmpty(goods_type));
        // Cart requests are not tracked, so several adds run side by side and each reports on its
        // own.
        Api.addNetWork(apiService.addShopCar(mParamsMap), new IFDataObserver<BaseBean<Object>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<Object> mResultData) {
                if (isViewAttached()) getView().onAddShopCarSuccess();
            }

            @Override
            protected void onFailed(BaseBean<Object> mResultData) {
                // Unlike getHomeData, super is not called, so the server's message is not shown as
                // a toast; the view decides what to show.
                if (isViewAttached()) getView().onAddShopCarFail();
            }

            @Override
            public void onError(Throwable e) {
                // No network toast here either; the view gets the same fail callback as for a
                // refused add.
                if (isViewAttached()) getView().onAddShopCarFail();
            }
        });
    }
}
