/*
 * Ties the order activity to the base presenter and adds no requests of its own.
 */
package com.solvorio.mall.presenter;

import com.solvorio.mall.ui.activity.MyOrderActivity;

public class MyOrderPresenter extends BasePresenter<MyOrderActivity> {
}
