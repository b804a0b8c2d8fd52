/*
 * Caches the home filter bar's views: clickable containers for price and sales, plus text labels
 * for price, sales and size. A binding adapter can then set the labels and attach click handlers
 * without repeated findViewById calls.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * Home page filter bar: price, sales and size buttons.
 */
public class HomeChannelViewHolder extends RecyclerView.ViewHolder {

    /**
     * The containers take the taps; the TextViews below carry the labels that change.
     */
    public LinearLayout linFilterPrice;
    public LinearLayout lineFilterSale;
    public TextView textViewFilterPrice;
    public TextView textViewFilterSale;
    public TextView textViewFilterSize;

    public HomeChannelViewHolder(View itemView) {
        super(itemView);
        linFilterPrice = itemView.findViewById(R.id.linFilterPrice);
        lineFilterSale = itemView.findViewById(R.id.lineFilterSale);
        textViewFilterPrice = itemView.findViewById(R.id.textViewFilterPrice);
        textViewFilterSale = itemView.findViewById(R.id.textViewFilterSale);
        textViewFilterSize = itemView.findViewById(R.id.textViewFilterSize);
    }
}
