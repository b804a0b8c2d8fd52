/*
 * Lists ProductItemBean rows with a delete button and an option button, where the is_show flag of
 * each item sets the option button's look. refreshChoiceState keeps at most one item at is_show 1
 * and toggles the clicked one. The adapter listens to both buttons, keeps the row position in each
 * button's tag, and forwards delete to onOption and the option button to onSubOption of the
 * registered OnItemOptionClick. setList swaps the list by reference and makes no notify call.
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
import com.solvorio.mall.adapter.viewholder.LiveRecommendProductPopViewHolder;
import com.solvorio.mall.model.bean.ProductItemBean;
import com.solvorio.mall.utils.ImageUtil;
import com.solvorio.mall.utils.OnItemOptionClick;
import com.solvorio.mall.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class LiveRecommendProductPopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private List<ProductItemBean> list = new LinkedList<>();

    private OnItemOptionClick<ProductItemBean> onItemOptionClick;

    private Context context;

    public LiveRecommendProductPopAdapter(Context context) {


        this.context = context;
    }

    public void setOnItemOptionClick(OnItemOptionClick<ProductItemBean> onItemOptionClick) {
        this.onItemOptionClick = onItemOptionClick;
    }

    public List<ProductItemBean> getList() {
        return list;
    }

    /**
     * Makes is_show a single toggle: the item at optionPosition flips between 1 and 0, and every
     * other item is set to 0. E.g. with is_show [0,1,0], optionPosition 1 gives [0,0,0] and
     * optionPosition 2 gives [0,0,1]. A position outside the list clears them all. Only the data
     * changes; the rows show it once rebound.
     */
    public void refreshChoiceState(int optionPosition){
        int size = list.size();
        for (int i = 0; i < size; i++){
            if (i == optionPosition){
                if (list.get(i).is_show == 1){
                    list.get(i).is_show = 0;
                }else{
                    list.get(i).is_show = 1;
                }
            }else{
                list.get(i).is_show = 0;
            }
        }
    }

    public void setList(List<ProductItemBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_recommend_product_pop_item, parent, false);

        return new LiveRecommendProductPopViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LiveRecommendProductPopViewHolder recommendProductPopViewHolder = (LiveRecommendProductPopViewHolder) holder;
        // The stock notice shows only at goods_number 0. In this adapter both buttons stay enabled
        // either way.
        if (list.get(position).goods_number == 0){
            recommendProductPopViewHolder.textViewProductSize.setVisibility(View.VISIBLE);
        }else{
            recommendProductPopViewHolder.textViewProductSize.setVisibility(View.GONE);
        }
        recommendProductPopViewHolder.textViewProductTitle.setText(list.get(position).goods_name);
        ImageUtil.with(context, list.get(position).goods_thumb, recommendProductPopViewHolder.imgViewProduct);
        recommendProductPopViewHolder.textViewPriceTitle.setText("￥");
        recommendProductPopViewHolder.textViewPriceTitle.append(String.valueOf(list.get(position).shop_price));
        recommendProductPopViewHolder.textViewDel.setTag(position);
        recommendProductPopViewHolder.textViewDel.setOnClickListener(this);
        recommendProductPopViewHolder.textViewOption.setTag(position);
        recommendProductPopViewHolder.textViewOption.setOnClickListener(this);
        // The label text is the same in both states; only the background and text colour show
        // is_show.
        recommendProductPopViewHolder.textViewOption.setText("显示在主页");
        // is_show 1 gets the filled background with white text; any other value gets the add
        // background with grey text.
        if (list.get(position).is_show == 1){
            recommendProductPopViewHolder.textViewOption.setBackgroundResource(R.drawable.live_recommend_product_hidden_bg);
            recommendProductPopViewHolder.textViewOption.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            recommendProductPopViewHolder.textViewOption.setBackgroundResource(R.drawable.live_recommend_product_add_bg);
            recommendProductPopViewHolder.textViewOption.setTextColor(Color.parseColor("#656565"));
        }
        // sort_index becomes a string by concatenation before the empty check.
        recommendProductPopViewHolder.textViewIndex.setText(StringUtils.checkEmpty(list.get(position).sort_index+""));
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in onBindViewHolder, as it stood at the last bind.
        int position = (int) v.getTag();
        switch (v.getId()) {
            // Delete maps to onOption and the option button to onSubOption. This pairing is the
            // reverse of LiveRecommendProductPop2Adapter, where onOption is the buy button.
            case R.id.textViewDel:
                if (onItemOptionClick != null) {
                    onItemOptionClick.onOption(position,list.get(position));
                }
                break;
            case R.id.textViewOption:
                if (onItemOptionClick != null) {
                    onItemOptionClick.onSubOption(position,list.get(position));
                }
                break;
        }
    }
}
