/*
 * Single-choice list of size names where the chosen row is drawn selected, with a flag icon on its
 * left. currentChoicePosition is the only selection state, and -1 means nothing is chosen. A tap
 * stores the tapped position and rebinds every row, and callers read or preset the choice through
 * the getter and setter.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.FilterSizeViewHolder;
import com.solvorio.mall.model.bean.FilterSizeBean;

import java.util.List;

public class FilterSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FilterSizeBean> goodsWeightList;
    private Context context;
    private Drawable choiceFlagIcon;
    private int currentChoicePosition = -1;

    public FilterSizeAdapter(Context context) {
        this.context = context;
        // The icon is loaded once and shared by all rows. Its bounds are set to its minimum size
        // here because setCompoundDrawables draws a drawable with the bounds it already has.
        choiceFlagIcon = context.getResources().getDrawable(R.drawable.filter_size_choice);
        choiceFlagIcon.setBounds(0, 0, choiceFlagIcon.getMinimumWidth(), choiceFlagIcon.getMinimumHeight());
    }

    public List<FilterSizeBean> getGoodsWeightList() {
        return goodsWeightList;
    }

    public void setGoodsWeightList(List<FilterSizeBean> goodsWeightList) {
        this.goodsWeightList = goodsWeightList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_size_item, parent, false);
        return new FilterSizeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FilterSizeViewHolder sizeViewHolder = (FilterSizeViewHolder) holder;
        sizeViewHolder.textViewSizeName.setText(goodsWeightList.get(position).name);
        // Both the selected state and the icon are set on every bind, so a recycled row never
        // keeps another row's choice.
        sizeViewHolder.textViewSizeName.setSelected(position == currentChoicePosition);
        if (currentChoicePosition == position) {
            sizeViewHolder.textViewSizeName.setCompoundDrawables(choiceFlagIcon, null, null, null);
        } else {
            sizeViewHolder.textViewSizeName.setCompoundDrawables(null, null, null, null);
        }
        sizeViewHolder.relFilter.setTag(position);
        sizeViewHolder.relFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen row again keeps it chosen; only setCurrentChoicePosition can
                // bring the state back to -1.
                currentChoicePosition = (int) v.getTag();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsWeightList != null ? goodsWeightList.size() : 0;
    }

    public int getCurrentChoicePosition() {
        return currentChoicePosition;
    }

    /**
     * Does not refresh the rows; the new choice shows once they are bound again.
     */
    public void setCurrentChoicePosition(int currentChoicePosition) {
        this.currentChoicePosition = currentChoicePosition;
    }
}
