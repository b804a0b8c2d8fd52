package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * Row of the size filter list: size name inside a clickable frame.
 */
public class FilterSizeViewHolder extends RecyclerView.ViewHolder {

    public TextView textViewSizeName;
    public RelativeLayout relFilter;

    /**
     * Views are looked up once here. A layout missing textViewSizeName or relFilter leaves that
     * field null.
     */
    public FilterSizeViewHolder(View itemView) {
        super(itemView);
        textViewSizeName = itemView.findViewById(R.id.textViewSizeName);
        relFilter = itemView.findViewById(R.id.relFilter);
    }
}
