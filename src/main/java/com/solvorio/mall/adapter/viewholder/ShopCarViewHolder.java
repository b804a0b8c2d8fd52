/*
 * Fills one cart row from a ProductItemBean. The holder looks up the name, price and quantity
 * views once, and setData writes the bean's values into them each time the row is bound.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.ProductItemBean;

/**
 * Row of the cart: name, price and quantity of one goods.
 */
public class ShopCarViewHolder extends CustomHolder<ProductItemBean> {

    private TextView textViewProductName;
    private TextView textViewProductPrice;
    private TextView textViewNumber;

    public ShopCarViewHolder(View itemView) {
        super(itemView);
        textViewProductName = itemView.findViewById(R.id.textViewProductName);
        textViewProductPrice = itemView.findViewById(R.id.textViewProductPrice);
        textViewNumber = itemView.findViewById(R.id.textViewNumber);
    }

    @Override
    public void setData(ProductItemBean bean, int position) {
        textViewProductName.setText(bean.goods_name);
        // The price gets a yuan sign; shop_price 99.00 shows as ¥99.00.
        textViewProductPrice.setText("¥" + bean.shop_price);
        // Quantity gets an x prefix; goods_number 2 shows as x2.
        textViewNumber.setText("x" + bean.goods_number);
    }
}
