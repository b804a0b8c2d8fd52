/*
 * Runs the product list screen's network calls: a query for one page of products, a filter request
 * that rides along with page queries until it succeeds, and an add-to-cart call. listRequest holds
 * the latest page query's subscription and isFilterLoaded holds whether filter data has arrived;
 * both live across calls. Every callback that touches the screen first checks that it is still
 * attached.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.contract.ProductListContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.ProductFilterData;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IDataObserver;
import com.solvorio.mall.ui.activity.ProductListActivity;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.StringUtils;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * Presenter of the product list: sorted and filtered pages, the filter drawer's data (asked with
 * each page until it has come) and adding to the cart.
 */
public class ProductListPresenter extends BasePresenter<ProductListActivity> implements ProductListContract.IProductListPresenter {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);
    /**
     * Subscription of the most recent page query, set in onSubscribe; each later page query
     * overwrites it.
     */
    private Disposable listRequest;
    /**
     * Becomes true only after a filter answer with data; until then each page query also asks for
     * the filter, so two quick page queries can send two filter requests.
     */
    private boolean isFilterLoaded = false;

    @Override
    public void getProductListData(int page, String sort, String order, String category, String region, String price_min, String price_max, String weight_max, String weight_min, String keyword, String goodId) {
        if (!isFilterLoaded) getProductFilter();
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("page", String.valueOf(page));
        // The signature takes weight_max before weight_min while each is put under its own key, so
        // callers must pass them in that order; here sort and order also go through checkEmpty.
        mParamsMap.put("sort", StringUtils.checkEmpty(sort));
        mParamsMap.put("order", StringUtils.checkEmpty(order));
        mParamsMap.put("category", StringUtils.checkEmpty(category));
        mParamsMap.put("region", StringUtils.checkEmpty(region));
        mParamsMap.put("price_min", StringUtils.checkEmpty(price_min));
        mParamsMap.put("price_max", StringUtils.checkEmpty(price_max));
        mParamsMap.put("weight_min", StringUtils.checkEmpty(weight_min));
        mParamsMap.put("weight_max", StringUtils.checkEmpty(weight_max));
        mParamsMap.put("keyword", StringUtils.checkEmpty(keyword));
        mParamsMap.put("goods_id", StringUtils.checkEmpty(goodId));
        // A page-1 request drops the one still on its way, so an older page can't land in the new list.
        if (page == 1 && listRequest != null) listRequest.dispose();
        Api.addNetWork(apiService.getProductList(mParamsMap), new IDataObserver<BaseBean<ProductListBean>>(getView()) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Recorded after the base observer has the subscription, so a later page-1 call
                // can dispose this one.
                listRequest = d;
            }

            @Override
            protected void onSuccess(BaseBean<ProductListBean> mResultData) {
                if (!isViewAttached()) return;
                // An answer without data is treated like a failure so the screen still leaves its
                // loading state.
                if (mResultData.getData() != null) {
                    getView().onProductListSuccess(mResultData.getData());
                } else {
                    getView().onFail();
                }
            }

            @Override
            protected void onFailed(BaseBean<ProductListBean> mResultData) {
                super.onFailed(mResultData);
                if (isViewAttached()) getView().onFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) getView().onFail();
            }
        });
    }

    /**
     * Only success is handled: a failed or empty answer leaves isFilterLoaded false, and the next
     * page query tries again.
     */
    private void getProductFilter() {
        Api.addNetWork(apiService.getProductFilter(RequestParamsUtil.getDefaultRequestBean()), new IDataObserver<BaseBean<ProductFilterData>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<ProductFilterData> mResultData) {
                if (isViewAttached() && mResultData.getData() != null) {
                    isFilterLoaded = true;
                    getView().onProductFilterSuccess(mResultData.getData());
                }
            }
        });
    }

    @Override
    public void addShopCar(String goods_id, String goods_type) {
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        mParamsMap.put("goods_id", StringUtils.checkEmpty(goods_id));
        mParamsMap.put("goods_type", StringUtils.checkEmpty(goods_type));
        Api.addNetWork(apiService.addShopCar(mParamsMap), new IDataObserver<BaseBean<Object>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<Object> mResultData) {
                if (isViewAttached()) getView().onAddShopCarSuccess();
            }

            @Override
            protected void onFailed(BaseBean<Object> mResultData) {
                // A server refusal and a network error both reach the screen as onAddShopCarFail.
                if (isViewAttached()) getView().onAddShopCarFail();
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) getView().onAddShopCarFail();
            }
        });
    }
}
