/*
 * Builds the home screen: a left list of regions beside a vlayout list that stacks a channel row
 * for sort and size filters, an optional banner and a product grid, loaded page by page through
 * HomePresenter. Every request sends the same shared query state (currentPage, region, category,
 * sort, order and the weight range) to getHomeData, and the presenter answers through
 * onHomeDataSuccess, onProductList or onFail. A page-1 response rebuilds the sub-adapters, while
 * later pages append goods to mHomeProductBean.goods_list, the list handed to the product adapter.
 * Region taps, sort taps and size-filter confirms each reset part of the query state and call
 * onRefresh, which starts again from page 1. isCanRefresh gates paging that is triggered by
 * scrolling.
 */
package com.solvorio.mall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.HomeBannerAdapter;
import com.solvorio.mall.adapter.HomeCategoryLeftAdapetr;
import com.solvorio.mall.adapter.HomeChannelAdapter;
import com.solvorio.mall.adapter.HomeProductListAdapter;
import com.solvorio.mall.base.BaseRxDisposableFragment;
import com.solvorio.mall.contract.HomeContract;
import com.solvorio.mall.model.bean.FilterSizeBean;
import com.solvorio.mall.model.bean.HomeProductBean;
import com.solvorio.mall.model.bean.ProductItemBean;
import com.solvorio.mall.model.rxbus.BusManager;
import com.solvorio.mall.model.rxbus.event.AddCarEvent;
import com.solvorio.mall.presenter.HomePresenter;
import com.solvorio.mall.ui.activity.LoginActivity;
import com.solvorio.mall.ui.activity.ProductListActivity;
import com.solvorio.mall.ui.view.HomeSizeChoicePopupView;
import com.solvorio.mall.utils.FilterItemClick;
import com.solvorio.mall.utils.FilterPopConfirmClick;
import com.solvorio.mall.utils.NetworkUtils;
import com.solvorio.mall.utils.PhoneUtil;
import com.solvorio.mall.utils.RecyclerViewItemClick;
import com.solvorio.mall.utils.SPUtil;
import com.solvorio.mall.utils.StringUtils;
import com.solvorio.mall.utils.ToastUitls;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class HomeFragment extends BaseRxDisposableFragment<HomeFragment, HomePresenter> implements HomeContract.IHome, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Sub-adapters are added in the order channel, banner (only if present), products, so the
     * product adapter is always the last one, which the layout toggle in onClick relies on.
     */
    private DelegateAdapter delegateAdapter;
    private HomeBannerAdapter homeBannerAdapter;
    private HomeProductListAdapter homeProductListAdapter;
    private HomeChannelAdapter homeChannelAdapter;

    @BindView(R.id.textViewKeyWord)
    TextView textViewKeyWord;
    @BindView(R.id.relSearch)
    RelativeLayout relSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewLeftCategory)
    RecyclerView recyclerViewLeftCategory;
    @BindView(R.id.textViewFilter)
    TextView textViewFilter;
    /**
     * True only while the last page came back full and no load-more is pending; it is cleared
     * before a load-more request and set again by the response or by onFail.
     */
    private boolean isCanRefresh = false;
    /**
     * Holds the page to request next. It only grows after a successful response, so a value of 1
     * inside a callback means the response is for a page-1 load.
     */
    private int currentPage = 1;
    /**
     * Empty until the first page-1 response fills it with the first region's cat_id.
     */
    private String region = "";
    private String category = "";
    private int padding10;
    private VirtualLayoutManager layoutManager;
    private StaggeredGridLayoutHelper mProductHelper;
    private HomeCategoryLeftAdapetr mCategoryLeftAdapetr;
    private HomeProductBean mHomeProductBean;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.viewError)
    View viewError;
    // 请求参数
    private String sort;
    private String order;
    /**
     * Empty strings mean no size filter; OnConfirm compares these with equals, so they must never
     * become null.
     */
    private String weight_min = "";
    private String weight_max = "";

    // 尺寸筛选弹框
    private HomeSizeChoicePopupView sizeChoicePopupView;
    /**
     * -1 means no size entry is chosen; the popup receives it each time it opens so it can mark
     * the current choice.
     */
    private int currentSizePositon = -1;
    @BindView(R.id.imgViewBackTop)
    ImageView imgViewBackTop;
    @BindView(R.id.textViewBackTop)
    TextView textViewBackTop;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        // Without a network connection no request is made and only the error view is shown; the
        // user retries through refreshLoad.
        if (NetworkUtils.isConnected(mActivity)) {
            viewError.setVisibility(View.GONE);
            mPresenter.getHomeData(currentPage, region, category, sort, order, weight_min, weight_max);
        } else {
            viewError.setVisibility(View.VISIBLE);
        }

        // 初始化左边分类
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewLeftCategory.setLayoutManager(linearLayoutManager);
        mCategoryLeftAdapetr = new HomeCategoryLeftAdapetr();
        // 分类点击
        recyclerViewLeftCategory.setAdapter(mCategoryLeftAdapetr);
        // A region tap clears the category, sort, order, weight range, size choice and sort
        // highlight, so the new region always loads unfiltered from page 1.
        mCategoryLeftAdapetr.setRecyclerViewItemClick(new RecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, Object data) {
                // 左边分类点击
                mCategoryLeftAdapetr.setmSelectPosition(position);
                // Scrolls the list so the chosen row sits at the top.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
                mCategoryLeftAdapetr.notifyDataSetChanged();
                region = mHomeProductBean.region.get(position).cat_id; // 新选择的区域
                category = "";
                sort = "";
                order = "";
                weight_min = "";
                weight_max = "";
                currentSizePositon = -1;
                homeChannelAdapter.setCurrentSortPosition(-1);
                onRefresh();
            }
        });

        relSearch.setOnClickListener(this);
        textViewFilter.setOnClickListener(this);
        textViewFilter.setSelected(true);

        padding10 = PhoneUtil.dip2px(mContext, 10);
        // product
        layoutManager = new VirtualLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager,false);
        recyclerView.setAdapter(delegateAdapter);
        // 监听滚动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is skipped while a pull-to-refresh is showing, so a page-1 reload and a
                // load-more never run together. The back-to-top button is updated on every scroll.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (isCanRefresh && !swipeRefreshLayout.isRefreshing()) {
                    int totalItemCount = layoutManager == null ? 0 : layoutManager.getItemCount();
                    if (totalItemCount > 1 && lastVisibleItemPosition >= totalItemCount - 6) {
                        // Clearing the flag first stops the scroll events that follow from
                        // requesting the same page again before the response arrives.
                        isCanRefresh = false;
                        mPresenter.getHomeData(currentPage, region, category, sort, order, weight_min, weight_max);
                    }
                }
                // The back-to-top button appears once the last visible position is 20 or more, and
                // its text copies the image's visibility.
                imgViewBackTop.setVisibility(lastVisibleItemPosition < 20 ? View.GONE : View.VISIBLE);
                textViewBackTop.setVisibility(imgViewBackTop.getVisibility());
            }
        });
    }

    @Override
    protected void initAction() {

    }


    @OnClick(R.id.imgViewBackTop)
    void clickBackTop() {
        recyclerView.scrollToPosition(0);
    }



    /**
     * Retry from the error view: reloads page 1 and keeps the current region and filters, without
     * showing the refresh spinner.
     */
    @OnClick(R.id.textViewRefreshTry)
    void refreshLoad() {
        if (NetworkUtils.isConnected(mActivity)) {
            viewError.setVisibility(View.GONE);
            currentPage = 1;
            mPresenter.getHomeData(currentPage, region, category, sort, order, weight_min, weight_max);
        } else {
            viewError.setVisibility(View.VISIBLE);
            ToastUitls.show("网络链接异常,请稍后重试");
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Used by pull-to-refresh and by every filter change. Turning the spinner on also blocks
     * onScrolled from paging until a response or failure turns it off.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        currentPage = 1;
        mPresenter.getHomeData(currentPage, region, category, sort, order, weight_min, weight_max);
    }


    /**
     * Page 1 rebuilds the whole list from the new bean, while a later page only appends goods and
     * updates the paging flag.
     */
    @Override
    public void onHomeDataSuccess(HomeProductBean homeProductBean) {
        swipeRefreshLayout.setRefreshing(false);
        if (currentPage == 1) {
            mHomeProductBean = homeProductBean;
            // Example: 20 goods with a pageSize of 20 allow another page, while 12 goods stop
            // paging.
            isCanRefresh = mHomeProductBean.goods_list.size() >= homeProductBean.pageSize; // 是否可刷新
            currentPage++;
            // Removes every sub-adapter so they can be added again in their fixed order.
            delegateAdapter.clear();
            // A page 1 with no goods builds no product list.
            homeProductListAdapter = null;
            if (mHomeProductBean.isValidRegion()) {
                // 更新左边分类
                mCategoryLeftAdapetr.setmCategoryDataBean(mHomeProductBean.region);
                // Only while no region is chosen yet (the first load, or a retry after it failed)
                // the first region is taken and the left list goes back to the top; a picked
                // region stays selected, and its reloads and later pages stay on it.
                if (StringUtils.isEmpty(region)) {
                    region = mHomeProductBean.region.get(0).cat_id;
                    mCategoryLeftAdapetr.setmSelectPosition(0);
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
            // 更新channel: built once, so its sort highlight and asc/desc toggle outlast the
            // reload that each sort tap starts
            if (homeChannelAdapter == null) homeChannelAdapter = new HomeChannelAdapter(mContext, new LinearLayoutHelper());
            // Marks the first channel entry as selected on every page-1 load.
            mHomeProductBean.channel.get(0).isSelect = true;
            delegateAdapter.addAdapter(homeChannelAdapter);
            // 点击排序
            homeChannelAdapter.setRecyclerViewItemClick(new FilterItemClick() {
                @Override
                public void onSortClick(String sortParams, String orderParams) {
                    sort = sortParams;
                    order = orderParams;
                    onRefresh();

                }

                @Override
                public void onSizeFilterClick(View view, String goods_weight_min, String goods_weight_max) {
                    // The weight values passed in are not used here; the range comes from the
                    // popup's confirm callback, and a new range drops any active sort.
                    // 打开筛选弹出
                    showSizeChoicePop(view);
                }
            });

            if (mHomeProductBean.isValidBanner()) {
                LinearLayoutHelper mHeaderHelper = new LinearLayoutHelper();
                // The banner takes exactly one row, holding the whole banner list.
                mHeaderHelper.setItemCount(1);
                homeBannerAdapter = new HomeBannerAdapter(mContext, mHeaderHelper, mHomeProductBean.banner.list);
                delegateAdapter.addAdapter(homeBannerAdapter);
            }

            if (mHomeProductBean.isValidProduct()) {
                // Page 1 always builds the two-column grid with the single-type flag false.
                mProductHelper = new StaggeredGridLayoutHelper(2);
                homeProductListAdapter = new HomeProductListAdapter(mHomeProductBean.goods_list, this, mProductHelper, false);
                delegateAdapter.addAdapter(homeProductListAdapter);
            }
        } else {
            // 加载更多
            if (homeProductBean.isValidProduct()) {
                isCanRefresh = homeProductBean.goods_list.size() >= homeProductBean.pageSize; // 是否可刷新
                currentPage++;
                mHomeProductBean.goods_list.addAll(homeProductBean.goods_list);
            } else {
                isCanRefresh = false;
            }
        }

        // 更新是否可加载
        if (homeProductListAdapter != null) {
            homeProductListAdapter.setLoading(isCanRefresh);
            homeProductListAdapter.notifyDataSetChanged();
        }
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * 尺寸筛选弹框
     */
    private void showSizeChoicePop(View view) {
        if (sizeChoicePopupView == null) {
            sizeChoicePopupView = (HomeSizeChoicePopupView) new XPopup.Builder(getContext())
                    .atView(view)  // 依附于所点击的View
                    .hasShadowBg(true) // 显示半透明背景
                    .offsetX(PhoneUtil.dip2px(mContext,81))
                    .offsetY(0)
                    .popupPosition(PopupPosition.Left)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            sizeChoicePopupView.setGoodsWeightList(mHomeProductBean.goods_weight, currentSizePositon);
                        }
                    })
                    .asCustom(new HomeSizeChoicePopupView(mContext));

            // 设置点击回调监听
            sizeChoicePopupView.setFilterPopConfirmClick(new FilterPopConfirmClick() {
                @Override
                public void OnConfirm(int position, FilterSizeBean filterSizeBean) {
                    currentSizePositon = position;
                    // A null bean clears the size filter. Example: with no filter active,
                    // confirming null yields "" and "", matches the current range and returns
                    // without a reload.
                    String weight_minTemp = filterSizeBean != null ? filterSizeBean.goods_weight_min : "";
                    String weight_maxTemp = filterSizeBean != null ? filterSizeBean.goods_weight_max : "";
                    if (weight_max.equals(weight_maxTemp) && weight_min.equals(weight_minTemp)) {
                        return;
                    }
                    // 筛选
                    weight_max = weight_maxTemp;
                    weight_min = weight_minTemp;
                    // A new weight range drops any active sort and reloads from page 1.
                    sort = "";
                    order = "";
                    onRefresh();
                }
            });
        }

        sizeChoicePopupView.show();
    }

    /**
     * Handles a product-only response. It calls homeProductListAdapter and homeChannelAdapter
     * directly, so it expects a page-1 onHomeDataSuccess to have built them; on page 1 the old
     * goods are emptied before the new ones are appended.
     */
    @Override
    public void onProductList(HomeProductBean productBean) {
        // 商品列表
        swipeRefreshLayout.setRefreshing(false);
        if (currentPage == 1) {
            mHomeProductBean.goods_list.clear();
            if (StringUtils.isEmpty(category)) {
            }

        }
        if (productBean.isValidProduct()) {
            isCanRefresh = productBean.goods_list.size() >= productBean.pageSize; // 是否可刷新
            currentPage++;
            mHomeProductBean.goods_list.addAll(productBean.goods_list);
        } else {
            isCanRefresh = false;
        }
        // 更新是否可加载
        homeProductListAdapter.setLoading(isCanRefresh);
        homeChannelAdapter.notifyDataSetChanged();
        homeProductListAdapter.notifyDataSetChanged();
        delegateAdapter.notifyDataSetChanged();
    }



    /**
     * Since currentPage only grows on success, a value above 1 means a load-more failed; paging is
     * re-armed so scrolling tries the same page again.
     */
    @Override
    public void onFail() {
        swipeRefreshLayout.setRefreshing(false);
        // A failed load-more may be tried again by scrolling.
        if (currentPage > 1) isCanRefresh = true;
    }

    @Override
    public void onAddShopCarSuccess() {
        ToastUitls.show("加入购物车成功！");
        // Posts AddCarEvent on the bus so other subscribers can react to the new cart item.
        BusManager.getBus().post(new AddCarEvent());
    }

    @Override
    public void onAddShopCarFail() {
        ToastUitls.show("加入购物车失败 请稍后重试!");
    }

    /**
     * Handles the search bar, the layout toggle and the add-to-cart buttons, which reach this
     * listener because the product adapter is created with this fragment.
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        int id = v.getId();
        if (id == R.id.textViewAddShopCar) {
            // With no stored userId, logoutOption is stored as false and the login screen opens
            // for result code 1000 instead of adding to the cart.
            String userId = SPUtil.getStringForDefault("userId");
            if (StringUtils.isEmpty(userId)) {
                SPUtil.putBooleanForDefault("logoutOption", false);
                goActivityForResult(null, LoginActivity.class, 1000);
            } else {
                // 添加购物车
                ProductItemBean productItemBean = (ProductItemBean) v.getTag();
                mPresenter.addShopCar(productItemBean.goods_id, productItemBean.goods_type);
            }
        } else if (id == R.id.relSearch) {
            // 搜索框
            mIntent.putExtra("targetPage", 1);
            mIntent.setClass(mContext, ProductListActivity.class);
            mContext.startActivity(mIntent);

        } else if (id == R.id.textViewFilter && homeProductListAdapter != null) {
            // 切换: only once page 1 has built the product list
            delegateAdapter.removeLastAdapter();
            textViewFilter.setSelected(!textViewFilter.isSelected());
            delegateAdapter.notifyDataSetChanged();
            // The local first holds the new selected state and is then reused as the adapter's
            // flag. Example: textViewFilter starts selected (two columns, flag false), so the
            // first tap unselects it and gives one column with the flag true.
            boolean isSingleType = textViewFilter.isSelected();
            if (isSingleType) {
                mProductHelper = new StaggeredGridLayoutHelper(2);
                isSingleType = false;
            } else {
                mProductHelper = new StaggeredGridLayoutHelper(1);
                isSingleType = true;
            }
            homeProductListAdapter = new HomeProductListAdapter(mHomeProductBean.goods_list, this, mProductHelper, isSingleType);
            delegateAdapter.addAdapter(homeProductListAdapter);
            homeProductListAdapter.setLoading(isCanRefresh);
            // Scrolls to the top after the swap so the new layout starts from the first row.
            recyclerView.scrollToPosition(0);

            homeProductListAdapter.notifyDataSetChanged();
            delegateAdapter.notifyDataSetChanged();
        }
    }
}
