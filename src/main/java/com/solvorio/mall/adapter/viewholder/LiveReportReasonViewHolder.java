/*
 * Caches the single text view of one report reason row, looked up once when the holder is created.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * Row of the live report reasons list.
 */
public class LiveReportReasonViewHolder extends RecyclerView.ViewHolder {

    public TextView textViewReason;

    public LiveReportReasonViewHolder(View itemView) {
        super(itemView);
        textViewReason = itemView.findViewById(R.id.textViewReason);
    }
}
