/*
 * Binds a RecyclerView to a product list that this adapter owns. Callers fill getGoodsList() and
 * then notify, and onBindViewHolder fills each card from it. A tap on a card's add-to-cart button
 * reports that card's bean to the registered IAddShopCarListener. ProductHolder is package-visible
 * so that HomeProductListAdapter can create and bind the same cards.
 */
package com.solvorio.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.ProductItemBean;
import com.solvorio.mall.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the product list screen: image, name, price and an add-to-cart button.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductHolder> {

    /**
     * Used both for inflating rows and for loading images, instead of the parent's context.
     */
    private Context mContext;
    private List<ProductItemBean> goodsList = new ArrayList<>();
    /**
     * May be null; button taps are then ignored.
     */
    private IAddShopCarListener addCarListener;

    public ProductListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list the rows are drawn from; callers change it and notify.
     */
    public List<ProductItemBean> getGoodsList() {
        return goodsList;
    }

    public void setAddCarListener(IAddShopCarListener addCarListener) {
        this.addCarListener = addCarListener;
    }

    @NonNull
    @Override
    public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_product_list, parent, false);
        return new ProductHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
        // Declared final so the click listener below captures this row's bean. A new listener is
        // set on every bind, so a recycled row always reports its current product.
        final ProductItemBean bean = goodsList.get(position);
        ImageUtil.with(mContext, bean.goods_thumb, holder.imgProductThumb);
        holder.textViewProductName.setText(bean.goods_name);
        holder.textViewProductPrice.setText("¥" + bean.shop_price);
        holder.textViewAddShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a listener set after the rows were bound still receives the
                // taps.
                if (addCarListener != null) {
                    addCarListener.onAddShopCar(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Product card views; HomeProductListAdapter's cards have the same ids.
     */
    static class ProductHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so that both adapters can fill these views directly.
         */
        ImageView imgProductThumb;
        TextView textViewProductName;
        TextView textViewProductPrice;
        TextView textViewAddShopCar;

        ProductHolder(View itemView) {
            super(itemView);
            // The lookups run once per created holder, not on every bind.
            imgProductThumb = itemView.findViewById(R.id.imgProductThumb);
            textViewProductName = itemView.findViewById(R.id.textViewProductName);
            textViewProductPrice = itemView.findViewById(R.id.textViewProductPrice);
            textViewAddShopCar = itemView.findViewById(R.id.textViewAddShopCar);
        }
    }

    /**
     * Called when a row's add-to-cart button is tapped.
     */
    public interface IAddShopCarListener {
        void onAddShopCar(ProductItemBean bean);
    }
}
