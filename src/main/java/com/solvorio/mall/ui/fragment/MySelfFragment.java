/*
 * Drives the user's own profile page: header, balance and earnings figures, order shortcuts and
 * links to other screens. Login state comes from the "userId" value stored in SPUtil. While a user
 * is logged in, the page fetches user info from the presenter when it becomes visible and after a
 * login result returns. getUserInfoSuccess fills the views, or clears them if no data comes back.
 * The loaded UserInfoBean is kept in a field, and the invite and copy actions read it. Clicks are
 * routed to activities with optional bundle extras. An UpdateAvatarEvent on the event bus
 * refreshes the avatar.
 */
package com.solvorio.mall.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvorio.mall.KernelApplication;
import com.solvorio.mall.R;
import com.solvorio.mall.base.BaseRxDisposableFragment;
import com.solvorio.mall.contract.MyselfContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.MySelfTipBean;
import com.solvorio.mall.model.bean.UserInfoBean;
import com.solvorio.mall.model.rxbus.Subscribe;
import com.solvorio.mall.model.rxbus.event.UpdateAvatarEvent;
import com.solvorio.mall.presenter.MyselfPresenter;
import com.solvorio.mall.ui.activity.AddressManagerActivity;
import com.solvorio.mall.ui.activity.AppWebViewActivity;
import com.solvorio.mall.ui.activity.EarningsActivity;
import com.solvorio.mall.ui.activity.FansActivity;
import com.solvorio.mall.ui.activity.MineInviteLinkActivity;
import com.solvorio.mall.ui.activity.MineRedPacketActivity;
import com.solvorio.mall.ui.activity.MyOrderActivity;
import com.solvorio.mall.ui.activity.PromotionOrderListActivity;
import com.solvorio.mall.ui.activity.SetActivity;
import com.solvorio.mall.ui.activity.UserInfoActivity;
import com.solvorio.mall.ui.activity.UserInvoiceManagerActivity;
import com.solvorio.mall.ui.activity.UserRedPacketActivity;
import com.solvorio.mall.ui.view.MineArrowView;
import com.solvorio.mall.ui.view.TitleStatusBarView;
import com.solvorio.mall.utils.AlertUtils;
import com.solvorio.mall.utils.ImageUtil;
import com.solvorio.mall.utils.PermissionChecker;
import com.solvorio.mall.utils.PhoneUtil;
import com.solvorio.mall.utils.SPUtil;
import com.solvorio.mall.utils.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * @description 我的
 */

public class MySelfFragment extends BaseRxDisposableFragment<MySelfFragment, MyselfPresenter> implements MyselfContract.IMyself, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the login screen; onActivityResult acts only on this code.
     */
    public static final int GO_LOGIN_REQUEST_CODE = 0x111;//去登录请求码

    @BindView(R.id.titleView)
    TitleStatusBarView titleView;
    @BindView(R.id.tv_setting)
    ImageView tvSetting;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_identify)
    TextView tvIdentify;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.rl_top_info_layout)
    RelativeLayout rlTopInfoLayout;
    @BindView(R.id.tv_no_earnings)
    TextView tvNoEarnings;
    @BindView(R.id.ll_earnings)
    LinearLayout llEarnings;
    @BindView(R.id.tv_no_earnings_tag)
    TextView tvNoEarningsTag;
    @BindView(R.id.rl_no_earnings)
    RelativeLayout rlNoEarnings;
    @BindView(R.id.line10)
    View line10;
    @BindView(R.id.tv_month_earnings)
    TextView tvMonthEarnings;
    @BindView(R.id.tv_month_earnings_tag)
    TextView tvMonthEarningsTag;
    @BindView(R.id.rl_month_earnings)
    RelativeLayout rlMonthEarnings;
    @BindView(R.id.line11)
    View line11;
    @BindView(R.id.tv_earnings)
    TextView tvEarnings;
    @BindView(R.id.ll_earnings_info)
    LinearLayout llEarningsInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_other_order)
    TextView tvOtherOrder;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.iv_vip)
    TextView tvVip;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    @BindView(R.id.arrPrivacyPolicy)
    MineArrowView arrPrivacyPolicy;
    @BindView(R.id.arrServiceAgreement)
    MineArrowView arrServiceAgreement;
    @BindView(R.id.arrMineCamera)
    MineArrowView arrMineCamera;
    @BindView(R.id.arrLinkMe)
    MineArrowView arrLinkMe;
    @BindView(R.id.arrInvoiceManager)
    MineArrowView arrInvoiceManager;
    @BindView(R.id.tv_order_all)
    TextView tvOrderAll;
    @BindView(R.id.tv_order_dfk)
    TextView tvOrderDfk;
    @BindView(R.id.tv_order_dfh)
    TextView tvOrderDfh;
    @BindView(R.id.tv_order_dsh)
    TextView tvOrderDsh;
    @BindView(R.id.tv_order_finish)
    TextView tvOrderFinish;
    @BindView(R.id.arrRedPacket)
    MineArrowView arrRedPacket;
    @BindView(R.id.iv_balance)
    ImageView ivBalance;
    @BindView(R.id.tv_balance_tag)
    TextView tvBalanceTag;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    @BindView(R.id.arr_receive_address)
    MineArrowView arrReceiveAddress;
    private String userName = "";
    private String userId = "";
    public String invite_code = "";//我的推荐码
    /**
     * Tip text from getUserTipSuccess; the explain click passes it to setExplainDialog.
     */
    public String mTip = "";
    /**
     * Null until a successful response with data arrives; the invite and copy actions do nothing
     * while it is null.
     */
    private UserInfoBean mUserInfoBean;//用户信息
    /**
     * True while a non-empty user id is stored; visibility changes fetch user info only when it is
     * set.
     */
    private boolean isLoginged = false;

    private PermissionChecker mPermissionChecker;//权限检测

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);

        // An empty or missing stored id means logged out.
        userId = SPUtil.getStringForDefault("userId");
        if (StringUtils.isEmpty(userId)) {
            isLoginged = false;
        } else {
            isLoginged = true;
        }
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_my_self;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAction() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A login on another screen (adding to the cart) counts as well.
        if (!StringUtils.isEmpty(SPUtil.getStringForDefault("userId"))) isLoginged = true;
        // Each time the page becomes visible while logged in, user info is fetched again, so the
        // figures are refreshed on every visit.
        if (isVisibleToUser && isLoginged) {
            mPresenter.getUserInfo();
        }
    }

    @Override
    protected MyselfPresenter createPresenter() {
        return new MyselfPresenter();
    }

    /**
     * Puts the header back to its logged-out look and also empties the "sp_search_data" preference
     * file. Earnings are reset to "0.00", the same default that setUserInfo uses for missing
     * amounts.
     */
    private void clearUserInfo() {
        SPUtil.clearFile("sp_search_data");
        ivAvatar.setImageResource(R.drawable.icon_myself_avatar);
        tvIdentify.setText("");
        tvMonthEarnings.setText("0.00");
        tvNoEarnings.setText("0.00");
        tvBalance.setText("");
        arrRedPacket.setValueText("");

        userId = "";
        userName = "";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so leaving the login screen without logging in
        // changes nothing.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case GO_LOGIN_REQUEST_CODE:
                // The login screen's outcome is read from the stored user id, not from the result
                // intent.
                userId = SPUtil.getStringForDefault("userId");
                if (StringUtils.isEmpty(userId)) {
                    isLoginged = false;
                } else {
                    isLoginged = true;
                    mPresenter.getUserInfo();
                }
                break;
        }
    }



    /**
     * Required by SwipeRefreshLayout.OnRefreshListener; a pull does nothing here.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLinkPhoneSuccess(String phone) {
        // Shows the hotline number in a confirm dialog. Confirming opens the dialer with a tel:
        // URI; ACTION_DIAL only fills in the number and does not place the call.
        new XPopup.Builder(mContext)
                .asConfirm("客服电话", phone, "取消", "确认呼叫", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, null, false)
                .bindLayout(R.layout.app_link_phone_dialog)
                .show();
    }

    @Override
    public void getUserInfoSuccess(BaseBean<UserInfoBean> baseBean) {
        // Cleared first so that a failed response also leaves no cached user, which disables
        // invite and copy until a later success.
        mUserInfoBean = null;
        if (baseBean.isSuccess()) {
            mUserInfoBean = baseBean.getData();
            if (baseBean.getData() != null) setUserInfo(baseBean.getData());
            else {
                // A success with no data is treated as logged out: the profile is cleared and
                // later visits fetch user info only while a user id is stored.
                clearUserInfo();
                userId = "";
                mUserInfoBean = null;
                isLoginged = false;
            }
        }
    }


    @Override
    public void getUserTipSuccess(BaseBean<MySelfTipBean> baseBean) {
        // An empty tip leaves the previous mTip in place.
        if (baseBean.isSuccess()) {
            MySelfTipBean data = baseBean.getData();
            if (data != null) {
                if (!TextUtils.isEmpty(data.tip)) {
                    mTip = data.tip;
                }
            }
        }
    }

    /**
     * 设置用户信息
     */
    private void setUserInfo(UserInfoBean userInfoBean) {
        //设置用户信息
        if (userInfoBean != null) {
            //用户昵称
            if (!TextUtils.isEmpty(userInfoBean.user_name) && userInfoBean.user_name.length() <= 16) {
                // If user_name is empty the name is set to ""; a longer name than 16 characters
                // gets the 16-character filter.
                tvIdentify.setText(userInfoBean.user_name);
            } else if (!TextUtils.isEmpty(userInfoBean.user_name)) {
                // The filter stays on tvIdentify once it is set, so later names are cut too; a
                // 20-character name shows its first 16 characters.
                tvIdentify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                tvIdentify.setText(userInfoBean.user_name);
            } else tvIdentify.setText("");

            //账号余额
            if (!TextUtils.isEmpty(userInfoBean.user_money)) {
                // The balance gets a "¥" prefix, e.g. user_money "12.50" shows as "¥12.50"; an
                // empty value leaves the field blank.
                tvBalance.setText("¥" + userInfoBean.user_money);
            } else tvBalance.setText("");

            //未结算
            if (!TextUtils.isEmpty(userInfoBean.maybe)) {
                // Unsettled and monthly estimates fall back to "0.00" when empty, matching
                // clearUserInfo.
                tvNoEarnings.setText(userInfoBean.maybe);
            } else tvNoEarnings.setText("0.00");

            //预估本月
            if (!TextUtils.isEmpty(userInfoBean.wait)) {
                tvMonthEarnings.setText(userInfoBean.wait);
            } else tvMonthEarnings.setText("0.00");


            arrRedPacket.setValueText(userInfoBean.getRedPacketInfo());

            //头像
            if (TextUtils.isEmpty(userInfoBean.other)) {
                ImageUtil.with(mContext, R.drawable.icon_myself_avatar, ivAvatar);
            } else {
                Glide.with(mContext).load(userInfoBean.other)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, PhoneUtil.dip2px(mContext, 64), 0, RoundedCornersTransformation.CornerType.ALL))
                        .placeholder(R.drawable.icon_myself_avatar)
                        .into(ivAvatar);
            }
        }
    }

    /**
     * One handler for all the listed ids. mBundle stays null for screens that need no extras; a
     * new Bundle is made only where an extra is passed.
     */
    @OnClick({R.id.rl_info, R.id.tv_setting, R.id.rl_balance, R.id.tv_order_all,
            R.id.tv_order_dfk, R.id.tv_order_dfh, R.id.tv_order_dsh, R.id.tv_order_finish,
            R.id.arr_receive_address, R.id.arrInvoiceManager, R.id.arrLinkMe, R.id.tv_earnings,
            R.id.tv_other_order, R.id.tv_fans, R.id.tv_invite, R.id.iv_query, R.id.tv_copy,
            R.id.arrMineCamera, R.id.arrMineFace, R.id.arrServiceAgreement, R.id.arrPrivacyPolicy,
            R.id.arrRedPacket})
    public void onViewClicked(View view) {
        Intent mIntent = new Intent();
        Bundle mBundle = null;
        switch (view.getId()) {
            case R.id.tv_setting:
                goActivity(mBundle, SetActivity.class);
                break;
            //邀请好友
            case R.id.tv_invite:
                // Invite needs the invite code from loaded user info, so the click does nothing
                // until that has arrived.
                if (mUserInfoBean == null) break;
                mBundle = new Bundle();
                mBundle.putString("code", mUserInfoBean.invite_code);
                goActivity(mBundle, MineInviteLinkActivity.class);
                break;
            //全部订单
            case R.id.tv_order_all:
                mBundle = new Bundle();
                // int_bundle picks the order tab: the five order views pass 0 to 4 in turn, and 0
                // is also what the other-orders screen gets.
                mBundle.putInt("int_bundle", 0);
                goActivity(mBundle, MyOrderActivity.class);
                break;
            //待付款
            case R.id.tv_order_dfk:
                mBundle = new Bundle();
                mBundle.putInt("int_bundle", 1);
                goActivity(mBundle, MyOrderActivity.class);
                break;
            //待发货
            case R.id.tv_order_dfh:
                mBundle = new Bundle();
                mBundle.putInt("int_bundle", 2);
                goActivity(mBundle, MyOrderActivity.class);
                break;
            //待收货
            case R.id.tv_order_dsh:
                mBundle = new Bundle();
                mBundle.putInt("int_bundle", 3);
                goActivity(mBundle, MyOrderActivity.class);
                break;
            //已收货
            case R.id.tv_order_finish:
                mBundle = new Bundle();
                mBundle.putInt("int_bundle", 4);
                goActivity(mBundle, MyOrderActivity.class);
                break;
            case R.id.arr_receive_address://收货地址
                goActivity(mBundle, AddressManagerActivity.class);
                break;
            case R.id.rl_info:
                goActivity(mBundle, UserInfoActivity.class);
                break;
            case R.id.arrLinkMe://客服电话
                // Only requests the number; the dialog appears when the presenter calls
                // onLinkPhoneSuccess.
                mPresenter.getLinkPhone();
                break;
            case R.id.tv_copy://复制邀请码
                setCopyContent();
                break;
            case R.id.tv_other_order://其他订单
                mBundle = new Bundle();
                mBundle.putInt("int_bundle", 0);
                goActivity(mBundle, PromotionOrderListActivity.class);
                break;
            case R.id.tv_earnings: //收益明细
                goActivity(mBundle, EarningsActivity.class);
                break;
            case R.id.tv_fans:  //粉丝
                goActivity(mBundle, FansActivity.class);
                break;
            case R.id.tv_title:
                break;
            case R.id.arrMineCamera:
            case R.id.arrMineFace:
                break;
            //隐私协议
            case R.id.arrPrivacyPolicy:
                // Both agreement pages are built from the H5Main string resource plus a fixed
                // article path; privacy uses article_id 48 and the service agreement uses 47.
                String h5Domain1 = KernelApplication.getAppString(R.string.H5Main);
                String url1 = h5Domain1 + "h5spc/article.php?cat_id=-1&article_id=48";
                mIntent.putExtra("url", url1);
                mIntent.setClass(mContext, AppWebViewActivity.class);
                startActivity(mIntent);
                break;
            //服务协议
            case R.id.arrServiceAgreement:
                String h5Domain = KernelApplication.getAppString(R.string.H5Main);
                String url = h5Domain + "h5spc/article.php?cat_id=-1&article_id=47";
                mIntent.putExtra("url", url);
                mIntent.setClass(mContext, AppWebViewActivity.class);
                startActivity(mIntent);
                break;
            case R.id.arrRedPacket://我的红包
                goActivity(mBundle, MineRedPacketActivity.class);
                break;
            case R.id.rl_balance://我的余额
                goActivity(mBundle, UserRedPacketActivity.class);
                break;
            case R.id.iv_query://说明
                setExplainDialog(mTip);
                break;
            case R.id.arrInvoiceManager://发票记录
                goActivity(mBundle, UserInvoiceManagerActivity.class);
                break;
        }
    }

    /**
     * Shows an explain dialog whose text comes from the myself_earnings_explain string resource.
     * Both button texts are empty and the cancel listener does nothing, so the dialog only closes.
     */
    private void setExplainDialog(String explain) {
        new XPopup.Builder(mContext)
                .asConfirm("说明", getResources().getString(R.string.myself_earnings_explain)
                        , "", "", null, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false)
                .bindLayout(R.layout.dialog_explain_layout)
                .show();
    }

    private void setCopyContent() {
        // No copy happens before user info has loaded. The success message appears only when the
        // clipboard service is obtained through the application context.
        if (mUserInfoBean == null) return;
        ClipData clipData = ClipData.newPlainText("invite_code", mUserInfoBean.invite_code);
        ClipboardManager clipboard = (ClipboardManager) KernelApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clipData);
            AlertUtils.showMessage("复制成功");
        }
    }


    @Override
    protected boolean isRegisterEvent() {
        // Registers with the event bus so onRefreshAvatar receives avatar updates.
        return true;
    }


    @Subscribe
    public void onRefreshAvatar(UpdateAvatarEvent updateAvatarBean) {
        // With a new URL, the cached bean is updated so later reads see the new avatar, and the
        // image is loaded directly. With an empty URL, the whole user info is fetched again
        // instead.
        if (!TextUtils.isEmpty(updateAvatarBean.getAvatarUrl())) {
            if (mUserInfoBean != null) mUserInfoBean.other = updateAvatarBean.getAvatarUrl();
            Glide.with(mContext)
                    .load(updateAvatarBean.getAvatarUrl())
                    .bitmapTransform(new RoundedCornersTransformation(mContext, PhoneUtil.dip2px(mContext, 64), 0, RoundedCornersTransformation.CornerType.ALL))
                    .placeholder(R.drawable.icon_myself_avatar)
                    .into(ivAvatar);
        } else {
            mPresenter.getUserInfo();
        }
    }
}
