package com.solvorio.mall.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a CustomAdapter; setData fills the row from its item.
 */
public abstract class CustomHolder<T> extends RecyclerView.ViewHolder {

    public CustomHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called on every bind of a reused holder, so it must set every view rather than only the ones
     * that differ.
     */
    public abstract void setData(T bean, int position);
}
