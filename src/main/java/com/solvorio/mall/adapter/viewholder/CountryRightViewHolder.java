/*
 * Caches a country row's name text and tick image when the holder is created, so the binding
 * adapter can set the name and the tick without looking the views up again.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * Row of the country list: name and tick icon.
 */
public class CountryRightViewHolder extends RecyclerView.ViewHolder {

    public TextView textViewCountryName;
    public ImageView imgViewChoice;

    public CountryRightViewHolder(View itemView) {
        super(itemView);
        textViewCountryName = itemView.findViewById(R.id.textViewCountryName);
        imgViewChoice = itemView.findViewById(R.id.imgViewChoice);
    }
}
