/*
 * Contract between the home fragment and its presenter: the presenter loads filtered pages and
 * adds goods to the cart, and the view receives the data, a failure or the cart result.
 */
package com.solvorio.mall.contract;

import com.solvorio.mall.model.bean.HomeProductBean;

/**
 * Home page: its data, product pages and adding to the cart.
 */
public class HomeContract {

    public interface IHome {
        void onHomeDataSuccess(HomeProductBean homeProductBean);

        void onProductList(HomeProductBean productBean);

        void onFail();

        void onAddShopCarSuccess();

        void onAddShopCarFail();
    }

    public interface IHomePresenter {
        void getHomeData(int page, String region, String category, String sort, String order, String weight_min, String weight_max);

        void addShopCar(String goods_id, String goods_type);
    }
}
