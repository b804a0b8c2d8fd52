package com.solvorio.mall.ui.activity;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.UserDataAdapter;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.UserDataContract;
import com.solvorio.mall.model.bean.InvoiceItemBean;
import com.solvorio.mall.presenter.UserDataPresenter;
import com.solvorio.mall.ui.view.BackTileView;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;

import java.util.List;

/**
 * 发票记录: lists the user's invoice orders.
 */
public class UserInvoiceManagerActivity extends BaseRxDisposableActivity<UserDataContract.IUserData<List<InvoiceItemBean>>, UserDataPresenter<List<InvoiceItemBean>>>
        implements UserDataContract.IUserData<List<InvoiceItemBean>> {

    @BindView(R.id.titleView)
    BackTileView titleView;
    @BindView(R.id.recyclerView)
    CustomRefreshView recyclerView;

    private UserDataAdapter<InvoiceItemBean> adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_user_data_list;
    }

    @Override
    protected UserDataPresenter<List<InvoiceItemBean>> createPresenter() {
        return new UserDataPresenter<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleView.setTitleText("发票记录");
        recyclerView.setRefreshEnable(false);
        adapter = new UserDataAdapter<InvoiceItemBean>(mContext) {
            @Override
            protected String getTitle(InvoiceItemBean bean) {
                return bean.goods_name;
            }

            @Override
            protected String getDetail(InvoiceItemBean bean) {
                return "订单号: " + bean.order_sn + "  ¥" + String.format("%.2f", bean.order_amount) + "  " + bean.status_name;
            }
        };
        recyclerView.setAdapter(adapter);
        mPresenter.getInvoiceList();
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void onUserData(List<InvoiceItemBean> data) {
        adapter.refreshData(data);
        if (adapter.getItemCount() == 0) recyclerView.setEmptyView("暂无发票记录");
    }
}
