/*
 * Shows the left-hand category list, with one row at a time highlighted as selected.
 * mSelectPosition starts at 0, so the first row is highlighted until a tap or setmSelectPosition
 * changes it. A tap records the new position and tells the RecyclerViewItemClick listener. Neither
 * the tap nor the setter refreshes the rows, so the highlight moves only when the rows are bound
 * again, for instance when notifyDataSetChanged is called.
 */
package com.solvorio.mall.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.CategoryLeftViewHolder;
import com.solvorio.mall.model.bean.HomeChannelItemBean;
import com.solvorio.mall.utils.RecyclerViewItemClick;

import java.util.List;

public class HomeCategoryLeftAdapetr extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerViewItemClick recyclerViewItemClick;

    private int mSelectPosition = 0;

    private List<HomeChannelItemBean> mCategoryDataBean;

    public void setRecyclerViewItemClick(RecyclerViewItemClick recyclerViewItemClick) {
        this.recyclerViewItemClick = recyclerViewItemClick;
    }

    public List<HomeChannelItemBean> getmCategoryDataBean() {
        return mCategoryDataBean;
    }

    public void setmCategoryDataBean(List<HomeChannelItemBean> mCategoryDataBean) {
        this.mCategoryDataBean = mCategoryDataBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_category_left_item, parent, false);
        return new CategoryLeftViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryLeftViewHolder mCategoryLeftViewHolder = (CategoryLeftViewHolder) holder;
        // The selected state and the colours below follow mSelectPosition.
        mCategoryLeftViewHolder.textViewCategoryTitle.setSelected(position == mSelectPosition);
        mCategoryLeftViewHolder.textViewCategoryTitle.setText(mCategoryDataBean.get(position).cat_name);

        // Every style property is set in both branches, so a recycled row drops the selected look
        // of whatever row it showed before.
        if (position == mSelectPosition) {
            mCategoryLeftViewHolder.viewLine.setVisibility(View.VISIBLE);
            mCategoryLeftViewHolder.textViewCategoryTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            mCategoryLeftViewHolder.textViewCategoryTitle.setTextColor(Color.parseColor("#e93c20"));
        } else {
            mCategoryLeftViewHolder.viewLine.setVisibility(View.GONE);
            mCategoryLeftViewHolder.textViewCategoryTitle.setBackgroundColor(Color.parseColor("#f6f5f5"));
            mCategoryLeftViewHolder.textViewCategoryTitle.setTextColor(Color.parseColor("#4D4D4D"));
        }

        // While no listener is set, rows get no click handler, so taps do nothing and the
        // selection cannot change by touch.
        if (recyclerViewItemClick != null) {
            mCategoryLeftViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPosition = position;
                    // Only the position is passed; the bean argument is null.
                    recyclerViewItemClick.onItemClick(position, null);
                }
            });
        }

    }

    public void setmSelectPosition(int mSelectPosition) {
        this.mSelectPosition = mSelectPosition;
    }

    @Override
    public int getItemCount() {
        return mCategoryDataBean != null ? mCategoryDataBean.size() : 0;
    }
}
