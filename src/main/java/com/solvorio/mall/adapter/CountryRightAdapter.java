/*
 * Lists subcategories with a check mark on each one whose isChoice flag is set, so several can be
 * chosen at once. The list is public and replaced through its setter without any refresh, so the
 * caller notifies the adapter after swapping it. Taps change the beans in place and hand the
 * tapped bean to the registered RecyclerViewItemClick.
 */
package com.solvorio.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.CountryRightViewHolder;
import com.solvorio.mall.model.bean.CategoryItemBean;
import com.solvorio.mall.utils.RecyclerViewItemClick;

import java.util.ArrayList;

public class CountryRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerViewItemClick recyclerViewItemClick;

    /**
     * Starts empty so getItemCount returns 0 before any data is set; a null list passed to the
     * setter would make getItemCount throw.
     */
    public ArrayList<CategoryItemBean> subCategoryItemBeans = new ArrayList<>() ;

    public void setRecyclerViewItemClick(RecyclerViewItemClick recyclerViewItemClick) {
        this.recyclerViewItemClick = recyclerViewItemClick;
    }

    public ArrayList<CategoryItemBean> getSubCategoryItemBeans() {
        return subCategoryItemBeans;
    }

    public void setSubCategoryItemBeans(ArrayList<CategoryItemBean> subCategoryItemBeans) {
        this.subCategoryItemBeans = subCategoryItemBeans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_right_item, parent, false);
        return new CountryRightViewHolder(mItem);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CountryRightViewHolder mCountryRightViewHolder = (CountryRightViewHolder) holder;
        mCountryRightViewHolder.textViewCountryName.setText(subCategoryItemBeans.get(position).cat_name);
        if (subCategoryItemBeans.get(position).isChoice) {
            mCountryRightViewHolder.imgViewChoice.setImageResource(R.drawable.check_box_selecter);
        } else {
            // Resource 0 clears the image, so a recycled row that was checked does not keep its
            // mark.
            mCountryRightViewHolder.imgViewChoice.setImageResource(0);
        }
        // The toggle is only wired when a click listener is set; the tap flips isChoice and then
        // tells the listener.
        if (recyclerViewItemClick != null) {
            // The handler reads the position back from the tag, so it uses the position from the
            // row's latest bind.
            mCountryRightViewHolder.itemView.setTag(position);
            mCountryRightViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tempPos = (int) v.getTag();
                    subCategoryItemBeans.get(tempPos).isChoice = !subCategoryItemBeans.get(tempPos).isChoice;
                    // Rebinding every row redraws the flipped mark. For example, tapping row 2
                    // while its isChoice is false sets it to true, row 2 then shows the check, and
                    // the listener gets 2 and that bean.
                    notifyDataSetChanged();
                    recyclerViewItemClick.onItemClick(tempPos, subCategoryItemBeans.get(tempPos));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return subCategoryItemBeans.size();
    }
}
