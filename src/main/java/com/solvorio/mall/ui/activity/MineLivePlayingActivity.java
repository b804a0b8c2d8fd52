/*
 * Runs a live room screen as a chain of answers: initAction asks the presenter for the room state,
 * a success asks for the room details, and the details start the player, load the chat history and
 * the anchor's recommended products, and open the chat socket. The socket's init message supplies
 * clientId, which is then used to join the chat room, to send comments and to leave it; say
 * messages are appended to the chat list on the main thread. Adding to cart and checking out send
 * a logged-out user, one whose stored userId is empty, to LoginActivity first, and reporting asks
 * for the reasons before it shows its pop. onDestroy closes the socket and stops playback.
 */
package com.solvorio.mall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.solvorio.mall.R;
import com.solvorio.mall.adapter.LiveChatAdapter;
import com.solvorio.mall.adapter.LiveRecommendProductPop2Adapter;
import com.solvorio.mall.adapter.LiveReportReasonListAdapter;
import com.solvorio.mall.base.BaseRxDisposableActivity;
import com.solvorio.mall.contract.MineLivePlayingContract;
import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.CommentBean;
import com.solvorio.mall.model.bean.LiveDetailData;
import com.solvorio.mall.model.bean.LiveHistoryCommentData;
import com.solvorio.mall.model.bean.ProductItemBean;
import com.solvorio.mall.model.bean.ProductListBean;
import com.solvorio.mall.model.bean.ReportLiveReasonBean;
import com.solvorio.mall.model.rxbus.BusManager;
import com.solvorio.mall.model.rxbus.event.AddCarEvent;
import com.solvorio.mall.presenter.MineLivePlayingPresenter;
import com.solvorio.mall.ui.view.LiveAddCommentPop;
import com.solvorio.mall.ui.view.LiveRecommendProductPop;
import com.solvorio.mall.ui.view.LiveReportPop;
import com.solvorio.mall.utils.ImageUtil;
import com.solvorio.mall.utils.OnItemOptionClick;
import com.solvorio.mall.utils.SPUtil;
import com.solvorio.mall.utils.StringUtils;
import com.solvorio.mall.utils.ToastUitls;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The live room: checks the room's state, then plays the stream, shows the chat (history and the
 * chat socket), the anchor's recommended products, reporting and sharing. Started with the
 * "room_id" (and "live_id") extras; the fields are bound by MineLivePlayingActivity_ViewBinding.
 */
public class MineLivePlayingActivity extends BaseRxDisposableActivity<MineLivePlayingActivity, MineLivePlayingPresenter> implements MineLivePlayingContract.IMineLivePlaying, View.OnClickListener {

    RecyclerView recyclerViewChatList;
    ImageView imgUserPic;
    TextView textViewUserName;
    TextView textViewRoomPeoples;
    TextView textViewLiveCode;
    ImageView imgProductPic;
    TextView textViewProductTitle;
    ImageView imgCloseProduct;
    RelativeLayout relProduct;
    ImageView imgViewShopCar;
    TextView textViewCartCount;
    RelativeLayout relBottomOption;
    ImageView imgShareLiveLink;
    TextView textViewClose;
    TextView textViewAddComment;
    PLVideoView minePLVideoView;
    ImageView imgPayingOption;
    RelativeLayout relLivingError;
    ImageView imgPageBackground;
    ImageView imageViewBackError;
    TextView textViewTitleError;
    ImageView imgUserPicError;
    TextView textViewUserNickName;
    TextView textViewUserNumber;
    TextView textViewOptionBottom;
    RelativeLayout relVideoLoading;
    RelativeLayout relVideo;
    TextView textViewUserErrorHint;
    ContentLoadingProgressBar progressBarVideo;
    TextView textViewProductPrice;

    /**
     * From the room_id extra; every presenter call in this screen that names the room passes it.
     */
    private String roomId;
    /**
     * May be empty when the intent has no live_id; onLiveDetailDataSuccess then fills it from the
     * room details, before the history, chat join, comment and report calls use it.
     */
    private String liveId;

    /**
     * 直播间详情
     */
    private LiveDetailData liveDetailData;

    /**
     * 聊天连接及其客户端ID
     */
    private WebSocket webSocket;
    /**
     * Null until the socket's init message arrives; leaving the room is skipped while it is still
     * null.
     */
    private String clientId;

    private LiveChatAdapter liveChatAdapter;

    /**
     * 主播推荐商品及当前展示的商品
     */
    private LiveRecommendProductPop2Adapter recommendProductAdapter;
    /**
     * The first recommended product flagged is_show == 1; it stays null when no product is
     * flagged.
     */
    private ProductItemBean showProduct;
    /**
     * One pop instance is kept and shown again on each tap, so it always lists what
     * onMineRecommendProduct last put into recommendProductAdapter.
     */
    private LiveRecommendProductPop liveRecommendProductPop;

    /**
     * Shared by the report pop, by onReportReason, which fills and resets it, and by onClick,
     * which sets its choice.
     */
    private LiveReportReasonListAdapter reportReasonListAdapter;
    private LiveReportPop liveReportPop;

    @Override
    protected int initContentView() {
        return R.layout.activity_mine_live_playing;
    }

    @Override
    protected MineLivePlayingPresenter createPresenter() {
        return new MineLivePlayingPresenter();
    }

    @Override
    protected void initData() {
        roomId = getIntent().getStringExtra("room_id");
        liveId = getIntent().getStringExtra("live_id");
    }

    @Override
    protected void initView() {
        // 说点什么 works once the chat room is joined
        textViewAddComment.setEnabled(false);
        liveChatAdapter = new LiveChatAdapter();
        recyclerViewChatList.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewChatList.setAdapter(liveChatAdapter);
        recommendProductAdapter = new LiveRecommendProductPop2Adapter(mContext);
        recommendProductAdapter.setOnItemOptionClick(new OnItemOptionClick<ProductItemBean>() {
            @Override
            public void onOption(int position, ProductItemBean item) {
                // 购买: the goods in the product list
                openProduct(item);
            }

            @Override
            public void onSubOption(int position, ProductItemBean item) {
                // 加入购物车: login first when logged out
                if (StringUtils.isEmpty(SPUtil.getStringForDefault("userId"))) {
                    goActivity(null, LoginActivity.class);
                } else {
                    // The goods id and type of the tapped row are sent; a success is shown by
                    // onAddShopCarSuccess.
                    mPresenter.addShopCar(item.goods_id, item.goods_type);
                }
            }
        });
        liveRecommendProductPop = new LiveRecommendProductPop(mContext, recommendProductAdapter);
        reportReasonListAdapter = new LiveReportReasonListAdapter(mContext);
        liveReportPop = new LiveReportPop(mContext, reportReasonListAdapter);
        liveReportPop.setOnConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // -1 is the no-choice value that onReportReason resets to, so confirming before
                // tapping any row only shows the toast and sends nothing.
                if (reportReasonListAdapter.getCurrentChoiceReason() == -1) {
                    ToastUitls.show("请选择举报理由");
                    return;
                }
                mPresenter.reportLive(liveId, roomId, reportReasonListAdapter.getChoiceReason());
            }
        });
        // The player shows relVideoLoading while it buffers the stream.
        minePLVideoView.setBufferingIndicator(relVideoLoading);
    }

    @Override
    protected void initAction() {
        // Only the state is asked for here; the rest of the room loads after onLiveState reports
        // success.
        mPresenter.getLiveRoomState(roomId);
    }

    @Override
    public void onLiveState(BaseBean baseBean) {
        hideProgressDialog();
        // On success the details are asked for with both ids; an empty liveId is allowed here and
        // replaced once the details arrive.
        if (baseBean.isSuccess()) {
            mPresenter.getLiveDetailInfo(roomId, liveId);
        } else {
            // 未开播或直播间不存在
            relVideo.setVisibility(View.GONE);
            relLivingError.setVisibility(View.VISIBLE);
            // The server's message explains the failure, e.g. that the room is not live, and is
            // shown as it is.
            textViewUserErrorHint.setText(baseBean.msg);
        }
    }

    @Override
    public void onLiveDetailDataSuccess(LiveDetailData liveDetailData) {
        // Kept for clickShare, which does nothing while this is still null.
        this.liveDetailData = liveDetailData;
        // Has to run before the three requests below, since the history request and the chat join
        // both pass liveId.
        if (StringUtils.isEmpty(liveId)) liveId = liveDetailData.live_id;
        // the anchor's avatar is in other, as in UserInfoBean
        ImageUtil.with(mContext, liveDetailData.other, imgUserPic);
        textViewUserName.setText(liveDetailData.nick_name);
        textViewLiveCode.setText("房间号: " + liveDetailData.room_id);
        minePLVideoView.setVideoPath(liveDetailData.rtmp);
        minePLVideoView.start();
        // The history, the products and the socket are started together; their answers can arrive
        // in any order.
        mPresenter.getLiveHistoryCommendList(liveId);
        mPresenter.getMineRecommendProduct(1, liveDetailData.user_id);
        connectChat();
    }

    /**
     * Connects to the chat socket; its "init" message gives the client id that joins the room,
     * and every "say" message of the room goes into the chat list.
     */
    private void connectChat() {
        // A new OkHttpClient is made for this one connection; the URL comes from the string
        // resources.
        Request request = new Request.Builder().url(getString(R.string.chat_socket_url)).build();
        webSocket = new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                // OkHttp calls the listener on its own thread, so each message is handed to the
                // main thread before it touches any view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onChatMessage(text);
                    }
                });
            }
        });
    }

    private void onChatMessage(String text) {
        // Runnables queued before onDestroy closed the socket can still run after it; this drops
        // them instead of updating dead views.
        if (isDestroyed()) return;
        try {
            JSONObject message = new JSONObject(text);
            // optString gives an empty string when type is missing, so such messages and any other
            // type are ignored.
            String type = message.optString("type");
            if ("init".equals(type)) {
                // getString throws when client_id is missing; the catch below then skips the join,
                // and clientId stays null.
                clientId = message.getString("client_id");
                mPresenter.joinChatRoom(liveId, roomId, clientId);
            } else if ("say".equals(type)) {
                CommentBean commentBean = new CommentBean();
                // Missing names or texts become empty strings instead of failing the message.
                commentBean.nick_name = message.optString("nick_name");
                commentBean.content = message.optString("content");
                liveChatAdapter.addComment(commentBean);
                // After addComment the list holds at least one item, so this scrolls to the newest
                // comment.
                recyclerViewChatList.scrollToPosition(liveChatAdapter.getItemCount() - 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onJoinChatRoomSuccess() {
        // Comments can only be sent once the server has accepted clientId into the room.
        textViewAddComment.setEnabled(true);
    }

    @Override
    public void onLiveHistoryComment(LiveHistoryCommentData liveHistoryCommentData) {
        liveChatAdapter.setList(liveHistoryCommentData.list);
        // Keeps the newest history comment in view.
        recyclerViewChatList.scrollToPosition(liveChatAdapter.getItemCount() - 1);
    }

    @Override
    public void onMineRecommendProduct(ProductListBean productListBean) {
        // Set before the validity check, so the count shows even when the list itself is not used.
        textViewCartCount.setText(String.valueOf(productListBean.total));
        textViewCartCount.setVisibility(View.VISIBLE);
        if (!productListBean.isValidProduct()) return;
        recommendProductAdapter.setList(productListBean.list);
        recommendProductAdapter.notifyDataSetChanged();
        // 展示标记为展示的商品
        for (ProductItemBean productItemBean : productListBean.list) {
            if (productItemBean.is_show == 1) {
                showProduct = productItemBean;
                ImageUtil.with(mContext, productItemBean.goods_thumb, imgProductPic);
                textViewProductTitle.setText(productItemBean.goods_name);
                textViewProductPrice.setText("￥" + productItemBean.shop_price);
                relProduct.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    public void onAddShopCarSuccess() {
        ToastUitls.show("加入购物车成功！");
        // Posts AddCarEvent so any subscriber on the bus learns that the cart has changed.
        BusManager.getBus().post(new AddCarEvent());
    }

    public void onReportReason(ReportLiveReasonBean reportLiveReasonBean) {
        reportReasonListAdapter.setReasonList(reportLiveReasonBean.reason);
        // Each report starts with no reason chosen, so a choice from an earlier report cannot
        // carry over.
        reportReasonListAdapter.setCurrentChoiceReason(-1);
        reportReasonListAdapter.notifyDataSetChanged();
        new XPopup.Builder(mContext).asCustom(liveReportPop).show();
    }

    public void onReportSuccess() {
        ToastUitls.show("举报成功");
        // The pop is closed only after the report succeeds.
        liveReportPop.dismiss();
    }

    /**
     * A report reason row was tapped: it becomes the only chosen one.
     */
    @Override
    public void onClick(View v) {
        reportReasonListAdapter.setCurrentChoiceReason((int) v.getTag());
        reportReasonListAdapter.notifyDataSetChanged();
    }

    private void openProduct(ProductItemBean productItemBean) {
        // Shared by the buy option in the recommended pop and by the product card; it opens
        // ProductListActivity on that goods id.
        Intent mIntent = new Intent(mContext, ProductListActivity.class);
        mIntent.putExtra("targetPage", 1);
        mIntent.putExtra("goodId", productItemBean.goods_id);
        startActivity(mIntent);
    }

    void clickCloseProduct() {
        // Only hides the card; showProduct stays set.
        relProduct.setVisibility(View.GONE);
    }

    void clickProduct() {
        openProduct(showProduct);
    }

    void clickRecommendProduct() {
        new XPopup.Builder(mContext).asCustom(liveRecommendProductPop).show();
    }

    void clickShare() {
        // Before the details arrive there is no share title or link to send.
        if (liveDetailData == null) return;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, liveDetailData.share_title);
        // The text joins title and link with a space, e.g. a title and a link become "title link".
        shareIntent.putExtra(Intent.EXTRA_TEXT, liveDetailData.share_title + " " + liveDetailData.share_url);
        startActivity(Intent.createChooser(shareIntent, "分享直播间"));
    }

    void clickCloseLiveing() {
        // The server is told this client leaves only once init gave it an id; finish follows
        // without waiting for the answer.
        if (clientId != null) mPresenter.closeSocketClient(liveId, roomId, clientId);
        finish();
    }

    void clickAddComment() {
        // A new pop each time; its confirm sends the typed text with clientId, which only the
        // socket's init message sets.
        final LiveAddCommentPop liveAddCommentPop = new LiveAddCommentPop(mContext);
        liveAddCommentPop.setOnConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                mPresenter.sendChatMsg(liveAddCommentPop.getCommentInfo(), liveId, roomId, clientId);
            }
        });
        new XPopup.Builder(mContext).asCustom(liveAddCommentPop).show();
    }

    /**
     * 去结算: the user's cart, after logging in when logged out.
     */
    void clickPaying() {
        if (StringUtils.isEmpty(SPUtil.getStringForDefault("userId"))) {
            goActivity(null, LoginActivity.class);
        } else {
            goActivity(null, ShopCarActivity.class);
        }
    }

    void clickClosePage() {
        finish();
    }

    void clickAddReport() {
        // The reasons come back through onReportReason, which opens the report pop.
        mPresenter.getReportReason();
    }

    @Override
    protected void onDestroy() {
        // 1000 is the WebSocket normal-closure code; closing before super stops messages for a
        // screen that is going away.
        if (webSocket != null) webSocket.close(1000, null);
        // Stops the stream so the player does not keep playing after the screen is gone.
        minePLVideoView.stopPlayback();
        super.onDestroy();
    }
}
