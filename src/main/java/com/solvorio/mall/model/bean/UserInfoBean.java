/*
 * The user's profile as the server sends it. The money fields stay strings, and only the red
 * packet count is numeric.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoBean implements Serializable {

    public String user_id;
    /**
     * 昵称
     */
    public String user_name;
    /**
     * 账号余额
     */
    public String user_money;
    /**
     * 未结算收益
     */
    public String maybe;
    /**
     * 预估本月收益
     */
    public String wait;
    /**
     * 头像地址
     */
    public String other;
    /**
     * 我的推荐码
     */
    public String invite_code;
    /**
     * 可用红包张数
     */
    public int bonus_count;

    public String getRedPacketInfo() {
        // A bonus_count of 3 gives "3张可用"; zero or a negative count gives the no-packet text.
        return bonus_count > 0 ? bonus_count + "张可用" : "暂无可用红包";
    }
}
