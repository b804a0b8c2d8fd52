/*
 * One earnings record as the server sends it. Every field, the amount and the time included, is
 * kept as a string.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 收益记录
 */
public class EarningsBean implements Serializable {

    /**
     * 收益类型: "1" 拉新奖励, 其他为商品佣金
     */
    public String percentage_type;
    public String order_sn;
    public String goods_name;
    /**
     * 新用户昵称
     */
    public String nick_name;
    /**
     * 收益金额
     */
    public String percentage;
    public String add_time;
}
