/*
 * Builds a product-list query from page, sort and filters and hands the answer to the fragment. On
 * the first call it also fires a separate request for the filter drawer's data. The two requests
 * run side by side, so their answers can reach the fragment in either order. The isFilterRequested
 * flag is the only state kept across calls, and it ties the filter request to the presenter's life
 * rather than to any one page.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.ProductFilterData;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.retrofit.observer.IFDataObserver;
import com.solvorio.mall.ui.fragment.KernelBlockProductFragment;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.StringUtils;

import java.util.HashMap;

/**
 * Presenter of KernelBlockProductFragment: sorted and filtered product pages, and with the first
 * page the filter drawer's data.
 */
public class KernelBlockProductPresenter extends BasePresenter<KernelBlockProductFragment> {

    private ApiService apiService = Api.getInstance().buildService(ApiService.class);
    /**
     * Set before the filter answer comes, so the filter is asked at most once per presenter,
     * whatever that one call returns.
     */
    private boolean isFilterRequested = false;

    public void getProductListData(int page, String sort, String order, String category, String region, String price_min, String price_max) {
        if (!isFilterRequested) {
            isFilterRequested = true;
            Api.addNetWork(apiService.getProductFilter(RequestParamsUtil.getDefaultRequestBean()), new IFDataObserver<BaseBean<ProductFilterData>>(getView()) {
                @Override
                protected void onSuccess(BaseBean<ProductFilterData> mResultData) {
                    getView().onProductFilterSuccess(mResultData.getData());
                }
            });
        }
        HashMap<String, String> mParamsMap = RequestParamsUtil.getDefaultRequestBean();
        // Page goes as text, for example 2 becomes "2"; sort and order are put as given, without
        // the checkEmpty step the filters get.
        mParamsMap.put("page", String.valueOf(page));
        mParamsMap.put("sort", sort);
        mParamsMap.put("order", order);
        // Absent filters are sent empty: Retrofit refuses null values.
        mParamsMap.put("category", StringUtils.checkEmpty(category));
        mParamsMap.put("region", StringUtils.checkEmpty(region));
        mParamsMap.put("price_min", StringUtils.checkEmpty(price_min));
        mParamsMap.put("price_max", StringUtils.checkEmpty(price_max));
        Api.addNetWork(apiService.getProductList(mParamsMap), new IFDataObserver<BaseBean<ProductListBean>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<ProductListBean> mResultData) {
                getView().onProductListSuccess(mResultData.getData());
            }

            @Override
            protected void onFailed(BaseBean<ProductListBean> mResultData) {
                // After the base handling the fragment is told, so it can end its loading state; a
                // server refusal and a network error lead to the same onFail.
                super.onFailed(mResultData);
                getView().onFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().onFail();
            }
        });
    }
}
