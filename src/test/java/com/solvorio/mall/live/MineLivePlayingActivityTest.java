/*
 * Robolectric tests of the live room activity against the local mall server, which is started
 * before each test. Rooms are opened through open, which records each controller so that tearDown
 * can end every activity a test created, including the two chat clients. openLive waits until the
 * host name and cart count from the server appear. List rows, including those in popups, are read
 * by creating and binding a holder directly instead of relying on laid-out views.
 */
package com.solvorio.mall.live;

import static com.solvorio.mall.MallTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvorio.mall.MallTestSupport;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.LiveChatAdapter;
import com.solvorio.mall.adapter.viewholder.LiveChatViewHolder;
import com.solvorio.mall.adapter.viewholder.LiveRecommendProductPop2ViewHolder;
import com.solvorio.mall.adapter.viewholder.LiveReportReasonViewHolder;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.retrofit.iservice.ApiService;
import com.solvorio.mall.model.retrofit.net.Api;
import com.solvorio.mall.ui.activity.LoginActivity;
import com.solvorio.mall.ui.activity.MineLivePlayingActivity;
import com.solvorio.mall.ui.activity.ProductListActivity;
import com.solvorio.mall.ui.activity.ShopCarActivity;
import com.solvorio.mall.utils.RequestParamsUtil;
import com.solvorio.mall.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The live room, started as the system starts it, against the mall server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineLivePlayingActivityTest {

    /**
     * Every controller opened during a test, kept so that tearDown can end each one. A single test
     * may open several rooms.
     */
    private final List<ActivityController<MineLivePlayingActivity>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        MallTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs each room through the rest of its lifecycle, so no activity from one test keeps
        // running into the next.
        for (ActivityController<MineLivePlayingActivity> c : controllers) c.pause().stop().destroy();
    }

    /** Starts the room as the system does: with the room id, and the live id when given. */
    private MineLivePlayingActivity open(String roomId, String liveId) {
        // A null liveId is still put as an extra, so the room must work with the room id alone.
        Intent intent = new Intent().putExtra("room_id", roomId).putExtra("live_id", liveId);
        // setup runs create through resume and makes the window visible, as when the system
        // launches the activity.
        ActivityController<MineLivePlayingActivity> c = Robolectric.buildActivity(MineLivePlayingActivity.class, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private MineLivePlayingActivity openLive(String liveId) throws Exception {
        final MineLivePlayingActivity a = open("1001", liveId);
        // Room 1001's detail has loaded once both the host name and the cart count of 6 are shown.
        waitUntil(() -> text(a, R.id.textViewUserName).equals("主播小美") && text(a, R.id.textViewCartCount).equals("6"));
        return a;
    }

    private static String text(MineLivePlayingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(MineLivePlayingActivity a, int id) {
        a.findViewById(id).performClick();
        // Runs the posted main-thread work, so the click's effects, such as a popup or a started
        // activity, can be observed.
        ShadowLooper.idleMainLooper();
    }

    /** Binds row position of the adapter of the RecyclerView id (in the activity or a popup over it). */
    private static RecyclerView.ViewHolder row(MineLivePlayingActivity a, int listId, int position) {
        RecyclerView list = a.getWindow().getDecorView().findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a fresh holder gives the views for any position, whether or not the
        // list has laid that row out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String lastChat(MineLivePlayingActivity a) {
        RecyclerView list = a.findViewById(R.id.recyclerViewChatList);
        // The last position holds the newest chat line, read from a freshly bound holder at count
        // - 1.
        return ((LiveChatViewHolder) row(a, R.id.recyclerViewChatList, list.getAdapter().getItemCount() - 1)).textViewChatContent.getText().toString();
    }

    /**
     * Room 1001 with live id 2001: after loading, the progress dialog should be closed, the room
     * code shown, the player playing, and both the loading and error overlays gone.
     */
    @Test
    public void liveRoomChecksStateAndLoadsDetail() throws Exception {
        MineLivePlayingActivity a = openLive("2001");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertEquals("房间号: 1001", text(a, R.id.textViewLiveCode));
        assertTrue(((com.pili.pldroid.player.widget.PLVideoView) a.findViewById(R.id.minePLVideoView)).isPlaying());
        assertEquals(View.GONE, a.findViewById(R.id.relVideoLoading).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.relLivingError).getVisibility());
    }

    @Test
    public void roomNotLiveOrUnknownShowsErrorPageThatCloses() throws Exception {
        // Room 1002 should answer as ended, and room 9999 is expected to show 直播间不存在. Both show
        // the error page with a hint, and either close control finishes the activity.
        final MineLivePlayingActivity ended = open("1002", null);
        waitUntil(() -> ended.findViewById(R.id.relLivingError).getVisibility() == View.VISIBLE);
        assertEquals("直播已结束", text(ended, R.id.textViewUserErrorHint));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(ended, R.id.imageViewBackError);
        assertTrue(ended.isFinishing());

        // The unknown room is closed through the bottom option of the error page instead of the
        // back image.
        final MineLivePlayingActivity unknown = open("9999", null);
        waitUntil(() -> text(unknown, R.id.textViewUserErrorHint).equals("直播间不存在"));
        click(unknown, R.id.textViewOptionBottom);
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void chatShowsHistoryAndMessagesOfEveryClient() throws Exception {
        // Two rooms on the same room id act as two clients, so a message sent from one should
        // reach both chat lists.
        final MineLivePlayingActivity a = openLive(null);
        final MineLivePlayingActivity b = openLive(null);
        // Sending starts only after both rooms have enabled their comment button.
        waitUntil(() -> a.findViewById(R.id.textViewAddComment).isEnabled() && b.findViewById(R.id.textViewAddComment).isEnabled());
        final RecyclerView chatA = a.findViewById(R.id.recyclerViewChatList);
        final RecyclerView chatB = b.findViewById(R.id.recyclerViewChatList);
        final int history = chatA.getAdapter().getItemCount();
        // The server should supply at least three history lines before anything is sent.
        assertTrue(history >= 3);
        assertTrue(chatA.getAdapter() instanceof LiveChatAdapter);

        // empty comment
        click(a, R.id.textViewAddComment);
        EditText editText = a.getWindow().getDecorView().findViewById(R.id.editTextComment);
        // Sending empty input shows a toast instead of posting.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        editText.setText("主播晚上好");
        editText.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Both lists growing by exactly one shows that the message went through the server to
        // every client, the sender included.
        waitUntil(() -> chatA.getAdapter().getItemCount() == history + 1 && chatB.getAdapter().getItemCount() == history + 1);
        // While logged out, the sender appears as 游客 in front of the text.
        assertEquals("游客：主播晚上好", lastChat(a));
        assertEquals("游客：主播晚上好", lastChat(b));

        click(a, R.id.textViewClose);
        assertTrue(a.isFinishing());
    }

    @Test
    public void productsPopupAddsToCartAndOpensGoods() throws Exception {
        final MineLivePlayingActivity a = openLive(null);
        // the product card: the product marked to show
        assertEquals(View.VISIBLE, a.findViewById(R.id.relProduct).getVisibility());
        assertEquals("Swisse维生素C", text(a, R.id.textViewProductTitle));
        click(a, R.id.relProduct);
        // The card opens the product list with goodId 129, the id of the product marked to show.
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("129", goods.getStringExtra("goodId"));
        click(a, R.id.imgCloseProduct);
        assertEquals(View.GONE, a.findViewById(R.id.relProduct).getVisibility());

        click(a, R.id.imgViewShopCar);
        RecyclerView list = a.getWindow().getDecorView().findViewById(R.id.recyclerViewRecommendProduct);
        // Six recommended products, and row 3's buy button is expected to be disabled.
        assertEquals(6, list.getAdapter().getItemCount());
        assertFalse(((LiveRecommendProductPop2ViewHolder) row(a, R.id.recyclerViewRecommendProduct, 3)).textViewBuy.isEnabled());

        // logged out: login first
        ((LiveRecommendProductPop2ViewHolder) row(a, R.id.recyclerViewRecommendProduct, 0)).textViewAddShopCar.performClick();
        // With no stored userId, add-to-cart sends the user to login instead of calling the
        // server.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Storing a userId logs the test in. RequestParamsUtil then adds it as user_id to every
        // request, cartTotal's included.
        SPUtil.putStringForDefault("userId", "2");
        final ApiService api = Api.getInstance().buildService(ApiService.class);
        int before = cartTotal(api);
        ((LiveRecommendProductPop2ViewHolder) row(a, R.id.recyclerViewRecommendProduct, 0)).textViewAddShopCar.performClick();
        waitUntil(() -> "加入购物车成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The cart total, read straight from the server, must grow by exactly one after the add.
        assertEquals(before + 1, cartTotal(api));

        ((LiveRecommendProductPop2ViewHolder) row(a, R.id.recyclerViewRecommendProduct, 0)).textViewBuy.performClick();
        // Buy on row 0 opens that product, id 101.
        assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("goodId"));

        click(a, R.id.imgPayingOption);
        assertEquals(ShopCarActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fetches the cart synchronously on the test thread with blockingFirst, using the default
     * parameters, so the request carries the stored userId.
     */
    private static int cartTotal(ApiService api) {
        BaseBean<ProductListBean> cart = api.getShopCarList(RequestParamsUtil.getDefaultRequestBean()).blockingFirst();
        return cart.data.total;
    }

    /**
     * The report popup loads six reasons. Submitting with none picked shows a prompt, and after
     * reason 3 is picked the submit should reach the server and toast success.
     */
    @Test
    public void reportNeedsAReasonAndReachesServer() throws Exception {
        final MineLivePlayingActivity a = openLive(null);
        click(a, R.id.imgReport);
        waitUntil(() -> {
            RecyclerView reasons = a.getWindow().getDecorView().findViewById(R.id.recyclerViewReportReason);
            return reasons != null && reasons.getAdapter().getItemCount() == 6;
        });
        click(a, R.id.textViewReportSubmit);
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());

        ((LiveReportReasonViewHolder) row(a, R.id.recyclerViewReportReason, 3)).textViewReason.performClick();
        // A freshly bound row 3 shows as selected, so the pick is kept in the adapter's data and
        // not only in the clicked view.
        assertTrue(((LiveReportReasonViewHolder) row(a, R.id.recyclerViewReportReason, 3)).textViewReason.isSelected());
        click(a, R.id.textViewReportSubmit);
        waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Share should start a chooser that wraps an ACTION_SEND, with the room title as subject and a
     * text ending in the room's h5 link.
     */
    @Test
    public void shareSendsTitleAndUrlThroughChooser() throws Exception {
        MineLivePlayingActivity a = openLive(null);
        click(a, R.id.imgShareLiveLink);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("小美日韩好物直播", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("h5spc/live.php?room_id=1001"));
    }
}
