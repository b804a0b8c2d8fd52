/*
 * Feeds one section of a vlayout DelegateAdapter page. The StaggeredGridLayoutHelper passed in
 * arranges the cells, and the adapter decides for each position whether it is a product card or
 * the trailing loading row. Product cards reuse ProductListAdapter.ProductHolder, so both card
 * layouts must carry the ids that holder looks up. Taps on any card's add-to-cart button go to one
 * shared listener, which reads the product back from the button's tag. setLoading only stores the
 * flag and does not notify, so the loading row appears or disappears the next time the adapter is
 * refreshed.
 */
package com.solvorio.mall.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.ProductItemBean;
import com.solvorio.mall.utils.ImageUtil;
import com.solvorio.mall.utils.PhoneUtil;

import java.util.List;

/**
 * Product block of the home page: one card per product (two-column or wide single-column) and a
 * "加载中..." row at the end while more can load. The add-to-cart button carries its ProductItemBean as tag.
 */
public class HomeProductListAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: products take positions 0 to size-1, and the loading row takes position size.
     */
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_LOADING = 1;

    /**
     * Held by reference, not copied, so the rows follow whatever the caller does to this list.
     */
    private List<ProductItemBean> goods_list;
    /**
     * One listener is shared by all cards; it tells them apart by the button's tag.
     */
    private View.OnClickListener listener;
    /**
     * Returned by onCreateLayoutHelper; it decides how vlayout places this section's cells.
     */
    private StaggeredGridLayoutHelper mLayoutHelper;
    /**
     * Chooses the card layout for every product row, and is fixed at construction.
     */
    private boolean isSingleType;
    private boolean isLoading = false;

    public HomeProductListAdapter(List<ProductItemBean> goods_list, View.OnClickListener listener,
                                  StaggeredGridLayoutHelper helper, boolean isSingleType) {
        this.goods_list = goods_list;
        this.listener = listener;
        this.mLayoutHelper = helper;
        this.isSingleType = isSingleType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * true shows the loading row after the last product.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 goods and isLoading true, getItemCount is 5; positions 0 to 3 are
        // products and position 4 is the loading row.
        return position < goods_list.size() ? TYPE_PRODUCT : TYPE_LOADING;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            // Built in code with no layout file: full-width, centred, grey 13sp text with 12dp of
            // padding above and below.
            TextView textViewLoading = new TextView(parent.getContext());
            textViewLoading.setText("加载中...");
            textViewLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textViewLoading.setTextColor(Color.parseColor("#999999"));
            textViewLoading.setGravity(Gravity.CENTER);
            int padding = PhoneUtil.dip2px(parent.getContext(), 12);
            textViewLoading.setPadding(0, padding, 0, padding);
            textViewLoading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; this
            // row needs no fields.
            return new RecyclerView.ViewHolder(textViewLoading) {
            };
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                isSingleType ? R.layout.item_home_product_single : R.layout.item_home_product, parent, false);
        return new ProductListAdapter.ProductHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind, and it must return before goods_list.get, which
        // would be out of range at position size.
        if (!(holder instanceof ProductListAdapter.ProductHolder)) {
            return;
        }
        ProductListAdapter.ProductHolder productHolder = (ProductListAdapter.ProductHolder) holder;
        ProductItemBean bean = goods_list.get(position);
        ImageUtil.with(productHolder.itemView.getContext(), bean.goods_thumb, productHolder.imgProductThumb);
        productHolder.textViewProductName.setText(bean.goods_name);
        productHolder.textViewProductPrice.setText("¥" + bean.shop_price);
        // The tag lets the shared listener find out which product was tapped.
        productHolder.textViewAddShopCar.setTag(bean);
        productHolder.textViewAddShopCar.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return goods_list.size() + (isLoading ? 1 : 0);
    }
}
