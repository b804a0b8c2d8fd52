/*
 * Searches the user's orders by keyword: the keyboard's action key and the search button both run
 * search, which hides the keyboard and puts a fresh OrderListForStatusFragment, given the trimmed
 * keyword in its bundle, into the result frame.
 */
package com.solvorio.mall.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.presenter.BasePresenter;
import com.solvorio.mall.ui.fragment.OrderListForStatusFragment;
import com.solvorio.mall.ui.view.BackTileView;

/**
 * Finds the user's orders by a keyword; the results are an order list of all statuses.
 */
public class SearchOrderActivity extends BaseRxDisposableActivity<SearchOrderActivity, BasePresenter<SearchOrderActivity>> {

    @BindView(R.id.titleView)
    BackTileView titleView;
    @BindView(R.id.editTextKeyword)
    EditText editTextKeyword;

    @Override
    protected int initContentView() {
        return R.layout.activity_search_order;
    }

    @Override
    protected BasePresenter<SearchOrderActivity> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleView.setTitleText("搜索订单");
    }

    @Override
    protected void initAction() {
        // Returns true for every action id, so any keyboard action is consumed and always runs a
        // search.
        editTextKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
    }

    @OnClick(R.id.textViewSearch)
    void search() {
        hideSoftKeyboard(editTextKeyword);
        Bundle bundle = new Bundle();
        // The keyword goes under "string_bundle", the key the results fragment is built from;
        // spaces around it are trimmed.
        bundle.putString("string_bundle", editTextKeyword.getText().toString().trim());
        // Each search replaces the results with a new list for the keyword.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameOrderResult, OrderListForStatusFragment.getInstance(bundle))
                .commit();
    }
}
