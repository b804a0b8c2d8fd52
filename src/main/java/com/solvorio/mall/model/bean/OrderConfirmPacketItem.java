/*
 * Holds one chosen red packet for order submission: count, type id and cash amount, all as
 * strings.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class OrderConfirmPacketItem implements Serializable {
    public String bonus_count;
    public String bonus_type_id;
    // 现金红包存在
    public String type_money;
}
