package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * Row of the home page's left category list: title and selection line.
 */
public class CategoryLeftViewHolder extends RecyclerView.ViewHolder {

    public TextView textViewCategoryTitle;
    public View viewLine;

    /**
     * Views are looked up once here. A layout missing textViewCategoryTitle or viewLine leaves
     * that field null.
     */
    public CategoryLeftViewHolder(View itemView) {
        super(itemView);
        textViewCategoryTitle = itemView.findViewById(R.id.textViewCategoryTitle);
        viewLine = itemView.findViewById(R.id.viewLine);
    }
}
