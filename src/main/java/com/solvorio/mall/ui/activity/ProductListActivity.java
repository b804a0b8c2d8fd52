/*
 * Shows a pageable, filterable product list and lets the user add items to the cart. Every tab
 * tap, keyword search, pull to refresh, drawer dismissal and size confirmation writes into the
 * shared query fields (sort, order, category, region, price and weight bounds, keyword, goodId)
 * and then calls the presenter's getProductListData with all of them, so each request carries
 * every filter currently set. Results come back through onProductListSuccess, which replaces the
 * list when currentPage is 1, appends otherwise, and advances currentPage after each valid page.
 * Cart actions read a stored user id and route through LoginActivity first when it is empty.
 */
package com.solvorio.mall.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.ProductListAdapter;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.ProductListContract;
import com.solvorio.mall.model.bean.FilterSizeBean;
import com.solvorio.mall.model.bean.ProductFilterData;
import com.solvorio.mall.model.bean.ProductItemBean;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.rxbus.BusManager;
import com.solvorio.mall.model.rxbus.event.AddCarEvent;
import com.solvorio.mall.presenter.ProductListPresenter;
import com.solvorio.mall.ui.view.CustomDrawerPopupView;
import com.solvorio.mall.ui.view.HomeSizeChoicePopupView;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;
import com.solvorio.mall.utils.FilterPopConfirmClick;
import com.solvorio.mall.utils.KeyBoardUtil;
import com.solvorio.mall.utils.SPUtil;
import com.solvorio.mall.utils.StringUtils;
import com.solvorio.mall.utils.ToastUitls;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * @description 商品列表
 */
public class ProductListActivity extends BaseRxDisposableActivity<ProductListActivity, ProductListPresenter> implements ProductListContract.IProductList {

    @BindView(R.id.recyclerView)
    CustomRefreshView recyclerView;
    @BindView(R.id.textViewCartCount)
    TextView textViewCartCount;
    @BindView(R.id.imgViewShopCar)
    ImageView imgViewShopCar;
    @BindView(R.id.textViewFilterAll)
    TextView textViewFilterAll;
    @BindView(R.id.textViewFilterPeople)
    TextView textViewFilterPeople;
    @BindView(R.id.textViewFilterSale)
    TextView textViewFilterSale;
    @BindView(R.id.textViewFilterSize)
    TextView textViewFilterSize;
    @BindView(R.id.textViewFilterPrice)
    TextView textViewFilterPrice;
    @BindView(R.id.textViewFilterMore)
    TextView textViewFilterMore;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.relSearch)
    RelativeLayout relSearch;
    @BindView(R.id.editTextKeyWord)
    EditText editTextKeyWord;
    @BindView(R.id.linFilterSale)
    LinearLayout linFilterSale;
    @BindView(R.id.lineFilterPrice)
    LinearLayout lineFilterPrice;

    private ProductListAdapter productListAdapter;
    private CustomDrawerPopupView drawerPopupView;
    /**
     * Whether another page may exist; set in onProductListSuccess only when the last page came
     * back full, and when false the list is told there is no more.
     */
    private boolean isCanRefresh = false;
    /**
     * Page number sent with the next request: every new query resets it to 1 and each valid
     * response increments it, so after a success it already points at the following page.
     */
    private int currentPage = 1;
    private String sort = "goods_id";
    private String order = "desc";
    /**
     * weight_min and weight_max start as "" rather than null because OnConfirm calls equals on
     * them; the other filters may stay null until the intent or the drawer sets them, and goodId
     * is overwritten by the intent extra in initData.
     */
    private String category, region, price_min, price_max, weight_min = "", weight_max = "", keyword,goodId = "";
    private String title;
    /**
     * Value 1 shows the search bar and focuses the keyword field with the keyboard open; any other
     * value, including the default 0, hides both.
     */
    private int targetPage;
    private Drawable filterPriceDefault, filterPriceDesc, filterPriceAsc;
    private ProductFilterData productFilterData;
    /**
     * Index of the last confirmed size, -1 while none has been chosen; handed to the size popup on
     * each show.
     */
    private int currentSizePosition = -1;
    /**
     * Bean of the most recent first page, kept only for its goods_weight list, which feeds the
     * size popup.
     */
    private ProductListBean productListBean;
    /**
     * Built lazily on the first size tap and then reused, so its callbacks read the fields live
     * rather than copies.
     */
    private HomeSizeChoicePopupView sizeChoicePopupView;

    @Override
    protected void initData() {
        // Missing extras leave these fields null, and they are passed to the presenter unchanged.
        category = getIntent().getStringExtra("category");
        region = getIntent().getStringExtra("region");
        price_min = getIntent().getStringExtra("price_min");
        price_max = getIntent().getStringExtra("price_max");
        goodId = getIntent().getStringExtra("goodId");
        title = getIntent().getStringExtra("title");
        targetPage = getIntent().getIntExtra("targetPage", 0);
        // These run before initView, so filterPriceDefault is still null here and the icons are
        // cleared; changeFilter(0) in initView sets them.
        textViewFilterPrice.setCompoundDrawables(null, null, filterPriceDefault, null);
        textViewFilterSale.setCompoundDrawables(null, null, filterPriceDefault, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the badge picks up a count stored elsewhere, such as after
        // visiting the cart or logging in.
        String shopCarCount = SPUtil.getStringForDefault("shopCarCount");
        textViewCartCount.setText(shopCarCount);
        // The badge is hidden for an empty value and for "0"; any other text, e.g. "5", shows it.
        textViewCartCount.setVisibility(StringUtils.isEmpty(shopCarCount) ? View.GONE : shopCarCount.equals("0") ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_product_list;
    }

    @OnClick(R.id.imgViewBack)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.textViewFilterAll)
    void clickFilterAll() {
        // The four tabs map to changeFilter positions 0 to 3; all, people, sales and price.
        changeFilter(0);
    }

    @OnClick(R.id.textViewFilterPeople)
    void clickFilterPeople() {
        changeFilter(1);
    }

    @OnClick(R.id.textViewFilterSale)
    void clickFilterSale() {
        changeFilter(2);
    }

    @OnClick(R.id.lineFilterPrice)
    void clickFilterPrice() {
        changeFilter(3);
    }

    @OnClick(R.id.textViewFilterSize)
    void choiceSize() {
        // Choosing a new size clears both sort and order, so its request is sent with empty sort
        // parameters until a tab is tapped again.
        linFilterSale.setSelected(false);
        lineFilterPrice.setSelected(false);
        // Only the size tab is marked here; the all and people tabs keep whatever selection they
        // had.
        textViewFilterSize.setSelected(true);
        textViewFilterSale.setCompoundDrawables(null, null, filterPriceDefault, null);
        textViewFilterPrice.setCompoundDrawables(null, null, filterPriceDefault, null);
        showSizeChoicePop(textViewFilterSize);
    }

    @OnClick(R.id.textViewFilterMore)
    void clickFilterMore() {
        // Filter data arrives from onProductFilterSuccess; if it has not arrived yet this passes
        // null.
        drawerPopupView.setProductFilterData(productFilterData);
        new XPopup.Builder(mContext).setPopupCallback(new SimpleCallback() {
            @Override
            public boolean onBackPressed() {
                return true;
            }

            @Override
            public void onDismiss() {
                // Every dismissal copies the drawer's four values and reloads from page 1, even
                // when nothing changed; keyword, size and sort settings are kept.
                super.onDismiss();
                category = drawerPopupView.category;
                region = drawerPopupView.region;
                price_min = drawerPopupView.price_min;
                price_max = drawerPopupView.price_max;
                currentPage = 1;
                mPresenter.getProductListData(currentPage, sort, order, category, region, price_min, price_max, weight_max, weight_min, keyword,goodId);
            }
        }).popupPosition(PopupPosition.Right)
                .hasStatusBarShadow(true) //启用状态栏阴影
                .asCustom(drawerPopupView)
                .show();
    }

    @OnClick(R.id.linShopCart)
    void clickShopCar() {
        String userId = SPUtil.getStringForDefault("userId");
        if (StringUtils.isEmpty(userId)) {
            // Request code 100 marks a login started from the cart button, and onActivityResult
            // opens the cart when it succeeds.
            goActivityForResult(null, LoginActivity.class, 100);
        } else {
            goActivity(null, ShopCarActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK for code 100 continues to the cart; a code 200 result from addShopCar
        // leads to no action here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                goActivity(null, ShopCarActivity.class);
            }
        }
    }

    @Override
    protected void initView() {
        //初始化图标按钮
        filterPriceDefault = getResources().getDrawable(R.drawable.filter_price_default);
        filterPriceDefault.setBounds(0, 0, filterPriceDefault.getIntrinsicWidth(), filterPriceDefault.getIntrinsicHeight());
        //初始化图标按钮
        filterPriceDesc = getResources().getDrawable(R.drawable.filter_price_desc);
        // The descending icon takes the default icon's intrinsic size, so the two swap in place
        // without the text shifting; the ascending icon uses its own size.
        filterPriceDesc.setBounds(0, 0, filterPriceDefault.getIntrinsicWidth(), filterPriceDefault.getIntrinsicHeight());
        //初始化图标按钮
        filterPriceAsc = getResources().getDrawable(R.drawable.filter_price_des);
        filterPriceAsc.setBounds(0, 0, filterPriceAsc.getIntrinsicWidth(), filterPriceAsc.getIntrinsicHeight());

        // A missing or empty title extra falls back to the generic list title.
        title = StringUtils.isEmpty(title) ? "商品列表" : title;
        textViewTitle.setText(title);

        productListAdapter = new ProductListAdapter(mContext);
        recyclerView.getSwipeRefreshLayout().setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        recyclerView.setAdapter(productListAdapter);
        relSearch.setVisibility(targetPage == 1 ? View.VISIBLE : View.GONE);

        editTextKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(editTextKeyWord);
                    // A blank keyword only shows a toast; the previous keyword and list stay as
                    // they were, and returning true consumes the action.
                    if (StringUtils.isEmpty(editTextKeyWord.getText().toString().trim())) {
                        ToastUitls.show("请输入商品名称");
                        return true;
                    }
                    keyword = editTextKeyWord.getText().toString().trim();
                    currentPage = 1;
                    // A search keeps every other filter and sort and starts again from page 1.
                    mPresenter.getProductListData(currentPage, sort, order, category, region, price_min, price_max, weight_max, weight_min, keyword,goodId);
                    return true;
                }
                // Other editor actions return false so the field handles them normally.
                return false;
            }
        });

        recyclerView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // Refresh keeps all filters and only restarts paging.
                mPresenter.getProductListData(currentPage, sort, order, category, region, price_min, price_max, weight_max, weight_min, keyword,goodId);
            }

            @Override
            public void onLoadMore() {
                // No reset here: currentPage was already advanced by the previous success, so this
                // fetches the next page with the same filters.
                mPresenter.getProductListData(currentPage, sort, order, category, region, price_min, price_max, weight_max, weight_min, keyword,goodId);
            }
        });

        //实例化侧边筛选弹窗
        drawerPopupView = new CustomDrawerPopupView(mContext);
        // Selects the all tab and sends the first request with sort goods_id and the default desc
        // order.
        changeFilter(0);
        //加入购物车
        productListAdapter.setAddCarListener(new ProductListAdapter.IAddShopCarListener() {
            @Override
            public void onAddShopCar(ProductItemBean bean) {
                // Null items from the adapter are ignored.
                if (bean != null) {
                    addShopCar(bean);
                }
            }
        });
        //显示或隐藏键盘
        editTextKeyWord.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (targetPage == 1) {
                    editTextKeyWord.requestFocus();
                    KeyBoardUtil.showSoftKeyboard(ProductListActivity.this);
                } else {
                    KeyBoardUtil.hideSoftKeyboard(ProductListActivity.this);
                }
            }
        }, 600);
    }

    private void addShopCar(ProductItemBean productItemBean) {
        String userId = SPUtil.getStringForDefault("userId");
        if (StringUtils.isEmpty(userId)) {
            // Sets logoutOption to false before opening login with request code 200.
            SPUtil.putBooleanForDefault("logoutOption", false);
            goActivityForResult(null, LoginActivity.class, 200);
        } else {
            // The item's goods_id and goods_type identify what the presenter adds; the outcome
            // comes back through onAddShopCarSuccess or onAddShopCarFail.
            mPresenter.addShopCar(productItemBean.goods_id, productItemBean.goods_type);
        }
    }

    @Override
    protected void initAction() {

    }

    private void showSizeChoicePop(View view) {
        // The popup and its confirm listener are created only once; later taps just show the
        // existing popup again.
        if (sizeChoicePopupView == null) {
            sizeChoicePopupView = (HomeSizeChoicePopupView) new XPopup.Builder(mContext)
                    .atView(view)
                    .hasShadowBg(true)
                    .popupPosition(PopupPosition.Left)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // Runs on every show, so the popup always reflects the latest page-1
                            // bean and the last confirmed position. productListBean is set only
                            // once a first page has arrived; before that the list is empty.
                            sizeChoicePopupView.setGoodsWeightList(productListBean == null ? null : productListBean.goods_weight, currentSizePosition);
                        }
                    })
                    .asCustom(new HomeSizeChoicePopupView(mContext));

            sizeChoicePopupView.setFilterPopConfirmClick(new FilterPopConfirmClick() {
                @Override
                public void OnConfirm(int position, FilterSizeBean filterSizeBean) {
                    // The position is saved even when the bounds are unchanged, so the next show
                    // highlights the latest choice.
                    currentSizePosition = position;
                    // A null bean clears the size filter by sending both bounds as empty strings.
                    String weight_minTemp = filterSizeBean != null ? filterSizeBean.goods_weight_min : "";
                    String weight_maxTemp = filterSizeBean != null ? filterSizeBean.goods_weight_max : "";
                    // Confirming the bounds already in use sends no request and leaves sort and
                    // order untouched; e.g. picking the same size twice only reloads the first
                    // time.
                    if (weight_max.equals(weight_maxTemp) && weight_min.equals(weight_minTemp)) {
                        return;
                    }
                    weight_max = weight_maxTemp;
                    weight_min = weight_minTemp;
                    sort = "";
                    order = "";
                    currentPage = 1;
                    mPresenter.getProductListData(currentPage, sort, order, category, region, price_min, price_max, weight_max, weight_min, keyword,goodId);
                }
            });
        }
        sizeChoicePopupView.show();
    }

    @Override
    protected ProductListPresenter createPresenter() {
        return new ProductListPresenter();
    }

    @Override
    public void onProductListSuccess(ProductListBean productListBean) {
        recyclerView.complete();
        // A first-page response replaces the list and keeps its bean for the size popup; later
        // pages are appended to what is already shown.
        if (currentPage == 1) {
            productListAdapter.getGoodsList().clear();
            this.productListBean = productListBean;
        }
        if (productListBean.isValidProduct()) {
            // A full page suggests more remain: with pageSize 10, a list of 10 allows loading
            // more, while a list of 7 ends paging.
            isCanRefresh = productListBean.list.size() >= productListBean.pageSize;
            // Only a valid page advances currentPage; an invalid one leaves it in place and stops
            // further loading.
            currentPage++;
            productListAdapter.getGoodsList().addAll(productListBean.list);
        } else {
            isCanRefresh = false;
        }
        if (!isCanRefresh) {
            recyclerView.onNoMore();
        }
        productListAdapter.notifyDataSetChanged();

        // The empty view appears only when the adapter holds no items at all after this response.
        if (productListAdapter.getItemCount() == 0) {
            recyclerView.setEmptyView(R.drawable.product_empty, "无匹配商品");
        }
    }

    @Override
    public void onProductFilterSuccess(ProductFilterData productFilterData) {
        // Kept for the side drawer, which receives it each time it is opened.
        this.productFilterData = productFilterData;
    }

    @Override
    public void onFail() {

    }

    @Override
    public void changeFilter(int position) {
        switch (position) {
            case 0:
                textViewFilterAll.setSelected(true);
                textViewFilterPeople.setSelected(false);
                linFilterSale.setSelected(false);
                lineFilterPrice.setSelected(false);
                // Cases 0 and 1 set only sort and keep the current order, so after a price tab set
                // to asc, tapping all sends goods_id with asc.
                sort = "goods_id";
                textViewFilterPrice.setCompoundDrawables(null, null, filterPriceDefault, null);
                textViewFilterSale.setCompoundDrawables(null, null, filterPriceDefault, null);
                break;
            case 1:
                textViewFilterAll.setSelected(false);
                textViewFilterPeople.setSelected(true);
                linFilterSale.setSelected(false);
                lineFilterPrice.setSelected(false);
                sort = "click_count";
                textViewFilterPrice.setCompoundDrawables(null, null, filterPriceDefault, null);
                textViewFilterSale.setCompoundDrawables(null, null, filterPriceDefault, null);
                break;
            case 2:
                // The order toggles only when this tab is already selected; arriving from another
                // tab always starts at desc. Tapping sales three times sends desc, asc, then desc.
                if (linFilterSale.isSelected()) {
                    order = order.equals("asc") ? "desc" : "asc";
                } else {
                    order = "desc";
                }
                textViewFilterAll.setSelected(false);
                textViewFilterPeople.setSelected(false);
                textViewFilterSize.setSelected(false);
                linFilterSale.setSelected(true);
                lineFilterPrice.setSelected(false);
                sort = "sales_volume_base";
                // The sales icon follows the new order, and the price icon goes back to its
                // default.
                if (order.equals("desc")) {
                    textViewFilterSale.setCompoundDrawables(null, null, filterPriceAsc, null);
                } else {
                    textViewFilterSale.setCompoundDrawables(null, null, filterPriceDesc, null);
                }
                textViewFilterPrice.setCompoundDrawables(null, null, filterPriceDefault, null);
                break;
            case 3:
                // Same toggle as the sales tab, applied to the shop_price sort.
                if (lineFilterPrice.isSelected()) {
                    order = order.equals("asc") ? "desc" : "asc";
                } else {
                    order = "desc";
                }
                textViewFilterAll.setSelected(false);
                textViewFilterPeople.setSelected(false);
                textViewFilterSize.setSelected(false);
                linFilterSale.setSelected(false);
                lineFilterPrice.setSelected(true);
                sort = "shop_price";
                if (order.equals("desc")) {
                    textViewFilterPrice.setCompoundDrawables(null, null, filterPriceAsc, null);
                } else {
                    textViewFilterPrice.setCompoundDrawables(null, null, filterPriceDesc, null);
                }
                textViewFilterSale.setCompoundDrawables(null, null, filterPriceDefault, null);
                break;
        }
        // Every tab change restarts paging so the adapter's list is replaced rather than appended
        // to.
        currentPage = 1;
        mPresenter.getProductListData(currentPage, sort, order, category, region, price_min, price_max, weight_max, weight_min, keyword,goodId);
    }

    @Override
    public void onAddShopCarSuccess() {
        ToastUitls.show("加入购物车成功！");
        String shopCarCount = SPUtil.getStringForDefault("shopCarCount");
        // The stored count is treated as a number: "3" becomes 4 and an empty value becomes 1;
        // text that is not an integer makes parseInt throw NumberFormatException.
        int count = StringUtils.isEmpty(shopCarCount) ? 1 : Integer.parseInt(shopCarCount) + 1;
        textViewCartCount.setText(count + "");
        // The new count is at least 1, so the badge shows.
        textViewCartCount.setVisibility(View.VISIBLE);
        // Posts an AddCarEvent on the shared bus so any subscribers can react to the cart change.
        BusManager.getBus().post(new AddCarEvent());
    }

    @Override
    public void onAddShopCarFail() {
        ToastUitls.show("加入购物车失败 请稍后重试!");
    }
}
