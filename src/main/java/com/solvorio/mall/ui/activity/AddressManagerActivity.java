/*
 * Fills the shared user-data list with addresses and starts the address request once the list is
 * set up.
 */
package com.solvorio.mall.ui.activity;

import com.solvorio.mall.adapter.UserDataAdapter;
import com.solvorio.mall.model.bean.UserAddressItemBean;

/**
 * 收货地址: lists the user's addresses.
 */
public class AddressManagerActivity extends UserDataListActivity<UserAddressItemBean> {

    @Override
    protected void initView() {
        initList("收货地址", "暂无收货地址", new UserDataAdapter<UserAddressItemBean>(mContext) {
            @Override
            protected String getTitle(UserAddressItemBean bean) {
                // The title keeps two spaces between name and phone; the detail joins province,
                // city, district and street with no separator.
                return bean.consignee + "  " + bean.tel;
            }

            @Override
            protected String getDetail(UserAddressItemBean bean) {
                return bean.province + bean.city + bean.district + bean.address;
            }
        });
        mPresenter.getAddressList();
    }
}
