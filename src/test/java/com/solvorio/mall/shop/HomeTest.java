/*
 * Robolectric tests that drive MainActivity's home page against a local HTTP server started before
 * each test. They cover the tab bar, the region list on the left, the goods grid with its sort bar
 * and size popup, paging and pull-to-refresh, the error view when no network is active, the search
 * box, add-to-cart and the profile tab's login request. start() builds the activity and stores the
 * home fragment, its view and its goods list in fields that each test reads after it; open() also
 * waits for the first goods. Waiting and list reading come from Shop: until() runs the main looper
 * in 50 ms steps until a condition holds, and names() binds every adapter row, so rows off screen
 * count too.
 */
package com.solvorio.mall.shop;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.solvorio.mall.MallTestSupport;
import com.solvorio.mall.R;
import com.solvorio.mall.model.bean.ProductItemBean;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.ui.activity.LoginActivity;
import com.solvorio.mall.ui.activity.MainActivity;
import com.solvorio.mall.ui.activity.ProductListActivity;
import com.solvorio.mall.ui.fragment.HomeFragment;
import com.solvorio.mall.ui.fragment.MySelfFragment;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.solvorio.mall.shop.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start and the home page, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The first six names, in order, that the home page shows for the region selected on launch
     * with no sort chosen; several tests compare the first page against them.
     */
    private static final List<String> JAPAN_P1 = Arrays.asList("花王牙膏", "资生堂面膜", "花王婴儿爽身粉", "资生堂护手霜", "花王洗衣液", "资生堂眼霜");
    private MainActivity main;
    private HomeFragment frag;
    private View home;
    private RecyclerView rv;

    @Before
    public void setUp() {
        // The home fragment requests goods as soon as it starts, so the server must be up before
        // any activity is built.
        MallTestSupport.startServer();
    }

    private void start() throws Exception {
        // setup() runs create, start, resume and makes the activity visible, so the fragments'
        // views exist; the idle() after it lets posted callbacks and the first layout run.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The cast throws ClassCastException if any other fragment is added ahead of the home
        // page.
        frag = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0); // the pager's first page
        home = frag.getView();
        rv = home.findViewById(R.id.recyclerView);
    }

    /** start(), then the first goods. */
    private void open() throws Exception {
        start();
        // Six is the size of one home page (see the 6 + 6 + 6 + 2 paging below), so this waits for
        // the first response to be bound.
        until(() -> names(rv).size() >= 6);
    }

    private View channel(int id) { // the sort bar, scrolled back into view
        // The sort bar is the list's first row, so once the list has scrolled down its view is off
        // screen and findViewById on the list would return null; scrolling to 0 and idling lays it
        // out again.
        rv.scrollToPosition(0);
        idle();
        return rv.findViewById(id);
    }

    /**
     * The last sub-adapter of the DelegateAdapter is the goods grid; its
     * StaggeredGridLayoutHelper's lane is 2 in grid mode and 1 in list mode, as the toggle test
     * asserts.
     */
    private int lane() {
        DelegateAdapter delegate = (DelegateAdapter) rv.getAdapter();
        return ((StaggeredGridLayoutHelper) delegate.findAdapterByIndex(delegate.getAdaptersCount() - 1).onCreateLayoutHelper()).getLane();
    }

    @Test
    public void launcherShowsTabsAndHomePage() throws Exception {
        open();
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals("首页", tabs.getTitleView(0).getText().toString());
        assertEquals("我的", tabs.getTitleView(1).getText().toString());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView left = home.findViewById(R.id.recyclerViewLeftCategory);
        // Three regions come back; the first row's underline marks the region selected on launch.
        assertEquals(3, left.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, left.getChildAt(0).findViewById(R.id.viewLine).getVisibility());
        assertEquals(3, ((DelegateAdapter) rv.getAdapter()).getAdaptersCount()); // sort bar, banner, grid
        assertEquals(JAPAN_P1, names(rv).subList(0, 6));
        // The goods start as a two-column grid.
        assertEquals(2, lane());
    }

    @Test
    public void noConnectionShowsErrorThenRetryAndPullReload() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back later; setting null before start()
        // makes the first request meet no connection.
        NetworkInfo on = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        // With no connection the first load fails and the error view covers the list.
        assertEquals(View.VISIBLE, home.findViewById(R.id.viewError).getVisibility());
        home.findViewById(R.id.textViewFilter).performClick(); // no goods to switch yet
        // A retry while still offline only shows the toast and leaves the error view up.
        home.findViewById(R.id.textViewRefreshTry).performClick();
        assertEquals("网络链接异常,请稍后重试", ShadowToast.getTextOfLatestToast());
        // Putting the saved NetworkInfo back lets the next retry reach the server.
        shadowOf(cm).setActiveNetworkInfo(on);
        idle(); // ButterKnife takes the next click after a main-loop turn
        home.findViewById(R.id.textViewRefreshTry).performClick();
        until(() -> names(rv).size() >= 6);
        assertEquals(View.GONE, home.findViewById(R.id.viewError).getVisibility());
        assertEquals(JAPAN_P1, names(rv).subList(0, 6));
        // page to the end (20 goods: 6 + 6 + 6 + a short page of 2), then pull to refresh
        until(() -> toEnd(rv) && names(rv).size() == 20);
        // 22 rows are the 20 goods plus one row each for the sort bar and banner; a loading footer
        // after the short page would make 23.
        assertEquals(22, rv.getAdapter().getItemCount()); // no loading row after the short page
        // onRefresh is called directly, as the pull gesture would, and the spinner must be on
        // before any answer arrives.
        frag.onRefresh();
        assertTrue(((SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        // 12 names in 15 rows (12 goods, sort bar, banner and one loading row) show the list
        // restarted at page 1 and has loaded page 2, which was full, so a footer follows it.
        until(() -> names(rv).size() == 12 && rv.getAdapter().getItemCount() == 15); // page 1 again, then page 2
    }

    @Test
    public void regionPickStaysAndPagesStayOnIt() throws Exception {
        open();
        channel(R.id.linFilterPrice).performClick(); // a sort that the pick clears
        // 花王牙膏 (29.90) leads only under the price sort, so this proves the sort took effect before
        // the region is picked.
        until(() -> "花王牙膏".equals(names(rv).get(0)));
        RecyclerView left = home.findViewById(R.id.recyclerViewLeftCategory);
        // Row 1 of the left list is the second region; the pick also drops the price sort.
        left.getChildAt(1).performClick();
        until(() -> "雪花秀洁面膏".equals(names(rv).get(0))); // 韩国, newest first again
        // 14 goods in all; paging to the end checks that every later page keeps the region, since
        // goods of any other region would fail the name check below.
        until(() -> toEnd(rv) && names(rv).size() == 14);
        for (String name : names(rv)) assertTrue(name, name.startsWith("雪花秀") || name.startsWith("爱茉莉"));
        // Only the picked row keeps the underline.
        assertEquals(View.GONE, left.getChildAt(0).findViewById(R.id.viewLine).getVisibility());
        assertEquals(View.VISIBLE, left.getChildAt(1).findViewById(R.id.viewLine).getVisibility());
    }

    @Test
    public void priceAndSalesSortToggle() throws Exception {
        open();
        channel(R.id.linFilterPrice).performClick();
        until(() -> "花王牙膏".equals(names(rv).get(0))); // 29.90 ascending
        // A second tap on the same bar flips the order to descending.
        channel(R.id.linFilterPrice).performClick();
        until(() -> "花王婴儿湿巾".equals(names(rv).get(0))); // 459.90 descending
        // Switching to sales starts ascending, so the fewest sales lead.
        channel(R.id.lineFilterSale).performClick();
        until(() -> "资生堂红腰子精华".equals(names(rv).get(0))); // fewest sales first
        channel(R.id.lineFilterSale).performClick();
        // The second sales tap puts the most sales first.
        until(() -> "花王洗衣液".equals(names(rv).get(0)));
    }

    @Test
    public void sizePopupFiltersResetsAndSkipsTheActiveChoice() throws Exception {
        open();
        // The refresh spinner tells whether a choice in the size popup sent a new request.
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        // The popup's views are not under the fragment's view, so they are looked up from the
        // activity window's decor view.
        View decor = main.getWindow().getDecorView();
        channel(R.id.linFilterPrice).performClick();
        until(() -> "花王牙膏".equals(names(rv).get(0)));
        channel(R.id.textViewFilterSize).performClick();
        // idle() lets the popup lay out before its buttons are clicked.
        idle();
        decor.findViewById(R.id.textViewSure).performClick(); // no size chosen: the sort stays for later pages
        until(() -> toEnd(rv) && names(rv).size() == 20);
        // Rising prices over all 20 goods show every later page kept the ascending price sort.
        assertTrue(pricesRise(rv));
        channel(R.id.textViewFilterSize).performClick();
        idle();
        RecyclerView sizes = decor.findViewById(R.id.recyclerViewSize);
        // Four weight ranges are offered; the row, the text's parent, holds the click listener, so
        // the row is clicked.
        assertEquals(4, sizes.getAdapter().getItemCount());
        ((View) byText(sizes, "200g以下").getParent()).performClick();
        // Confirming a range reloads from page 1; the nine goods under 200 g fill more than one
        // page of six, hence toEnd.
        decor.findViewById(R.id.textViewSure).performClick();
        until(() -> toEnd(rv) && names(rv).equals(Arrays.asList("花王牙膏", "花王婴儿爽身粉", "资生堂护手霜", "资生堂眼霜",
                "资生堂化妆水", "资生堂口红", "资生堂粉底液", "资生堂睫毛膏", "资生堂防晒霜")));
        channel(R.id.textViewFilterSize).performClick();
        idle();
        decor.findViewById(R.id.textViewSure).performClick(); // the active range again: nothing is sent
        // No spinner right after the tap shows no request went out for the range already active.
        assertFalse(swipe.isRefreshing());
        channel(R.id.textViewFilterSize).performClick();
        idle();
        // Reset clears the range and reloads at once, so the spinner is on before any answer.
        decor.findViewById(R.id.textViewRest).performClick();
        assertTrue(swipe.isRefreshing());
        // The first six match the launch page again.
        until(() -> names(rv).size() >= 6 && names(rv).subList(0, 6).equals(JAPAN_P1));
    }

    @Test
    public void gridListToggleAndBackToTop() throws Exception {
        open();
        // The first tap switches to a one-column list, the second back to two columns.
        home.findViewById(R.id.textViewFilter).performClick();
        assertEquals(1, lane());
        home.findViewById(R.id.textViewFilter).performClick();
        assertEquals(2, lane());
        VirtualLayoutManager lm = (VirtualLayoutManager) rv.getLayoutManager();
        View top = home.findViewById(R.id.imgViewBackTop);
        until(() -> { // a user's swipes; pages load as the end nears
            rv.scrollBy(0, 200);
            // The button must show exactly when the last visible position reaches 20; checking
            // after every 200 px step catches it showing early or late.
            assertEquals(lm.findLastVisibleItemPosition() >= 20, top.isShown());
            return top.isShown();
        });
        // idle() lets the scroll to the top run, after which the button must be gone.
        top.performClick();
        idle();
        assertEquals(0, lm.findFirstVisibleItemPosition());
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void addToCartLoggedOutThenLoggedIn() throws Exception {
        open();
        // Row 2 is the first goods row, after the sort bar and banner; logged out, its add button
        // asks for login instead of adding.
        addButton(rv, 2).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A fragment's request goes out with the fragment's index in the upper 16 bits of the
        // request code, so the mask leaves the code the fragment passed.
        assertEquals(1000, login.requestCode & 0xffff);

        // login() only writes userId to shared preferences, which the next add reads.
        login("3");
        addButton(rv, 2).performClick(); // 花王牙膏
        until(() -> "加入购物车成功！".equals(ShadowToast.getTextOfLatestToast()));
        // MainActivity receives AddCarEvent and stores the count of the server's cart
        until(() -> !SPUtil.getStringForDefault("shopCarCount").isEmpty());
        // blockingFirst reads the cart from the API on this thread, so the stored count can be
        // compared with the server's own total.
        ProductListBean cart = Api.getInstance().buildService(ApiService.class).getShopCarList(RequestParamsUtil.getDefaultRequestBean()).blockingFirst().data;
        assertEquals(String.valueOf(cart.total), SPUtil.getStringForDefault("shopCarCount"));
        boolean found = false;
        // 137 is the goods id the test expects for the goods added from row 2.
        for (ProductItemBean item : cart.list) found |= "137".equals(item.goods_id);
        assertTrue(found);
    }

    @Test
    public void searchBoxOpensProductListWithSearchBar() throws Exception {
        start();
        home.findViewById(R.id.relSearch).performClick();
        // getNextStartedActivity returns the intent startActivity recorded, without launching the
        // activity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("targetPage", 0)); // the search bar's page (shown: ProductListTest)
    }

    @Test
    public void profileTabAsksForLoginFromTheProfileAfterARotation() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get(); // the pager keeps the restored fragments
        // Child 0 of the tab layout is its row of tabs and child 1 of that row is the second tab,
        // 我的, which switches the pager to page 1.
        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // No user is stored, so the profile page asks for login at once, from the fragment
        // restored in the recreated activity.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Masked as in the cart test; the code must be the profile fragment's own constant.
        assertEquals(MySelfFragment.GO_LOGIN_REQUEST_CODE, login.requestCode & 0xffff);
    }
}
