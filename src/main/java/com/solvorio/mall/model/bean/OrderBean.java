/*
 * Holds one row of an order list: ids, goods name and thumbnail, payment, time, and the order,
 * comment and after-sale status strings.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
    public String order_id;
    public String goods_name;
    public String goods_thumb;
    public String pay_code;
    public String order_sn;
    public String add_time;
    public String comment_status;
    public String status_name;
    public String status_code;
    public String after_sale_status;
    public String pay_name;

}
