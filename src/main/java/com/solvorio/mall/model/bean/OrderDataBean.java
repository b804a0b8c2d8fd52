/*
 * Holds one page of orders along with the total record count, page count and page size.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDataBean implements Serializable {

    public List<OrderBean> list;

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
