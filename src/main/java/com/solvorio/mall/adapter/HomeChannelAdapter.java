/*
 * Provides a single-row vlayout section holding a sort and filter bar with price, sales and size
 * controls. currentSortPosition records which control was used last (-1 none, 0 price, 1 sales, 2
 * size), and sortOrder records the direction. Each tap updates the arrow icons directly on the
 * holder and reports the choice to the FilterItemClick set through setRecyclerViewItemClick. That
 * listener must be set before any tap, because the handlers call it without a check.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.HomeChannelViewHolder;
import com.solvorio.mall.utils.FilterItemClick;

public class HomeChannelAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper mLayoutHelper;
    private FilterItemClick filterItemClick;
    private Drawable priceDef;
    private Drawable priceAsc;
    private Drawable priceDesc;
    private int currentSortPosition = -1;
    /**
     * Empty while no direction is active, otherwise "ASC" or "DESC"; the price and sales controls
     * share it.
     */
    private String sortOrder = "";

    public HomeChannelAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        mLayoutHelper = layoutHelper;
        priceDef = context.getResources().getDrawable(R.drawable.price_def);
        // Bounds are set to each icon's intrinsic size because setCompoundDrawables draws with
        // whatever bounds the drawable already has.
        priceDef.setBounds(0, 0, priceDef.getIntrinsicWidth(), priceDef.getIntrinsicHeight());
        priceAsc = context.getResources().getDrawable(R.drawable.price_asc);
        priceAsc.setBounds(0, 0, priceAsc.getIntrinsicWidth(), priceAsc.getIntrinsicHeight());
        priceDesc = context.getResources().getDrawable(R.drawable.price_desc);
        priceDesc.setBounds(0, 0, priceDesc.getIntrinsicWidth(), priceDesc.getIntrinsicHeight());
    }

    public void setRecyclerViewItemClick(FilterItemClick filterItemClick) {
        this.filterItemClick = filterItemClick;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_channel_parent, parent, false);
        return new HomeChannelViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HomeChannelViewHolder homeChannelViewHolder = (HomeChannelViewHolder) holder;
        homeChannelViewHolder.linFilterPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming from another control resets the order, so the first tap on price always
                // sorts ascending. Trace: starting from -1, a tap gives "ASC" with the ascending
                // icon, a second tap gives "DESC", and a later tap on sales starts that control at
                // "ASC" again.
                if (currentSortPosition != 0) {
                    sortOrder = "";
                }
                sortOrder = sortOrder.equals("ASC") ? "DESC" : "ASC";
                homeChannelViewHolder.textViewFilterPrice.setCompoundDrawables(null, null, sortOrder.equals("ASC") ? priceAsc : priceDesc, null);
                // The other sort control goes back to its default arrow, so only one control shows
                // a direction.
                homeChannelViewHolder.textViewFilterSale.setCompoundDrawables(null, null, priceDef, null);
                filterItemClick.onSortClick("shop_price", sortOrder);
                currentSortPosition = 0;
            }
        });
        homeChannelViewHolder.lineFilterSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentSortPosition != 1) {
                    sortOrder = "";
                }
                sortOrder = sortOrder.equals("ASC") ? "DESC" : "ASC";
                homeChannelViewHolder.textViewFilterSale.setCompoundDrawables(null, null, sortOrder.equals("ASC") ? priceAsc : priceDesc, null);
                homeChannelViewHolder.textViewFilterPrice.setCompoundDrawables(null, null, priceDef, null);
                filterItemClick.onSortClick("sales_volume_base", sortOrder);
                currentSortPosition = 1;
            }
        });
        homeChannelViewHolder.textViewFilterSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing size drops any sort direction and resets both arrows, so the next price
                // or sales tap begins at ascending.
                sortOrder = "";
                homeChannelViewHolder.textViewFilterPrice.setCompoundDrawables(null, null, priceDef, null);
                homeChannelViewHolder.textViewFilterSale.setCompoundDrawables(null, null, priceDef, null);
                filterItemClick.onSizeFilterClick(v, "", "");
                currentSortPosition = 2;
            }
        });

        // Selected states follow currentSortPosition only at bind time. The click handlers do not
        // rebind, so the states change on the next bind, for example after setCurrentSortPosition
        // and a refresh.
        homeChannelViewHolder.linFilterPrice.setSelected(currentSortPosition == 0);
        homeChannelViewHolder.textViewFilterSale.setSelected(currentSortPosition == 1);
        homeChannelViewHolder.textViewFilterSize.setSelected(currentSortPosition == 2);

    }

    public int getCurrentSortPosition() {
        return currentSortPosition;
    }

    /**
     * Changes only the stored control, not sortOrder or the icons already drawn.
     */
    public void setCurrentSortPosition(int currentSortPosition) {
        this.currentSortPosition = currentSortPosition;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
