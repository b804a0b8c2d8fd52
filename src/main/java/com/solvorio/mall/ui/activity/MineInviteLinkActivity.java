/*
 * Displays a single value from the starting intent; nothing is loaded or sent.
 */
package com.solvorio.mall.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.presenter.BasePresenter;

/**
 * 邀请好友: shows the user's invite code given as the "code" extra.
 */
public class MineInviteLinkActivity extends BaseRxDisposableActivity<MineInviteLinkActivity, BasePresenter<MineInviteLinkActivity>> {

    @BindView(R.id.tv_invite_link_code)
    TextView tvCode;

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_invite_link;
    }

    @Override
    protected BasePresenter<MineInviteLinkActivity> createPresenter() {
        // No presenter: the screen only shows what it was given.
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Read once in initView; the text does not change while the screen is open.
        tvCode.setText(getIntent().getStringExtra("code"));
    }

    @Override
    protected void initAction() {
    }
}
