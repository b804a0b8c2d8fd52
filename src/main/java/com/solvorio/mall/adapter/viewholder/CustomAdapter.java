package com.solvorio.mall.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: subclasses name the row layout and the holder per view type; rows are the items of getInfos().
 */
public abstract class CustomAdapter<T> extends RecyclerView.Adapter<CustomHolder<T>> {

    protected Context mContext;
    /**
     * The list is owned by the adapter. refreshData and addMoreData copy elements into it and
     * never keep the caller's list.
     */
    private List<T> infos = new ArrayList<>();

    public CustomAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public abstract int getLayoutId(int mItemViewType);

    public abstract CustomHolder<T> getHolder(View v, int mItemViewType);

    @NonNull
    @Override
    public CustomHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's Context. The row is not attached to the parent, because
        // RecyclerView attaches it later.
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return getHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomHolder<T> holder, int position) {
        holder.setData(infos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     * Replaces all rows; null leaves the list empty.
     */
    public void refreshData(List<T> list) {
        infos.clear();
        if (list != null) {
            infos.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the ones already held.
     */
    public void addMoreData(List<T> list) {
        // start is the old size, so 20 held rows plus 10 new ones notify positions 20 to 29.
        // Unlike refreshData, a null list throws here.
        int start = infos.size();
        infos.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public List<T> getInfos() {
        // This is the live list. Changes made through it show only after a notify.
        return infos;
    }
}
