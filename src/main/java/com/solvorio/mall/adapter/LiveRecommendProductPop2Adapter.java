/*
 * Shows a list of ProductItemBean rows, each with title, thumbnail, a price after a yen sign, an
 * index, and buy and add-to-cart buttons that are disabled while the item's goods_number is 0. The
 * adapter is itself the click listener for both buttons. onBindViewHolder stores the row position
 * in each button's tag, and onClick reads it back and hands the position and item to the
 * registered OnItemOptionClick: onSubOption for add-to-cart, onOption for buy. setList swaps the
 * list by reference and makes no notify call here.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.viewholder.LiveRecommendProductPop2ViewHolder;
import com.solvorio.mall.model.bean.ProductItemBean;
import com.solvorio.mall.utils.ImageUtil;
import com.solvorio.mall.utils.OnItemOptionClick;
import com.solvorio.mall.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class LiveRecommendProductPop2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Starts empty, so getItemCount returns 0 before setList. After setList this holds the
     * caller's own list, so later outside changes to it show up on the next bind.
     */
    private List<ProductItemBean> list = new LinkedList<>();

    /**
     * Optional; while it is null, button clicks do nothing.
     */
    private OnItemOptionClick<ProductItemBean> onItemOptionClick;

    private Context context;

    public LiveRecommendProductPop2Adapter(Context context) {

        this.context = context;
    }


    public void setOnItemOptionClick(OnItemOptionClick<ProductItemBean> onItemOptionClick) {
        this.onItemOptionClick = onItemOptionClick;
    }

    public List<ProductItemBean> getList() {
        return list;
    }

    public void setList(List<ProductItemBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_recommend_product_pop2_item, parent, false);

        return new LiveRecommendProductPop2ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LiveRecommendProductPop2ViewHolder recommendProductPopViewHolder = (LiveRecommendProductPop2ViewHolder) holder;
        // An out-of-stock item (goods_number 0) gets both buttons disabled and the stock notice
        // shown; any other count reverses that. Both branches set every one of these properties,
        // so a recycled holder never keeps the previous row's state.
        if (list.get(position).goods_number == 0) {
            recommendProductPopViewHolder.textViewBuy.setBackgroundResource(R.drawable.recommend_product_not_buy_bg);
            recommendProductPopViewHolder.textViewBuy.setTextColor(Color.parseColor("#FFFFFF"));
            recommendProductPopViewHolder.textViewAddShopCar.setEnabled(false);
            recommendProductPopViewHolder.textViewBuy.setEnabled(false);
            recommendProductPopViewHolder.textViewProductSize.setVisibility(View.VISIBLE);
        } else {
            recommendProductPopViewHolder.textViewProductSize.setVisibility(View.GONE);
            recommendProductPopViewHolder.textViewAddShopCar.setEnabled(true);
            recommendProductPopViewHolder.textViewBuy.setEnabled(true);
            recommendProductPopViewHolder.textViewBuy.setBackgroundResource(R.drawable.live_recommend_product_hidden_bg);
            recommendProductPopViewHolder.textViewBuy.setTextColor(Color.parseColor("#FFFFFF"));
        }
        recommendProductPopViewHolder.textViewProductTitle.setText(list.get(position).goods_name);
        ImageUtil.with(context, list.get(position).goods_thumb, recommendProductPopViewHolder.imgViewProduct);
        recommendProductPopViewHolder.textViewPriceTitle.setText("￥");
        // Appending after setText puts the price behind the currency sign, e.g. shop_price 12.5
        // shows as ￥12.5.
        recommendProductPopViewHolder.textViewPriceTitle.append(String.valueOf(list.get(position).shop_price));
        // The tag holds the bound position as an Integer, which onClick unboxes to find the item,
        // so it has to be set again on every bind.
        recommendProductPopViewHolder.textViewBuy.setTag(position);
        recommendProductPopViewHolder.textViewBuy.setOnClickListener(this);
        recommendProductPopViewHolder.textViewAddShopCar.setTag(position);
        recommendProductPopViewHolder.textViewAddShopCar.setOnClickListener(this);
        // Adding "" turns sort_index into a string before StringUtils.checkEmpty.
        recommendProductPopViewHolder.textViewIndex.setText(StringUtils.checkEmpty(list.get(position).sort_index+""));
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Both listened buttons carry the Integer tag from onBindViewHolder. It is the position at
        // the last bind, so a list changed without rebinding can make it refer to another item.
        int position = (int) v.getTag();
        // Any other view id falls through with no action.
        switch (v.getId()) {
            case R.id.textViewAddShopCar:
                if (onItemOptionClick != null) {
                    onItemOptionClick.onSubOption(position,list.get(position));
                }
                break;
            case R.id.textViewBuy:
                if (onItemOptionClick != null) {
                    onItemOptionClick.onOption(position,list.get(position));
                }
                break;
        }
    }
}
