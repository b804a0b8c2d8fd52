/*
 * Fills one earnings row for a goods commission. The three views are looked up once, and setData
 * writes the goods name, the amount and the time, each passed through StringUtils.checkEmpty
 * first.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.EarningsBean;
import com.solvorio.mall.utils.StringUtils;

/**
 * Earnings row for a goods commission: goods name, amount and time.
 */
public class VHEarningsGoods extends CustomHolder<EarningsBean> {

    private TextView textViewGoodsName;
    private TextView textViewEarnings;
    private TextView textViewTime;

    public VHEarningsGoods(View itemView) {
        super(itemView);
        textViewGoodsName = itemView.findViewById(R.id.textViewGoodsName);
        textViewEarnings = itemView.findViewById(R.id.textViewEarnings);
        textViewTime = itemView.findViewById(R.id.textViewTime);
    }

    @Override
    public void setData(EarningsBean bean, int position) {
        // Each field goes through StringUtils.checkEmpty before it is shown.
        textViewGoodsName.setText(StringUtils.checkEmpty(bean.goods_name));
        // The amount comes from percentage with a ¥ sign in front.
        textViewEarnings.setText("¥" + StringUtils.checkEmpty(bean.percentage));
        textViewTime.setText(StringUtils.checkEmpty(bean.add_time));
    }
}
