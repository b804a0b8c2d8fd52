/*
 * Gives CustomAdapter the cart row layout and a ShopCarViewHolder for every view type. Rows come
 * from the ProductItemBean list passed to refreshData or addMoreData, and
 * ShopCarViewHolder.setData binds each one.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.view.View;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.CustomAdapter;
import com.solvorio.mall.adapter.viewholder.CustomHolder;
import com.solvorio.mall.adapter.viewholder.ShopCarViewHolder;
import com.solvorio.mall.model.bean.ProductItemBean;

/**
 * The cart's goods, one row each.
 */
public class ShopCarAdapter extends CustomAdapter<ProductItemBean> {

    public ShopCarAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId(int mItemViewType) {
        return R.layout.shop_car_item;
    }

    @Override
    public CustomHolder<ProductItemBean> getHolder(View v, int mItemViewType) {
        return new ShopCarViewHolder(v);
    }
}
