/*
 * Caches the views of one anchor-side row in the live room's recommended products list: the
 * product image, title, size and price, its index, a delete button and a show/hide button. All
 * lookups happen once, when the holder is created.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * Row of the live room's recommended products list (anchor side): product, delete and show/hide buttons.
 */
public class LiveRecommendProductPopViewHolder extends RecyclerView.ViewHolder {

    public TextView textViewProductSize;
    public TextView textViewProductTitle;
    public ImageView imgViewProduct;
    public TextView textViewPriceTitle;
    /**
     * The delete and show/hide buttons are separate views, so each can take its own click handler.
     */
    public TextView textViewDel;
    /**
     * Its label can switch between showing and hiding, depending on what the binder sets.
     */
    public TextView textViewOption;
    public TextView textViewIndex;

    public LiveRecommendProductPopViewHolder(View itemView) {
        super(itemView);
        textViewProductSize = itemView.findViewById(R.id.textViewProductSize);
        textViewProductTitle = itemView.findViewById(R.id.textViewProductTitle);
        imgViewProduct = itemView.findViewById(R.id.imgViewProduct);
        textViewPriceTitle = itemView.findViewById(R.id.textViewPriceTitle);
        textViewDel = itemView.findViewById(R.id.textViewDel);
        textViewOption = itemView.findViewById(R.id.textViewOption);
        textViewIndex = itemView.findViewById(R.id.textViewIndex);
    }
}
