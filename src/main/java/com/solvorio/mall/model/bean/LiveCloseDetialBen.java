/*
 * Holds the summary figures for an ended live stream: duration, sales total and viewer count, all
 * as strings.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class LiveCloseDetialBen implements Serializable {

    /**
     * 直播时长
     */
    public String time;

    /**
     * 销售额
     */
    public String sale_total;

    /**
     * 观看人数
     */
    public String view_num;
}
