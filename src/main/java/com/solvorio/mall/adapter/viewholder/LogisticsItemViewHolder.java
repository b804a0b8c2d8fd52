/*
 * Caches the views of one logistics trace row: status text, time, a state label and three timeline
 * images. The binder can thus change the icon and line pieces per row without looking them up
 * again.
 */
package com.solvorio.mall.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;

/**
 * Row of the logistics trace: status text, time, timeline icons and state label.
 */
public class LogisticsItemViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_status;
    public TextView tv_time;
    /**
     * Top line and lower line are separate images, so a row can show either piece of the timeline
     * on its own.
     */
    public ImageView iv_lineTop;
    public ImageView iv_line;
    public ImageView iv_status;
    public TextView textViewState;

    public LogisticsItemViewHolder(View itemView) {
        super(itemView);
        tv_status = itemView.findViewById(R.id.tv_status);
        tv_time = itemView.findViewById(R.id.tv_time);
        iv_lineTop = itemView.findViewById(R.id.iv_lineTop);
        iv_line = itemView.findViewById(R.id.iv_line);
        iv_status = itemView.findViewById(R.id.iv_status);
        textViewState = itemView.findViewById(R.id.textViewState);
    }
}
