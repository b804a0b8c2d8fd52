/*
 * Contract of a live room screen and its presenter: the room's detail and state, and joining,
 * messaging in and leaving its chat. It also covers the anchor's recommended products and the
 * room's past comments.
 */
package com.solvorio.mall.contract;

import com.solvorio.mall.model.bean.BaseBean;
import com.solvorio.mall.model.bean.LiveDetailData;
import com.solvorio.mall.model.bean.LiveHistoryCommentData;
import com.solvorio.mall.model.bean.ProductListBean;

/**
 * The live room: its state and detail, the chat and the anchor's products.
 */
public class MineLivePlayingContract {

    public interface IMineLivePlaying {
        void onLiveDetailDataSuccess(LiveDetailData liveDetailData);

        void onJoinChatRoomSuccess();

        void onMineRecommendProduct(ProductListBean productListBean);

        void onLiveState(BaseBean baseBean);

        void onLiveHistoryComment(LiveHistoryCommentData liveHistoryCommentData);
    }

    public interface IMineLivePlayingPresenter {
        void getLiveDetailInfo(String roomId, String liveId);

        /**
         * The chat calls name the connection by the same three ids: liveId, roomId and clientId.
         */
        void joinChatRoom(String liveId, String roomId, String clientId);

        void sendChatMsg(String content, String liveId, String roomId, String clientId);

        void closeSocketClient(String liveId, String roomId, String clientId);

        void getMineRecommendProduct(int page, String anchorId);

        void getLiveRoomState(String roomId);

        void getLiveHistoryCommendList(String liveId);
    }
}
