/*
 * Fills one earnings row for a new-user reward. The three views are looked up once, and setData
 * writes the nickname, the amount and the time, each passed through StringUtils.checkEmpty first.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.EarningsBean;
import com.solvorio.mall.utils.StringUtils;

/**
 * Earnings row for a new-user reward: the new user's nickname, amount and time.
 */
public class VHEarningsNewPeople extends CustomHolder<EarningsBean> {

    private TextView textViewNickName;
    private TextView textViewEarnings;
    private TextView textViewTime;

    public VHEarningsNewPeople(View itemView) {
        super(itemView);
        textViewNickName = itemView.findViewById(R.id.textViewNickName);
        textViewEarnings = itemView.findViewById(R.id.textViewEarnings);
        textViewTime = itemView.findViewById(R.id.textViewTime);
    }

    @Override
    public void setData(EarningsBean bean, int position) {
        // Same pattern as the goods commission row, except the first line shows nick_name instead
        // of goods_name.
        textViewNickName.setText(StringUtils.checkEmpty(bean.nick_name));
        // The amount comes from percentage with a ¥ sign in front.
        textViewEarnings.setText("¥" + StringUtils.checkEmpty(bean.percentage));
        textViewTime.setText(StringUtils.checkEmpty(bean.add_time));
    }
}
