/*
 * Provides a single-row section for a vlayout DelegateAdapter, laid out by the LayoutHelper passed
 * in, whose only row is the home banner carousel. Binding hands the whole banner list to
 * HomeBannerViewHolder, which builds the pager from it.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.HomeBannerItem;

import java.util.List;

public class HomeBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper mLayoutHelper;
    /**
     * Public and read at bind time, so a replaced list shows once this row is bound again.
     */
    public List<HomeBannerItem> list;

    public HomeBannerAdapter(Context context, LayoutHelper layoutHelper, List<HomeBannerItem> list) {
        this.context = context;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_item, parent, false);
        return new HomeBannerViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HomeBannerViewHolder homeBannerViewHolder = (HomeBannerViewHolder) holder;
        // Each bind builds a fresh pager adapter and indicator from the current list rather than
        // reusing the earlier ones.
        homeBannerViewHolder.initBannerData(list);
    }



    @Override
    public int getItemCount() {
         //只有一个 banner
        return 1;
    }
}
