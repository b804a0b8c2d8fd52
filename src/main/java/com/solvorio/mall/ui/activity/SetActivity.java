/*
 * Settings screen whose one action, logout, empties the stored userId and closes the screen.
 */
package com.solvorio.mall.ui.activity;

import butterknife.OnClick;

import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.presenter.BasePresenter;
import com.solvorio.mall.utils.SPUtil;

/**
 * 设置: offers logging out, which clears the stored "userId".
 */
public class SetActivity extends BaseRxDisposableActivity<SetActivity, BasePresenter<SetActivity>> {

    @Override
    protected int initContentView() {
        return R.layout.activity_set;
    }

    @Override
    protected BasePresenter<SetActivity> createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initAction() {
    }

    @OnClick(R.id.tv_logout)
    void clickLogout() {
        // An empty userId is what the login checks elsewhere, such as adding to cart in the live
        // room, read as logged out.
        SPUtil.putStringForDefault("userId", "");
        finish();
    }
}
