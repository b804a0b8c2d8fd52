/*
 * Fills one order row from an OrderBean. The views are looked up once, and setData writes the
 * number, status, goods image and name, time and payment name from the bean's fields. The fields
 * are public, so other code can reach the views as well.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.OrderBean;
import com.solvorio.mall.utils.ImageUtil;

/**
 * One order row: number, status, goods, time and payment.
 */
public class VHOrderItem extends CustomHolder<OrderBean> {

    public TextView textViewOrderSn;
    public TextView textViewOrderStatus;
    public ImageView imgOrderGoods;
    public TextView textViewOrderGoodsName;
    public TextView textViewOrderTime;
    public TextView textViewOrderPayName;

    public VHOrderItem(View itemView) {
        super(itemView);
        textViewOrderSn = itemView.findViewById(R.id.textViewOrderSn);
        textViewOrderStatus = itemView.findViewById(R.id.textViewOrderStatus);
        imgOrderGoods = itemView.findViewById(R.id.imgOrderGoods);
        textViewOrderGoodsName = itemView.findViewById(R.id.textViewOrderGoodsName);
        textViewOrderTime = itemView.findViewById(R.id.textViewOrderTime);
        textViewOrderPayName = itemView.findViewById(R.id.textViewOrderPayName);
    }

    @Override
    public void setData(OrderBean bean, int position) {
        // The order number gets a fixed "订单号：" prefix, followed by order_sn.
        textViewOrderSn.setText("订单号：" + bean.order_sn);
        // The status text comes from the bean as it is; nothing here maps codes to labels.
        textViewOrderStatus.setText(bean.status_name);
        // The image loads through ImageUtil with the row's own context, since the holder has no
        // other.
        ImageUtil.with(itemView.getContext(), bean.goods_thumb, imgOrderGoods);
        textViewOrderGoodsName.setText(bean.goods_name);
        textViewOrderTime.setText(bean.add_time);
        textViewOrderPayName.setText(bean.pay_name);
    }
}
