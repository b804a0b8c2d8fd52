package com.solvorio.mall.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.model.rxbus.BusManager;
import com.solvorio.mall.model.rxbus.Subscribe;
import com.solvorio.mall.model.rxbus.event.AddCarEvent;
import com.solvorio.mall.presenter.MainPresenter;
import com.solvorio.mall.ui.fragment.HomeFragment;
import com.solvorio.mall.ui.fragment.MySelfFragment;
import com.solvorio.mall.ui.view.HomeViewPager;
import com.solvorio.mall.ui.widget.TabEntity;
import com.solvorio.mall.utils.SPUtil;
import com.solvorio.mall.utils.StringUtils;

import java.util.ArrayList;

/**
 * @description 首页框架: 首页 / 我的 tabs over a pager; keeps the stored cart count after each add
 */
public class MainActivity extends BaseRxDisposableActivity<MainActivity, MainPresenter> {

    @BindView(R.id.viewPager)
    HomeViewPager viewPager;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;

    /**
     * Set in onAttachFragment, so it points at the instance the fragment manager holds, also after
     * a restore.
     */
    private MySelfFragment mySelfFragment;

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initData() {
    }

    // Also called for the fragments restored after a rotation, which the pager keeps instead of new ones.
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof MySelfFragment) mySelfFragment = (MySelfFragment) fragment;
    }

    @Override
    protected void initView() {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("首页", 0, 0));
        tabs.add(new TabEntity("我的", 0, 0));
        tabLayout.setTabData(tabs);

        // Pages change only through the tabs.
        viewPager.setNotTouchScroll(true);
        // The legacy behaviour calls setUserVisibleHint, which MySelfFragment relies on.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the fragment manager holds no fragment for the position.
                return position == 0 ? new HomeFragment() : new MySelfFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    protected void initAction() {
        // Paired with the unregister in onDestroy.
        BusManager.getBus().register(this);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Jumps without the scroll animation.
                viewPager.setCurrentItem(position, false);
                // The profile needs a login first; the result goes back to MySelfFragment.
                if (position == 1 && StringUtils.isEmpty(SPUtil.getStringForDefault("userId"))) {
                    // The profile tab is already shown when the login screen opens.
                    mySelfFragment.goActivityForResult(null, LoginActivity.class, MySelfFragment.GO_LOGIN_REQUEST_CODE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, so no event reaches a destroyed screen.
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * An item was added to the cart somewhere: the cart's count is asked again from the server.
     */
    @Subscribe
    public void onAddCar(AddCarEvent event) {
        // The count is asked again from the server rather than counted up locally.
        mPresenter.getShopCarCount();
    }

    public void onShopCarCount(int count) {
        // Stored as text, the form the preferences hold.
        SPUtil.putStringForDefault("shopCarCount", String.valueOf(count));
    }
}
