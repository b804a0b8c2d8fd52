/*
 * Shows the user's cash red packets, either as a list split into unused, used and expired tabs or,
 * when opened with targetType 1, as a picker for an order. initView reads the intent extras, sets
 * up the UI for the mode and asks the presenter for page 1 of type 1. onRedPacketList stores the
 * response in redPacketBean, which the tab bar, the quantity buttons in onClick and the confirm
 * button all read. Confirming sends the chosen packets to the presenter, and onCheckSuccess
 * returns redPacketBean to the caller as the "red_packet" extra with RESULT_OK.
 */
package com.solvorio.mall.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.MineRedPacketAdapter;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.MineRedPacketContract;
import com.solvorio.mall.model.bean.MineRedPacketBean;
import com.solvorio.mall.presenter.MineRedPacketPresenter;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;
import com.solvorio.mall.ui.widget.TabEntity;
import com.solvorio.mall.utils.StringUtils;
import com.solvorio.mall.utils.ToastUitls;

import java.util.ArrayList;

public class MineRedPacketActivity extends BaseRxDisposableActivity<MineRedPacketActivity, MineRedPacketPresenter> implements MineRedPacketContract.IMineRedPacket, View.OnClickListener {


    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.recyclerViewRedPacket)
    CustomRefreshView recyclerViewRedPacket;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.textViewSure)
    TextView textViewSure;

    /**
     * 适配器
     */
    private MineRedPacketAdapter mineRedPacketAdapter;

    /**
     * 当前红包列表
     */
    private MineRedPacketBean redPacketBean;

    /**
     * A value of 1 puts the screen in picker mode; any other value, including 0 when the extra is
     * missing, shows the tabbed list.
     */
    private int targetType;
    private String good_id;
    private String cart_type;

    /**
     * 当前选中类型（1，未使用，2已使用，3已过期）
     */
    private int currentPacketType = 1;

    /**
     * 当前页数
     */
    private int currentPage = 1;
    /**
     * 选项卡集合
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @OnClick(R.id.imageViewBack)
    void clickBack() {
        finish();
    }

    @OnClick(R.id.textViewSure)
     void clickSure() {
        // redPacketBean is set only when the first page arrives; before that nothing is chosen.
        if (redPacketBean == null || redPacketBean.getChoicePacket().size()==0){
            ToastUitls.show("请选择一张红包");
             return;
        }

        // The third argument is an empty string; the result comes back through onCheckSuccess, or
        // through onCheckFail, which does nothing.
        mPresenter.orderConfirmPre(good_id,cart_type,"",redPacketBean.getChoicePacket());
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_red_packet;
    }

    @Override
    protected void initView() {
        targetType = getIntent().getIntExtra("targetType",0);
        good_id = getIntent().getStringExtra("good_id");
        cart_type = getIntent().getStringExtra("cart_type");
        textViewTitle.setText("现金红包");
        // Picker mode shows the confirm button and hides the tabs, and list mode does the reverse,
        // so the two are never visible together.
        textViewSure.setVisibility(targetType == 1 ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(targetType == 1 ? View.GONE : View.VISIBLE);
        // Pull-to-refresh is off; the list changes only through the first load and tab switches.
        recyclerViewRedPacket.setRefreshEnable(false);
        mineRedPacketAdapter = new MineRedPacketAdapter(targetType,mContext, null,currentPacketType);
        recyclerViewRedPacket.setAdapter(mineRedPacketAdapter);
        // good_id is null when the intent carries no good_id extra, and it passes through
        // StringUtils.checkEmpty before reaching the presenter.
        mPresenter.getUserRedPacketList(currentPacketType, currentPage, StringUtils.checkEmpty(good_id));
    }

    @Override
    protected void initAction() {

    }



    @Override
    protected MineRedPacketPresenter createPresenter() {
        return new MineRedPacketPresenter();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold the row's index in redPacketBean.list; every case below
        // uses that same index to pick the packet.
        int position = (int) v.getTag();
        int currentCheckCount = redPacketBean.list.get(position).getChoicePacketCount();
        switch (v.getId()) {

            // 点击商品使用
            case R.id.imgUse:
                Intent mIntent = new Intent();
                mIntent.putExtra("targetPage", 1);
                mIntent.putExtra("goodId", redPacketBean.list.get(position).goods_id);
                mIntent.setClass(mContext, ProductListActivity.class);
                startActivity(mIntent);
                break;

            //增加数量
            case R.id.textViewAdd:
                // Caps the selection at bonus_count: for a packet with bonus_count 3, a tap when
                // getChoicePacketCount() already returns 3 shows a toast and leaves
                // choice_bonus_count unchanged.
                if (currentCheckCount >= redPacketBean.list.get(position).bonus_count) {
                    ToastUitls.show("超过红包最大张数");
                } else {
                    redPacketBean.list.get(position).choice_bonus_count++;
                }
                // Runs on both branches, so even a rejected tap marks the packet as chosen before
                // the list is redrawn.
                redPacketBean.list.get(position).isCheck = true;
                mineRedPacketAdapter.notifyDataSetChanged();
                break;

            // 减少数量
            case R.id.textViewDel:
                // Keeps at least one selected: when the count is 1, the tap only shows a toast and
                // the count stays at 1.
                if (currentCheckCount <= 1) {
                    ToastUitls.show("最少选择一张");
                } else {
                    redPacketBean.list.get(position).choice_bonus_count--;
                }
                redPacketBean.list.get(position).isCheck =true;
                mineRedPacketAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

    }

    /**
     * 红包列表
     *
     * @param mineRedPacketBean
     */
    @Override
    public void onRedPacketList(MineRedPacketBean mineRedPacketBean) {
        // Page 1 replaces redPacketBean and the adapter's list; later pages only append to the
        // adapter's list and leave redPacketBean as it was.
        if (currentPage == 1) {
            redPacketBean = mineRedPacketBean;
            mineRedPacketAdapter.setCurrentPacketType(currentPacketType);
            initTab();
            mineRedPacketAdapter.setList(mineRedPacketBean.list);
        } else {
            mineRedPacketAdapter.getList().addAll(mineRedPacketBean.list);
        }
        recyclerViewRedPacket.complete();
        // onNoMore is called after every response, so the view treats each load as the last page.
        recyclerViewRedPacket.onNoMore();
        // The empty-view text is set only when the adapter holds no items after this load.
        if (mineRedPacketAdapter.getItemCount() == 0) {
            recyclerViewRedPacket.setEmptyView("暂无数据");
        }
        mineRedPacketAdapter.notifyDataSetChanged();
    }

    /**
     * 选择红包成功
     */

    @Override
    public void onCheckSuccess() {
        Intent mIntent = new Intent();
        mIntent.putExtra("red_packet", redPacketBean);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onCheckFail() {

    }

    /**
     * 初始化选项卡
     */
    private void initTab() {
        // Tabs are built only once, so the counts in their titles come from the first response and
        // are not refreshed by later tab switches.
        if (mTabEntities.size() == 0) {
            mTabEntities.add(new TabEntity("未使用(" + redPacketBean.unuse_total + ")", 0, 0));
            mTabEntities.add(new TabEntity("已使用(" + redPacketBean.used_total + ")", 0, 0));
            mTabEntities.add(new TabEntity("已过期(" + redPacketBean.expired_total + ")", 0, 0));
            tabLayout.setTabData(mTabEntities);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Tab positions 0, 1 and 2 map to types 1, 2 and 3 (unused, used, expired);
                    // paging restarts at 1 so the response replaces the list and redPacketBean.
                    currentPacketType = position + 1;
                    currentPage = 1;
                    mPresenter.getUserRedPacketList(currentPacketType, currentPage, StringUtils.checkEmpty(good_id));
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
    }
}
