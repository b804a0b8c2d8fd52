/*
 * Holds one red packet owned by the user: counts, validity dates, a cash amount and a local check
 * flag, plus helpers that build display text.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 红包子数据
 */
public class RedPacketItemBean implements Serializable {

    // 用户红包id
    public String bonus_id;
    // 红包id
    public String bonus_type_id;
    // "1" 为全部商品可用，否则为部分商品可用
    public String goods_id;
    // 红包可以使用的时间
    public String use_start_date;
    // 红包可以使用的时间
    public String use_end_date;

    public int bonus_count;
    public int choice_bonus_count;

    // 现金红包存在
    public String type_money;

    /**
     * 是否被选择
     */
    public boolean isCheck;

    public int getChoicePacketCount(){
        // An unset choice of 0 is treated as 1 and stored back, so later reads of
        // choice_bonus_count also see 1.
        choice_bonus_count = choice_bonus_count == 0 ? 1 : choice_bonus_count;
        return choice_bonus_count;
    }

    public String getPacketCountInfo(){
        return "红包X" + bonus_count;
    }

    public String getPacketTitle(){
        // goods_id must not be null; only the exact string "1" means all goods.
        return goods_id.equals("1")?"全部商品可用":"部分商品可用";
    }

    public String getUseTime(){
        return "有效期:"+use_start_date+"-"+use_end_date;
    }

}
