/*
 * Fills the shared user-data list with fans and starts the fans request after setup.
 */
package com.solvorio.mall.ui.activity;

import com.solvorio.mall.adapter.UserDataAdapter;
import com.solvorio.mall.model.bean.FansBean;

/**
 * 我的粉丝: lists the user's fans.
 */
public class FansActivity extends UserDataListActivity<FansBean> {

    @Override
    protected void initView() {
        initList("我的粉丝", "暂无粉丝", new UserDataAdapter<FansBean>(mContext) {
            @Override
            protected String getTitle(FansBean bean) {
                // Title is the nickname; the detail puts the user name, two spaces, then the
                // registration time as the server sent it.
                return bean.nick_name;
            }

            @Override
            protected String getDetail(FansBean bean) {
                return bean.user_name + "  注册时间: " + bean.reg_time;
            }
        });
        mPresenter.getFansList();
    }
}
