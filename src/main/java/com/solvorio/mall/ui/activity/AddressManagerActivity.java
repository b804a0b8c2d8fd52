package com.solvorio.mall.ui.activity;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.UserDataAdapter;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.UserDataContract;
import com.solvorio.mall.model.bean.UserAddressItemBean;
import com.solvorio.mall.presenter.UserDataPresenter;
import com.solvorio.mall.ui.view.BackTileView;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;

import java.util.List;

/**
 * 收货地址: lists the user's addresses.
 */
public class AddressManagerActivity extends BaseRxDisposableActivity<UserDataContract.IUserData<List<UserAddressItemBean>>, UserDataPresenter<List<UserAddressItemBean>>>
        implements UserDataContract.IUserData<List<UserAddressItemBean>> {

    @BindView(R.id.titleView)
    BackTileView titleView;
    @BindView(R.id.recyclerView)
    CustomRefreshView recyclerView;

    private UserDataAdapter<UserAddressItemBean> adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_user_data_list;
    }

    @Override
    protected UserDataPresenter<List<UserAddressItemBean>> createPresenter() {
        return new UserDataPresenter<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleView.setTitleText("收货地址");
        recyclerView.setRefreshEnable(false);
        adapter = new UserDataAdapter<UserAddressItemBean>(mContext) {
            @Override
            protected String getTitle(UserAddressItemBean bean) {
                return bean.consignee + "  " + bean.tel;
            }

            @Override
            protected String getDetail(UserAddressItemBean bean) {
                return bean.province + bean.city + bean.district + bean.address;
            }
        };
        recyclerView.setAdapter(adapter);
        mPresenter.getAddressList();
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void onUserData(List<UserAddressItemBean> data) {
        adapter.refreshData(data);
        if (adapter.getItemCount() == 0) recyclerView.setEmptyView("暂无收货地址");
    }
}
