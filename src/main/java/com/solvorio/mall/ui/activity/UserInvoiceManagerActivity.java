/*
 * Lists the user's invoice orders by filling UserDataListActivity's list with rows of goods name,
 * order number, amount and status, then asking for the invoices.
 */
package com.solvorio.mall.ui.activity;

import com.solvorio.mall.adapter.UserDataAdapter;
import com.solvorio.mall.model.bean.InvoiceItemBean;

/**
 * 发票记录: lists the user's invoice orders.
 */
public class UserInvoiceManagerActivity extends UserDataListActivity<InvoiceItemBean> {

    @Override
    protected void initView() {
        initList("发票记录", "暂无发票记录", new UserDataAdapter<InvoiceItemBean>(mContext) {
            @Override
            protected String getTitle(InvoiceItemBean bean) {
                return bean.goods_name;
            }

            @Override
            protected String getDetail(InvoiceItemBean bean) {
                // %.2f keeps two decimals, so an amount of 12.5 shows as 12.50.
                return "订单号: " + bean.order_sn + "  ¥" + String.format("%.2f", bean.order_amount) + "  " + bean.status_name;
            }
        });
        // Asked for after initList, so the adapter is in place when onUserData refreshes it.
        mPresenter.getInvoiceList();
    }
}
