package com.solvorio.mall.ui.activity;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.UserDataAdapter;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.UserDataContract;
import com.solvorio.mall.model.bean.FansBean;
import com.solvorio.mall.presenter.UserDataPresenter;
import com.solvorio.mall.ui.view.BackTileView;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;

import java.util.List;

/**
 * 我的粉丝: lists the user's fans.
 */
public class FansActivity extends BaseRxDisposableActivity<UserDataContract.IUserData<List<FansBean>>, UserDataPresenter<List<FansBean>>>
        implements UserDataContract.IUserData<List<FansBean>> {

    @BindView(R.id.titleView)
    BackTileView titleView;
    @BindView(R.id.recyclerView)
    CustomRefreshView recyclerView;

    private UserDataAdapter<FansBean> adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_user_data_list;
    }

    @Override
    protected UserDataPresenter<List<FansBean>> createPresenter() {
        return new UserDataPresenter<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleView.setTitleText("我的粉丝");
        recyclerView.setRefreshEnable(false);
        adapter = new UserDataAdapter<FansBean>(mContext) {
            @Override
            protected String getTitle(FansBean bean) {
                return bean.nick_name;
            }

            @Override
            protected String getDetail(FansBean bean) {
                return bean.user_name + "  注册时间: " + bean.reg_time;
            }
        };
        recyclerView.setAdapter(adapter);
        mPresenter.getFansList();
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void onUserData(List<FansBean> data) {
        adapter.refreshData(data);
        if (adapter.getItemCount() == 0) recyclerView.setEmptyView("暂无粉丝");
    }
}
