/*
 * Hands CustomAdapter a single row layout and a VHOrderItem holder for every view type. Each order
 * row is therefore filled by VHOrderItem.setData from the beans passed to refreshData or
 * addMoreData.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.view.View;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.CustomAdapter;
import com.solvorio.mall.adapter.viewholder.CustomHolder;
import com.solvorio.mall.adapter.viewholder.VHOrderItem;
import com.solvorio.mall.model.bean.OrderBean;

/**
 * Rows of the order list.
 */
public class OrderListAdapter extends CustomAdapter<OrderBean> {

    public OrderListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId(int mItemViewType) {
        // Returns the same layout whatever the view type; CustomAdapter itself never varies the
        // type.
        return R.layout.item_order_list;
    }

    @Override
    public CustomHolder<OrderBean> getHolder(View v, int mItemViewType) {
        return new VHOrderItem(v);
    }
}
