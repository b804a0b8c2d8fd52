package com.solvorio.mall.ui.activity;

import butterknife.BindView;

import com.solvorio.mall.R;
import com.solvorio.mall.adapter.UserDataAdapter;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.UserDataContract;
import com.solvorio.mall.presenter.UserDataPresenter;
import com.solvorio.mall.ui.view.BackTileView;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;

import java.util.List;

/**
 * Base of the profile's simple lists (fans, addresses, invoices): a title bar over the user's list
 * of B from the server.
 */
public abstract class UserDataListActivity<B> extends BaseRxDisposableActivity<UserDataContract.IUserData<List<B>>, UserDataPresenter<List<B>>>
        implements UserDataContract.IUserData<List<B>> {

    @BindView(R.id.titleView)
    BackTileView titleView;
    @BindView(R.id.recyclerView)
    CustomRefreshView recyclerView;

    private UserDataAdapter<B> adapter;
    private String emptyText;

    @Override
    protected int initContentView() {
        return R.layout.activity_user_data_list;
    }

    @Override
    protected UserDataPresenter<List<B>> createPresenter() {
        return new UserDataPresenter<>();
    }

    @Override
    protected void initData() {
    }

    /**
     * Shows the title and the adapter's rows; emptyText shows when the list comes back empty.
     */
    protected void initList(String title, String emptyText, UserDataAdapter<B> adapter) {
        titleView.setTitleText(title);
        // Pull-to-refresh is off; each list is loaded once by its subclass.
        recyclerView.setRefreshEnable(false);
        this.emptyText = emptyText;
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void onUserData(List<B> data) {
        adapter.refreshData(data);
        // The hint shows only when the answer has no rows.
        if (adapter.getItemCount() == 0) recyclerView.setEmptyView(emptyText);
    }
}
