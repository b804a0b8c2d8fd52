/*
 * Drives the profile tab of MainActivity and the screens its entries open, under Robolectric,
 * against the server MallTestSupport starts. Expected values are fetched from that same server
 * through ApiService calls that block on their first emission, so the screen is compared with the
 * server's answer rather than with fixed numbers. Every started activity's controller is kept and
 * destroyed after each test. Clicks go through click, which idles the main looper so ButterKnife's
 * debouncing accepts the next one. Popups are found as BasePopupView children of the window's
 * decor view.
 */
package com.solvorio.mall.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.load.Transformation;
import com.lxj.xpopup.core.BasePopupView;
import com.solvorio.mall.MallTestSupport;
import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.UserInfoBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.model.rxbus.BusManager;
import com.solvorio.mall.model.rxbus.event.UpdateAvatarEvent;
import com.solvorio.mall.ui.activity.*;
import com.solvorio.mall.ui.fragment.MySelfFragment;
import com.solvorio.mall.ui.view.refreshview.CustomRefreshView;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The profile tab (MySelfFragment in MainActivity) against the server stand-in, and the
 * screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Holds every activity built by start, in start order, for teardown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Used only to fetch expected data directly from the server, outside any screen.
     */
    private final ApiService api = Api.getInstance().buildService(ApiService.class);
    /**
     * Set by startMain; the helpers that read views from main need it set first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        MallTestSupport.startServer();
        // ButterKnife drops clicks until a posted runnable runs; a test that ended before it ran leaves clicks off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target.
        enabled.setBoolean(null, true);
    }

    /**
     * userId is not reset here, because every test stores its own before starting a screen.
     */
    @After
    public void tearDown() {
        // Destroyed screens leave the bus, so no later test reaches them.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    /**
     * setup drives the activity through create, start and resume, so its views and first loads are
     * running when it returns.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        return c.setup().get();
    }

    /**
     * The userId is stored before MainActivity is created, so its first loads see that user.
     */
    private void startMain(String userId) {
        SPUtil.putStringForDefault("userId", userId);
        main = start(MainActivity.class, null);
    }

    /**
     * The tab layout's first child holds one view per tab, and index 1 is the profile tab.
     */
    private void clickTab(int i) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(i).performClick();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take the next click
    }

    private void click(int id) {
        click(main.findViewById(id));
    }

    /**
     * A non-empty name is the sign that the info answer has been bound to the views.
     */
    private void showProfileOf(String userId) throws Exception {
        startMain(userId);
        clickTab(1);
        MallTestSupport.waitUntil(() -> !text(R.id.tv_identify).isEmpty());
    }

    /**
     * Blocks on the first emission and unwraps its data, giving the values the profile should
     * show.
     */
    private UserInfoBean serverInfo() {
        return api.getUserInfo(RequestParamsUtil.getDefaultRequestBean()).blockingFirst().getData();
    }

    /**
     * Joins every TextView's text under v depth-first, each followed by "|", so a group holding
     * "A" and "B" gives "A|B|". Containment checks can therefore span the whole subtree.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * Returns null when no popup is attached, which lets the dial test confirm the dialog closed.
     */
    private BasePopupView popup() {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof BasePopupView) return (BasePopupView) decor.getChildAt(i);
        }
        return null;
    }

    /**
     * Pops the oldest recorded start, or null when none is left, so each call sees a given intent
     * only once.
     */
    private Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    /** The profile tab logged out asks for a login; after it the profile shows the info at once. */
    @Test
    public void loginFromProfileTabShowsInfo() throws Exception {
        startMain("");
        clickTab(1);
        // Opening the profile tab while logged out starts the login screen for a result.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        // Fragment starts encode the fragment's index in the upper bits of the request code, so
        // only the low 16 bits hold the fragment's own code.
        assertEquals(MySelfFragment.GO_LOGIN_REQUEST_CODE, forResult.requestCode & 0xffff); // from the fragment
        Intent login = forResult.intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        assertEquals("", text(R.id.tv_identify)); // logged out: nothing fetched

        // The captured intent starts a real login screen.
        LoginActivity loginActivity = start(LoginActivity.class, login);
        ((EditText) loginActivity.findViewById(R.id.editTextAccount)).setText("13800000001");
        ((EditText) loginActivity.findViewById(R.id.editTextPassword)).setText("123456");
        click(loginActivity.findViewById(R.id.textViewLogin));
        MallTestSupport.waitUntil(loginActivity::isFinishing);
        // Hands the login result back to main, which triggers the profile to load.
        shadowOf(main).receiveResult(login, shadowOf(loginActivity).getResultCode(), shadowOf(loginActivity).getResultIntent());
        MallTestSupport.waitUntil(() -> text(R.id.tv_identify).equals("张小花"));
    }

    /** The profile shows the server's info (also after a login on another screen); after logging out a success without data shows the logged-out profile. */
    @Test
    public void profileShowsInfoThenLoggedOutProfile() throws Exception {
        startMain("");
        // userId is stored after main exists, as a login on another screen would. Opening the tab
        // still loads the info.
        SPUtil.putStringForDefault("userId", "1"); // logged in from the home page's add to cart
        clickTab(1);
        MallTestSupport.waitUntil(() -> !text(R.id.tv_identify).isEmpty());
        UserInfoBean info = serverInfo();
        assertEquals(info.user_name, text(R.id.tv_identify));
        assertEquals("¥" + info.user_money, text(R.id.tv_balance));
        assertEquals(info.maybe, text(R.id.tv_no_earnings));
        assertEquals(info.wait, text(R.id.tv_month_earnings));
        assertTrue(texts(main.findViewById(R.id.arrRedPacket)).contains(info.getRedPacketInfo()));
        ImageView avatar = main.findViewById(R.id.iv_avatar); // no avatar: the placeholder shows
        // getCreatedFromResId confirms the placeholder drawable is showing.
        assertEquals(R.drawable.icon_myself_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());

        // The recorded intent from the settings entry starts a real SetActivity.
        SetActivity set = start(SetActivity.class, nextStartedOf(R.id.tv_setting));
        click(set.findViewById(R.id.tv_logout));
        // Logging out clears userId and closes the settings screen.
        assertEquals("", SPUtil.getStringForDefault("userId"));
        assertTrue(set.isFinishing());

        // Leaving and reopening the tab loads again; logged out, the name clears and the earnings
        // show 0.00.
        clickTab(0);
        clickTab(1);
        MallTestSupport.waitUntil(() -> text(R.id.tv_identify).isEmpty());
        assertEquals("0.00", text(R.id.tv_no_earnings));
        assertEquals("0.00", text(R.id.tv_month_earnings));
        assertEquals("", text(R.id.tv_balance));
        assertFalse(texts(main.findViewById(R.id.arrRedPacket)).contains(info.getRedPacketInfo()));
    }

    /**
     * Returns null when the click started nothing, so a caller reading getComponent would fail
     * there.
     */
    private Intent nextStartedOf(int id) {
        click(id);
        return nextStarted();
    }

    /** 客服电话 shows the server's number; 确认呼叫 dials it. */
    @Test
    public void servicePhoneDialogDials() throws Exception {
        showProfileOf("1");
        // The number comes from the server so the dialog's text can be compared with it.
        String tel = api.getLinkPhone(RequestParamsUtil.getDefaultRequestBean()).blockingFirst().getData().tel;
        click(R.id.arrLinkMe);
        // The dialog appears only after the phone answer, hence the poll.
        MallTestSupport.waitUntil(() -> popup() != null);
        assertTrue(texts(popup()).contains(tel));
        popup().findViewById(R.id.tv_confirm).performClick();
        Intent dial = nextStarted();
        // Confirm starts a dial intent, not a call, with a tel: URI, and closes the dialog.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + tel, dial.getDataString());
        assertNull(popup());
    }

    /** 复制 and 邀请 do nothing before the info loads; then 复制 copies the invite code; 说明 explains. */
    @Test
    public void copyInviteCodeAndExplain() throws Exception {
        // The profile tab is never opened here, so no info is loaded.
        startMain("1");
        ClipboardManager clipboard = (ClipboardManager) main.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        click(R.id.tv_copy);
        click(R.id.tv_invite);
        assertFalse(clipboard.hasPrimaryClip());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Before the info loads, copy and invite give no clip, no toast and no started screen.
        assertNull(nextStarted());

        clickTab(1);
        MallTestSupport.waitUntil(() -> !text(R.id.tv_identify).isEmpty());
        click(R.id.tv_copy);
        // Once loaded, copy puts the server's invite code on the clipboard.
        assertEquals(serverInfo().invite_code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        click(R.id.iv_query);
        // The query icon opens a popup holding the explanation string.
        assertTrue(texts(popup()).contains(main.getString(R.string.myself_earnings_explain)));
    }

    /** 隐私协议 / 服务协议 open the web screen on the server's article pages. */
    @Test
    public void agreementsOpenServedPages() throws Exception {
        startMain("");
        int[] ids = {R.id.arrPrivacyPolicy, R.id.arrServiceAgreement};
        String[] titles = {"隐私协议", "服务协议"};
        for (int i = 0; i < 2; i++) {
            Intent intent = nextStartedOf(ids[i]);
            String url = intent.getStringExtra("url");
            // Each URL is built on the H5Main base, with article_id 48 - i: 48 for the privacy
            // policy and 47 for the service agreement.
            assertEquals(main.getString(R.string.H5Main) + "h5spc/article.php?cat_id=-1&article_id=" + (48 - i), url);
            AppWebViewActivity web = start(AppWebViewActivity.class, intent);
            // The web screen loads exactly the passed URL.
            assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            // A separate HTTP fetch confirms the served page contains its title.
            String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
            assertTrue(page.contains(titles[i]));
        }
    }

    /** Each entry opens its screen with its extras. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        showProfileOf("1");
        // Each entry pairs a view id with the screen its click should start.
        Object[][] entries = {{R.id.tv_setting, SetActivity.class}, {R.id.arr_receive_address, AddressManagerActivity.class},
                {R.id.rl_info, UserInfoActivity.class}, {R.id.tv_earnings, EarningsActivity.class},
                {R.id.tv_fans, FansActivity.class}, {R.id.arrRedPacket, MineRedPacketActivity.class},
                {R.id.rl_balance, UserRedPacketActivity.class}, {R.id.arrInvoiceManager, UserInvoiceManagerActivity.class},
                {R.id.tv_other_order, PromotionOrderListActivity.class}};
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), nextStartedOf((Integer) e[0]).getComponent().getClassName());
        }
        int[] orders = {R.id.tv_order_all, R.id.tv_order_dfk, R.id.tv_order_dfh, R.id.tv_order_dsh, R.id.tv_order_finish};
        for (int i = 0; i < orders.length; i++) {
            Intent intent = nextStartedOf(orders[i]);
            assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
            // The five order entries pass tab indexes 0 to 4 as "int_bundle". The -1 default makes
            // a missing extra fail the check.
            assertEquals(i, intent.getIntExtra("int_bundle", -1));
        }
        Intent invite = nextStartedOf(R.id.tv_invite);
        MineInviteLinkActivity inviteActivity = start(MineInviteLinkActivity.class, invite);
        // The invite screen shows the server's invite code.
        assertEquals(serverInfo().invite_code, ((TextView) inviteActivity.findViewById(R.id.tv_invite_link_code)).getText().toString());
    }

    /** The simple screens show the logged-in user's data from the server. */
    @Test
    public void screensShowUsersData() throws Exception {
        // The user is set directly, without MainActivity, since each screen here is started on its
        // own.
        SPUtil.putStringForDefault("userId", "1");
        java.util.HashMap<String, String> p = RequestParamsUtil.getDefaultRequestBean();
        // Each list screen must show as many rows as the server returns for the same request.
        assertListed(FansActivity.class, api.getFansList(p).blockingFirst().getData().size());
        assertListed(AddressManagerActivity.class, api.getAddressList(p).blockingFirst().getData().size());
        assertListed(UserInvoiceManagerActivity.class, api.getInvoiceList(p).blockingFirst().getData().size());
        // Page 1 is added only for the promotion-order call, whose data wraps its rows in list.
        p.put("page", "1");
        assertListed(PromotionOrderListActivity.class, api.getPromotionOrderList(p).blockingFirst().getData().list.size());

        UserInfoBean info = serverInfo();
        UserInfoActivity userInfo = start(UserInfoActivity.class, null);
        // The decor view's text is searched so the check doesn't depend on which view holds the
        // name.
        MallTestSupport.waitUntil(() -> texts(userInfo.getWindow().getDecorView()).contains(info.user_name));
        UserRedPacketActivity balance = start(UserRedPacketActivity.class, null);
        MallTestSupport.waitUntil(() -> texts(balance.getWindow().getDecorView()).contains("¥" + info.user_money));

        SPUtil.putStringForDefault("userId", "2"); // no fans
        FansActivity none = start(FansActivity.class, null);
        // User 2 gets the empty-list text instead of rows.
        MallTestSupport.waitUntil(() -> texts(none.getWindow().getDecorView()).contains("暂无粉丝"));
    }

    private void assertListed(Class<? extends Activity> cls, int count) throws Exception {
        // A server count of zero is rejected, so a screen that loads nothing can't pass by
        // matching zero.
        assertTrue(count > 0);
        Activity a = start(cls, null);
        RecyclerView list = ((CustomRefreshView) a.findViewById(R.id.recyclerView)).getRecyclerView();
        MallTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == count);
    }

    /** A field of Glide's request for the avatar (the image it loads, its transformation). */
    private Object avatarRequest(String field) throws Exception {
        // Glide keeps its request in the avatar view's tag, and reflection reads a private field
        // of that request.
        Object request = main.findViewById(R.id.iv_avatar).getTag();
        Field f = request.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(request);
    }

    /** An avatar URL is shown and kept in the cached info; an empty one fetches the info again. */
    @Test
    public void avatarEvent() throws Exception {
        showProfileOf("1");
        String url = main.getString(R.string.H5Main) + "img/new.png";
        // Posting a non-empty URL updates the cached info's other field and starts a Glide load of
        // that URL with a rounded transformation.
        BusManager.getBus().post(new UpdateAvatarEvent(url));
        MySelfFragment fragment = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof MySelfFragment) fragment = (MySelfFragment) f;
        Field cached = MySelfFragment.class.getDeclaredField("mUserInfoBean");
        cached.setAccessible(true);
        assertEquals(url, ((UserInfoBean) cached.get(fragment)).other);
        assertEquals(url, avatarRequest("model"));
        assertTrue(((Transformation<?>) avatarRequest("transformation")).getId().startsWith("RoundedTransformation"));

        ((TextView) main.findViewById(R.id.tv_identify)).setText("");
        // The name is cleared by hand first, so waiting for it to return proves that an empty URL
        // fetched the info again.
        BusManager.getBus().post(new UpdateAvatarEvent(""));
        MallTestSupport.waitUntil(() -> text(R.id.tv_identify).equals("张小花"));
    }
}
