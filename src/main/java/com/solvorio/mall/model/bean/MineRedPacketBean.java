/*
 * Holds the user's red packets with the unused, used and expired counts, and collects the checked
 * packets for order confirmation.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineRedPacketBean implements Serializable {

    public List<RedPacketItemBean> list;
    /**
     * 未使用的红包数量
     */
    public String unuse_total;
    /**
     * 已经使用的红包数量
     */
    public String used_total;
    /**
     * 过期的红包数量
     */
    public String expired_total;

    /**
     * 返回用户选择的红包
     */
    public List<OrderConfirmPacketItem> getChoicePacket(){
        // Builds one new item for each packet that has isCheck set, in list order; list must not
        // be null. The count comes from getChoicePacketCount, so an unset count of 0 is sent as
        // "1" and is also written back to the packet.
        List<OrderConfirmPacketItem> checkPacket = new ArrayList<>();
        for (RedPacketItemBean itemBean : list) {
            if(itemBean.isCheck){
                OrderConfirmPacketItem checkBean = new OrderConfirmPacketItem();
                checkBean.bonus_count = itemBean.getChoicePacketCount()+"";
                checkBean.bonus_type_id = itemBean.bonus_type_id;
                checkBean.type_money = itemBean.type_money;
                checkPacket.add(checkBean);
            }
        }
        return checkPacket;
    }
}
