package com.solvorio.mall.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.ProductListAdapter;
import com.solvorio.mall.base.BaseRxDisposableFragment;
import com.solvorio.mall.model.bean.ProductFilterData;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.presenter.KernelBlockProductPresenter;
import com.solvorio.mall.ui.view.BackTileView;
import com.solvorio.mall.ui.view.CustomDrawerPopupView;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;
import com.solvorio.mall.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * @description 商品列表 (fragment): the product list of ProductListActivity with its title, sort tabs
 * and filter drawer, for the "title", "category" and "region" of its arguments. Its views are set by
 * KernelBlockProductFragment_ViewBinding.
 */
public class KernelBlockProductFragment extends BaseRxDisposableFragment<KernelBlockProductFragment, KernelBlockProductPresenter> implements View.OnClickListener {

    CustomRefreshView recyclerView;
    TextView textViewFilterAll;
    TextView textViewFilterPeople;
    TextView textViewFilterSale;
    LinearLayout lineFilterPrice;
    TextView textViewFilterPrice;
    TextView textViewFilterMore;
    BackTileView titleView;

    private ProductListAdapter productListAdapter;
    private CustomDrawerPopupView drawerPopupView;
    private int currentPage = 1;
    /**
     * The defaults match tab 0, "all": goods_id, newest first.
     */
    private String sort = "goods_id";
    private String order = "desc";
    /**
     * These are null until the arguments or the filter drawer set them.
     */
    private String category, region, price_min, price_max, title;
    private Drawable filterPriceDefault, filterPriceDesc, filterPriceAsc;
    private ProductFilterData productFilterData;

    public static KernelBlockProductFragment getInstance(Bundle bundle) {
        KernelBlockProductFragment fragment = new KernelBlockProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        if (arguments != null) {
            title = arguments.getString("title");
            category = arguments.getString("category");
            region = arguments.getString("region");
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_kernel_block_product;
    }

    @Override
    protected KernelBlockProductPresenter createPresenter() {
        return new KernelBlockProductPresenter();
    }

    @Override
    protected void initView() {
        filterPriceDefault = getResources().getDrawable(R.drawable.filter_price_default);
        filterPriceDefault.setBounds(0, 0, filterPriceDefault.getIntrinsicWidth(), filterPriceDefault.getIntrinsicHeight());
        // Drawn at the default icon's size, as in ProductListActivity.
        filterPriceDesc = getResources().getDrawable(R.drawable.filter_price_desc);
        filterPriceDesc.setBounds(filterPriceDefault.getBounds());
        filterPriceAsc = getResources().getDrawable(R.drawable.filter_price_des);
        filterPriceAsc.setBounds(0, 0, filterPriceAsc.getIntrinsicWidth(), filterPriceAsc.getIntrinsicHeight());

        titleView.setTitleText(StringUtils.isEmpty(title) ? "商品列表" : title);
        productListAdapter = new ProductListAdapter(mContext);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.setAdapter(productListAdapter);
        drawerPopupView = new CustomDrawerPopupView(mContext);
    }

    @Override
    protected void initAction() {
        textViewFilterAll.setOnClickListener(this);
        textViewFilterPeople.setOnClickListener(this);
        textViewFilterSale.setOnClickListener(this);
        lineFilterPrice.setOnClickListener(this);
        textViewFilterMore.setOnClickListener(this);
        recyclerView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadProducts();
            }

            @Override
            public void onLoadMore() {
                // currentPage is not advanced here, because onProductListSuccess already moved it
                // to the next page.
                loadProducts();
            }
        });
        // Selects the "all" tab and asks for the first page.
        changeFilter(0);
    }

    @Override
    public void onClick(View v) {
        if (v == textViewFilterMore) {
            showFilterDrawer();
        } else {
            // Any other tapped view counts as the price tab (3); only lineFilterPrice is left.
            changeFilter(v == textViewFilterAll ? 0 : v == textViewFilterPeople ? 1 : v == textViewFilterSale ? 2 : 3);
        }
    }

    /**
     * Selects tab 0 all, 1 popular, 2 sales or 3 price and reloads from page 1. A repeat tap on sales
     * or price flips the order between desc and asc; a first tap starts at desc.
     */
    private void changeFilter(int position) {
        View[] tabs = {textViewFilterAll, textViewFilterPeople, textViewFilterSale, lineFilterPrice};
        String[] sorts = {"goods_id", "click_count", "sales_volume_base", "shop_price"};
        // Only sales and price flip the order; tabs 0 and 1 keep the last order. This reads the
        // previous selection, so it must run before the loop below. For example, a first sales tap
        // gives desc, a second gives asc and a third gives desc again.
        if (position >= 2) {
            order = tabs[position].isSelected() && order.equals("desc") ? "asc" : "desc";
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
        sort = sorts[position];
        // As in ProductListActivity, desc shows filterPriceAsc and asc shows filterPriceDesc.
        Drawable orderIcon = order.equals("desc") ? filterPriceAsc : filterPriceDesc;
        // The tab not in use shows the default icon.
        textViewFilterSale.setCompoundDrawables(null, null, position == 2 ? orderIcon : filterPriceDefault, null);
        textViewFilterPrice.setCompoundDrawables(null, null, position == 3 ? orderIcon : filterPriceDefault, null);
        // Each tab change starts over from page 1.
        currentPage = 1;
        loadProducts();
    }

    private void loadProducts() {
        mPresenter.getProductListData(currentPage, sort, order, category, region, price_min, price_max);
    }

    private void showFilterDrawer() {
        // The drawer builds its rows from the filter data when first shown, so it waits for it.
        if (productFilterData == null) return;
        drawerPopupView.setProductFilterData(productFilterData);
        new XPopup.Builder(mContext).setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss() {
                // Closing the drawer applies its category, region and price bounds from page 1.
                super.onDismiss();
                // The drawer's values replace the arguments' category and region.
                category = drawerPopupView.category;
                region = drawerPopupView.region;
                price_min = drawerPopupView.price_min;
                price_max = drawerPopupView.price_max;
                currentPage = 1;
                loadProducts();
            }
        }).popupPosition(PopupPosition.Right)
                .hasStatusBarShadow(true)
                .asCustom(drawerPopupView)
                .show();
    }

    /**
     * A page-1 answer replaces the rows, a later one appends; a short page ends paging.
     */
    public void onProductListSuccess(ProductListBean productListBean) {
        recyclerView.complete();
        if (currentPage == 1) {
            // Page 1 clears the old rows before adding, and that covers refresh, tab change and
            // drawer close.
            productListAdapter.getGoodsList().clear();
        }
        if (productListBean.isValidProduct()) {
            // The page moves forward only when rows arrived, so it is the next page to ask for.
            // For example, page 1 with rows makes it 2.
            currentPage++;
            productListAdapter.getGoodsList().addAll(productListBean.list);
        }
        // A page shorter than pageSize is the last one. For example, 13 rows with a pageSize of 20
        // ends paging.
        if (!productListBean.isValidProduct() || productListBean.list.size() < productListBean.pageSize) {
            recyclerView.onNoMore();
        }
        productListAdapter.notifyDataSetChanged();
        if (productListAdapter.getItemCount() == 0) {
            recyclerView.setEmptyView(R.drawable.product_empty, "无匹配商品");
        }
    }

    public void onProductFilterSuccess(ProductFilterData productFilterData) {
        // The drawer can open only once this has arrived.
        this.productFilterData = productFilterData;
    }

    /**
     * A failed page stops the spinner and offers a retry in the footer.
     */
    public void onFail() {
        recyclerView.complete();
        // The page is not advanced on failure, so a retry asks for the same page.
        recyclerView.onError();
    }
}
