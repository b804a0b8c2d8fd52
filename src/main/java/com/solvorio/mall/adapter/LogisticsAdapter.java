/*
 * Draws a vertical logistics timeline from LogisticsItemBean entries. Each row shows its text,
 * time and an optional status label, with a status icon and line segments above and below. The
 * style of a row depends on its position and on the order state given through setState: row 0 is
 * the top entry with no upper line, row 1 gets a finished style only while state is 3, and other
 * rows get grey lines and grey text. Any exception during a bind is caught and printed, so that
 * row stays bound only up to the failing step.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.LogisticsItemViewHolder;
import com.solvorio.mall.model.bean.LogisticsItemBean;
import com.solvorio.mall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, and also reachable through getList and setList; all three refer to the one list that
     * getItemCount counts.
     */
    public List<LogisticsItemBean> list = new ArrayList<>();

    private Context context;

    //订单状态
    private int state;

    public LogisticsAdapter(Context context) {
        this.context = context;
    }

    public List<LogisticsItemBean> getList() {
        return list;
    }

    public void setList(List<LogisticsItemBean> list) {
        this.list = list;
    }

    /**
     * Only the value 3 changes the binding. It is read during onBindViewHolder, so rows bound
     * before a change keep the old style until rebound.
     */
    public void setState(int state) {
        this.state = state;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.logistics_recycle_item, parent, false);

        return new LogisticsItemViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LogisticsItemViewHolder logisticsItemViewHolder = (LogisticsItemViewHolder) holder;
        try {
            logisticsItemViewHolder.tv_status.setText(list.get(position).context);
            logisticsItemViewHolder.tv_time.setText(list.get(position).time);
            // Top row: no upper line, the vertical-line drawable below and the address icon. With
            // a single row it is also the last, so its lower line hides too. An empty status hides
            // the label with GONE.
            if (position == 0) {
                logisticsItemViewHolder.iv_lineTop.setVisibility(View.GONE);
                logisticsItemViewHolder.iv_line.setImageResource(R.drawable.line_vertical);
                logisticsItemViewHolder.iv_status.setImageResource(R.drawable.logistics_address);
                logisticsItemViewHolder.iv_line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                logisticsItemViewHolder.textViewState.setText(StringUtils.checkEmpty(list.get(position).status));
                logisticsItemViewHolder.textViewState.setVisibility(StringUtils.isEmpty(list.get(position).status) ? View.GONE : View.VISIBLE);
            } else if (position == 1 && state == 3) {
                logisticsItemViewHolder.iv_lineTop.setImageResource(R.drawable.line_vertical);
                logisticsItemViewHolder.iv_lineTop.setVisibility(View.VISIBLE);
                logisticsItemViewHolder.iv_line.setImageResource(R.drawable.logistics_line_gray);
                logisticsItemViewHolder.iv_line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                logisticsItemViewHolder.iv_status.setImageResource(R.drawable.logistics_get_finish);
                // Colours are read from the Context resources on each bind. The last branch sets
                // them back to txt_color_999, which matters because holders are reused.
                logisticsItemViewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.logistics_item_top));
                logisticsItemViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.logistics_item_top));
                logisticsItemViewHolder.textViewState.setTextColor(context.getResources().getColor(R.color.logistics_item_top));
                logisticsItemViewHolder.textViewState.setText(StringUtils.checkEmpty(list.get(position).status));
                logisticsItemViewHolder.textViewState.setVisibility(StringUtils.isEmpty(list.get(position).status) ? View.INVISIBLE : View.VISIBLE);
            } else {
                // Other rows: the run icon when status is empty, the middle icon when it has text.
                if (StringUtils.isEmpty(list.get(position).status)) {
                    logisticsItemViewHolder.iv_status.setImageResource(R.drawable.logistics_run);
                } else {
                    logisticsItemViewHolder.iv_status.setImageResource(R.drawable.logistis_middle);
                }
                logisticsItemViewHolder.iv_lineTop.setImageResource(R.drawable.logistics_line_gray);
                logisticsItemViewHolder.iv_line.setImageResource(R.drawable.logistics_line_gray);
                logisticsItemViewHolder.iv_lineTop.setVisibility(View.VISIBLE);
                logisticsItemViewHolder.iv_line.setVisibility(View.VISIBLE);
                logisticsItemViewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.txt_color_999));
                logisticsItemViewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.txt_color_999));
                logisticsItemViewHolder.textViewState.setTextColor(context.getResources().getColor(R.color.txt_color_999));
                logisticsItemViewHolder.textViewState.setText(StringUtils.checkEmpty(list.get(position).status));
                // The final row hides the lower line, e.g. with 5 rows, row 4.
                if (position == getItemCount() - 1) {
                    logisticsItemViewHolder.iv_line.setVisibility(View.GONE);
                } else {
                    logisticsItemViewHolder.iv_line.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return list.size();
    }
}
