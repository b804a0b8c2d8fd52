/*
 * Holds one page of earnings records along with the monthly, pending, expected and cumulative
 * totals, which are all strings, and the paging counts total, pageCount and pageSize.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 月收益、待收益、预计收益等收益
 */
public class EarningsDataBean implements Serializable {
    /**
     * Records of the current page only; the three paging ints describe the whole result set.
     */
    public List<EarningsBean> list;

    /**
     * 月收益
     */
    public String month_count;
    /**
     * 待收益
     */
    public String wait;
    /**
     * 预计收益
     */
    public String maybe;
    /**
     * 累计收益
     */
    public String count;

    /**
     * 总记录数
     */
    public int total;
    /**
     * 总页数
     */
    public int pageCount;

    /**
     * 每一页显示多少条
     */
    public int pageSize;

}
