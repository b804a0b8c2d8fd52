/*
 * Shows earnings records in one of two row layouts, chosen by each record's percentage_type.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.view.View;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.CustomAdapter;
import com.solvorio.mall.adapter.viewholder.CustomHolder;
import com.solvorio.mall.adapter.viewholder.VHEarningsGoods;
import com.solvorio.mall.adapter.viewholder.VHEarningsNewPeople;
import com.solvorio.mall.model.bean.EarningsBean;

public class EarningsAdapter extends CustomAdapter<EarningsBean> {

    public EarningsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId(int mItemViewType) {
        if(mItemViewType == 1){
            return R.layout.item_earnings_new_people;
        }else{
            return R.layout.item_earnings_goods;
        }
    }

    @Override
    public CustomHolder<EarningsBean> getHolder(View v, int mItemViewType) {
        if(mItemViewType == 1){
            return new VHEarningsNewPeople(v);
        }else{
            return new VHEarningsGoods(v);
        }
    }

    /**
     * Only a percentage_type of exactly "1" gives type 1, which gets the new-people layout and
     * holder. Any other value, null included because the literal is compared first, falls to type
     * 2 and the goods layout. getLayoutId and getHolder must stay in step with these two numbers.
     */
    @Override
    public int getItemViewType(int position) {
        String percentType = getInfos().get(position).percentage_type;
        if("1".equals(percentType)){
            return 1;
        }else{
            return 2;
        }
    }
}
