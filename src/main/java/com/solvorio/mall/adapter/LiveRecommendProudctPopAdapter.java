/*
 * Fills a fixed ten-row list with the same row layout and holder as
 * LiveRecommendProductPopAdapter, with no data source. It binds only the option button's style and
 * label. Rows alternate by position: even rows get the filled background, white text and one
 * label, and odd rows get the add background, grey text and the other label.
 */
package com.solvorio.mall.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.LiveRecommendProductPopViewHolder;

public class LiveRecommendProudctPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_recommend_product_pop_item, parent, false);

        return new LiveRecommendProductPopViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LiveRecommendProductPopViewHolder recommendProductPopViewHolder = (LiveRecommendProductPopViewHolder) holder;
        // E.g. positions 0, 2 and 4 take this branch and 1, 3 and 5 the other. The title, image
        // and price views keep whatever the layout holds.
        if (position % 2 == 0){
            recommendProductPopViewHolder.textViewOption.setBackgroundResource(R.drawable.live_recommend_product_hidden_bg);
            recommendProductPopViewHolder.textViewOption.setTextColor(Color.parseColor("#FFFFFF"));
            recommendProductPopViewHolder.textViewOption.setText("隐藏");
        }else{
            recommendProductPopViewHolder.textViewOption.setBackgroundResource(R.drawable.live_recommend_product_add_bg);
            recommendProductPopViewHolder.textViewOption.setTextColor(Color.parseColor("#656565"));
            recommendProductPopViewHolder.textViewOption.setText("显示在主页");
        }
    }

    @Override
    public int getItemCount() {

        // The row count is a constant that no list stands behind.
        return 10;
    }
}
