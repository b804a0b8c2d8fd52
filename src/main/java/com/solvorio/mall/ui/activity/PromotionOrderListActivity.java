/*
 * Shows the user's promotion orders in a pull-to-refresh list, one page per request: initView asks
 * for page 1, a refresh goes back to page 1 and load-more asks for the next page. onUserData
 * replaces or appends the rows depending on currentPage and ends paging once the last page has
 * arrived.
 */
package com.solvorio.mall.ui.activity;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.UserDataAdapter;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.UserDataContract;
import com.solvorio.mall.model.bean.PromotionOrderBean;
import com.solvorio.mall.model.bean.PromotionOrderDataBean;
import com.solvorio.mall.presenter.UserDataPresenter;
import com.solvorio.mall.ui.view.BackTileView;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;

/**
 * 其他订单: lists the user's promotion orders, a page at a time.
 */
public class PromotionOrderListActivity extends BaseRxDisposableActivity<UserDataContract.IUserData<PromotionOrderDataBean>, UserDataPresenter<PromotionOrderDataBean>>
        implements UserDataContract.IUserData<PromotionOrderDataBean> {

    @BindView(R.id.titleView)
    BackTileView titleView;
    @BindView(R.id.recyclerView)
    CustomRefreshView recyclerView;

    private UserDataAdapter<PromotionOrderBean> adapter;

    /**
     * The page last asked for; onUserData reads it to choose between replacing and appending.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_user_data_list;
    }

    @Override
    protected UserDataPresenter<PromotionOrderDataBean> createPresenter() {
        return new UserDataPresenter<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleView.setTitleText("其他订单");
        adapter = new UserDataAdapter<PromotionOrderBean>(mContext) {
            @Override
            protected String getTitle(PromotionOrderBean bean) {
                return bean.goods_name;
            }

            @Override
            protected String getDetail(PromotionOrderBean bean) {
                return "订单号: " + bean.order_sn + "  ¥" + bean.order_amount + "  " + bean.status_name;
            }
        };
        recyclerView.setAdapter(adapter);
        // The first page is asked for here, before initAction sets the load listener.
        mPresenter.getPromotionOrderList(currentPage);
    }

    @Override
    protected void initAction() {
        recyclerView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                mPresenter.getPromotionOrderList(currentPage);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so currentPage already names the page whose
                // answer onUserData receives.
                currentPage++;
                mPresenter.getPromotionOrderList(currentPage);
            }
        });
    }

    @Override
    public void onUserData(PromotionOrderDataBean data) {
        recyclerView.complete();
        // With pageCount 3, page 1 replaces, pages 2 and 3 append, and the answer to page 3 calls
        // onNoMore; a refresh resets to page 1 and replaces again.
        if (currentPage == 1) {
            adapter.refreshData(data.list);
        } else {
            adapter.addMoreData(data.list);
        }
        if (currentPage >= data.pageCount) recyclerView.onNoMore();
        // Checked after the rows change, so the empty view shows only when no rows are held at
        // all.
        if (adapter.getItemCount() == 0) recyclerView.setEmptyView("暂无订单");
    }
}
