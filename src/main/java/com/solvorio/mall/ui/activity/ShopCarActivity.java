/*
 * Loads the user's cart once when the screen starts and shows its rows in a list, with an empty
 * note when no rows come back. The server's total is also stored under "shopCarCount".
 */
package com.solvorio.mall.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.ShopCarAdapter;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.presenter.ShopCarPresenter;
import com.solvorio.mall.utils.SPUtil;

/**
 * @description 购物车: the user's cart from the server; its count is stored as "shopCarCount"
 */
public class ShopCarActivity extends BaseRxDisposableActivity<ShopCarActivity, ShopCarPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textViewEmpty)
    TextView textViewEmpty;

    private ShopCarAdapter shopCarAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_shop_car;
    }

    @Override
    protected ShopCarPresenter createPresenter() {
        return new ShopCarPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shopCarAdapter = new ShopCarAdapter(mContext);
        recyclerView.setAdapter(shopCarAdapter);
    }

    @Override
    protected void initAction() {
        // The only request of this screen; its answer arrives in onShopCarList.
        mPresenter.getShopCarList();
    }

    public void onShopCarList(ProductListBean productListBean) {
        shopCarAdapter.refreshData(productListBean.list);
        // Follows the adapter's count after the refresh, so an empty cart shows the note and a
        // filled one hides it.
        textViewEmpty.setVisibility(shopCarAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // The server's total is stored rather than the number of rows, as a string.
        SPUtil.putStringForDefault("shopCarCount", String.valueOf(productListBean.total));
    }
}
