/*
 * Caches the views of one viewer-side row in the live room's recommended products list: the
 * product image, title, size and price, its index, and the buy and add-to-cart buttons. All
 * lookups happen once, when the holder is created.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * Row of the live room's recommended products list (viewer side): product, buy and add-to-cart buttons.
 */
public class LiveRecommendProductPop2ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Buy and add-to-cart are separate views, so a binding adapter can give each its own click
     * handler.
     */
    public TextView textViewBuy;
    public TextView textViewAddShopCar;
    public TextView textViewProductSize;
    public TextView textViewProductTitle;
    public ImageView imgViewProduct;
    public TextView textViewPriceTitle;
    /**
     * Index label, separate from the title, for the row's position in the list.
     */
    public TextView textViewIndex;

    public LiveRecommendProductPop2ViewHolder(View itemView) {
        super(itemView);
        textViewBuy = itemView.findViewById(R.id.textViewBuy);
        textViewAddShopCar = itemView.findViewById(R.id.textViewAddShopCar);
        textViewProductSize = itemView.findViewById(R.id.textViewProductSize);
        textViewProductTitle = itemView.findViewById(R.id.textViewProductTitle);
        imgViewProduct = itemView.findViewById(R.id.imgViewProduct);
        textViewPriceTitle = itemView.findViewById(R.id.textViewPriceTitle);
        textViewIndex = itemView.findViewById(R.id.textViewIndex);
    }
}
