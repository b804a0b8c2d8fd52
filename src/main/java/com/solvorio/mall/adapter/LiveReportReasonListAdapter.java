/*
 * Shows a list of reason strings with at most one marked selected, tracked by its index in
 * currentChoiceReason. Clicks are not handled here. Each row's text view gets the Context, cast to
 * View.OnClickListener, as its listener, so that Context must implement the interface or binding
 * throws ClassCastException. The row position goes into the view's tag, which a listener can pass
 * to setCurrentChoiceReason. getChoiceReason then returns the chosen string.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.LiveReportReasonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LiveReportReasonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> reasonList = new ArrayList<>();

    /**
     * -1 matches no position, so no row is selected until setCurrentChoiceReason is called.
     */
    private int currentChoiceReason = -1;

    private Context context;

    public LiveReportReasonListAdapter(Context context) {

        this.context = context;
    }

    public List<String> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<String> reasonList) {
        this.reasonList = reasonList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_report_reason_item, parent, false);

        return new LiveReportReasonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiveReportReasonViewHolder reportReasonViewHolder = (LiveReportReasonViewHolder) holder;
        reportReasonViewHolder.textViewReason.setText(reasonList.get(position));
        // The selected state is set on every bind, so a recycled row loses a previous selection.
        reportReasonViewHolder.textViewReason.setSelected(currentChoiceReason == position);
        reportReasonViewHolder.textViewReason.setOnClickListener((View.OnClickListener) context);
        reportReasonViewHolder.textViewReason.setTag(position);
    }

    /**
     * Only stores the index; the highlight moves once the rows are rebound.
     */
    public void setCurrentChoiceReason(int currentChoiceReason) {
        this.currentChoiceReason = currentChoiceReason;
    }

    @Override
    public int getItemCount() {

        return reasonList.size();
    }

    public int getCurrentChoiceReason() {
        return currentChoiceReason;
    }

    /**
     * Needs a chosen index inside the list; at the initial -1 the get throws
     * IndexOutOfBoundsException.
     */
    public String getChoiceReason(){

        return reasonList.get(currentChoiceReason);
    }
}
