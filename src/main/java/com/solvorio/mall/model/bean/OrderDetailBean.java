/*
 * Holds one order's details: number, payment, goods, amounts, status, remark, recipient and
 * address parts, times, after-sale and comment status, refusal reason, shipping info and tracking
 * number. Money and times are all strings, and now_time gives the server's current time alongside
 * add_time and end_time.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    public String order_sn;
    public String pay_name;

    public List<ProductItemBean> goods_list;
    /**
     * 商品总额
     */
    public String goods_amount;

    /**
     * 待支付金额
     */
    public String order_amount;

    /**
     * 订单状态
     */
    public String status_name;
    public String status_code;

    /**
     * 备注
     */
    public String postscript;

    /**
     * 收件人
     */
    public String consignee;

    /**
     * 电话与地址
     */
    public String tel;
    public String address;

    public String province;
    public String city;
    public String district;

    public String add_time;

    public String end_time;

    public String pay_code;


    /**
     * 售后状态
     */
    public String after_sale_status;
    public String comment_status;
    /**
     * 拒绝原因
     */
    public String reason;
    public List<ShippingInfoBean> shipping_info;
    public String invoice_no;

    /**
     * 当前的服务端时间
     */
    public String now_time;
}
