package com.solvorio.mall.contract;

import com.solvorio.mall.model.bean.MineRedPacketBean;
import com.solvorio.mall.model.bean.OrderConfirmPacketItem;

import java.util.List;

/**
 * The user's red packets and the check of the packets chosen for an order.
 */
public class MineRedPacketContract {

    public interface IMineRedPacket {
        void onRedPacketList(MineRedPacketBean mineRedPacketBean);

        void onCheckSuccess();

        void onCheckFail();
    }

    public interface IMineRedPacketPresenter {
        /**
         * good_id limits the packets to those for that goods.
         */
        void getUserRedPacketList(int type, int page, String good_id);

        /**
         * checkList holds the chosen packets; the answer goes to onCheckSuccess or onCheckFail.
         */
        void orderConfirmPre(String productId, String cart_type, String liveID, List<OrderConfirmPacketItem> checkList);
    }
}
