/*
 * Shows one paged order list inside a CustomRefreshView: the arguments pick the status and
 * keyword, and initAction wires pull-to-refresh and load-more to the presenter and asks for page 1
 * at once. onOrderList and onOrderListFailed take the isRefresh flag given with the request, so
 * they know whether to replace or append rows. pageNum is the only paging state, and it moves only
 * when rows arrive.
 */
package com.solvorio.mall.ui.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.OrderListAdapter;
import com.solvorio.mall.base.BaseRxDisposableFragment;
import com.solvorio.mall.model.bean.OrderDataBean;
import com.solvorio.mall.presenter.OrderListForStatusPresenter;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;

/**
 * Lists the user's orders of the status in "int_bundle" (0 all .. 5 退货/售后), or those matching
 * the keyword in "string_bundle", page by page.
 */
public class OrderListForStatusFragment extends BaseRxDisposableFragment<OrderListForStatusFragment, OrderListForStatusPresenter> {

    @BindView(R.id.recyclerView)
    CustomRefreshView recyclerView;
    private OrderListAdapter adapter;

    /**
     * The last page number the adapter holds.
     */
    private int pageNum = 1;
    private int mStatus;
    private String mKeyword;

    public static OrderListForStatusFragment getInstance(Bundle bundle) {
        OrderListForStatusFragment fragment = new OrderListForStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        if (arguments != null) {
            // Missing keys give 0 and null, so absent arguments mean the "all" list with no
            // keyword; null arguments leave the same defaults.
            mStatus = arguments.getInt("int_bundle");
            mKeyword = arguments.getString("string_bundle");
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_order_list_for_status;
    }

    @Override
    protected void initView() {
        adapter = new OrderListAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
        recyclerView.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.getOrderList(mStatus, mKeyword, 1, true);
            }

            @Override
            public void onLoadMore() {
                // pageNum is not raised here, so after a failure the retry asks for the same page
                // again; holding pages 1 to 3 asks for 4 until 4 arrives.
                mPresenter.getOrderList(mStatus, mKeyword, pageNum + 1, false);
            }
        });
        mPresenter.getOrderList(mStatus, mKeyword, 1, true);
    }

    public void onOrderList(OrderDataBean dataBean, boolean isRefresh) {
        // complete() first clears the no-more and error states, so the onNoMore or setEmptyView
        // below sets the state for this answer alone.
        recyclerView.complete();
        if (isRefresh) {
            adapter.refreshData(dataBean.list);
            pageNum = 1;
        } else if (dataBean.list != null && dataBean.list.size() > 0) {
            adapter.addMoreData(dataBean.list);
            pageNum++;
        }
        if (adapter.getItemCount() == 0) {
            recyclerView.setEmptyView(R.drawable.icon_order_empt, "暂无订单");
        } else if (adapter.getItemCount() >= dataBean.total) {
            recyclerView.onNoMore();
        }
    }

    public void onOrderListFailed(boolean isRefresh) {
        recyclerView.complete();
        if (isRefresh) {
            // A failed refresh clears the old rows so the error view stands alone; a failed
            // load-more keeps the rows and offers a retry in the footer.
            adapter.refreshData(null);
            recyclerView.setErrorView();
        } else {
            recyclerView.onError();
        }
    }

    @Override
    protected OrderListForStatusPresenter createPresenter() {
        return new OrderListForStatusPresenter();
    }
}
