/*
 * Contract of the product list screen and its presenter: filtered and sorted pages, the filter
 * options, the filter tab change and the cart result.
 */
package com.solvorio.mall.contract;

import com.solvorio.mall.model.bean.ProductFilterData;
import com.solvorio.mall.model.bean.ProductListBean;

/**
 * Product list: sorted and filtered pages, the filter data and adding to the cart.
 */
public class ProductListContract {

    public interface IProductList {
        void onProductListSuccess(ProductListBean productListBean);

        void onProductFilterSuccess(ProductFilterData productFilterData);

        void onFail();

        void changeFilter(int position);

        void onAddShopCarSuccess();

        void onAddShopCarFail();
    }

    public interface IProductListPresenter {
        /**
         * The weight bounds come in the order weight_max, weight_min here, the reverse of
         * HomeContract.getHomeData, so callers must watch the order.
         */
        void getProductListData(int page, String sort, String order, String category, String region, String price_min, String price_max, String weight_max, String weight_min, String keyword, String goodId);

        void addShopCar(String goods_id, String goods_type);
    }
}
