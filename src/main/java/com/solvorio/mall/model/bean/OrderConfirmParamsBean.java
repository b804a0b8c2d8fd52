/*
 * Collects the parameters for submitting an order: goods id, wallet amount, payment method,
 * recipient and address parts, the product list with presale dates, a remark, the chosen red
 * packets, the cart type and a live id.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderConfirmParamsBean implements Serializable {
	
	public String goods_id;
	
	/**
	 * 支付的钱包值
	 */
	public String surplus;

	/**
	 * 支付方式
	 */
	public String pay_code;

	public String consignee; // 姓名
	public String province; // 省区
	public String city; // 市区
	public String district; // 区
	public String address; // 地址
	public String tel;
	
	/**
	 * 商品列表、预售商品带可选日期
	 */
	public List<ParmsProductBean> goods_list;
	
	/**
	 * 备注
	 */
	public String postscript;

    /**
     * 用户可选的红包
     */
    public List<OrderConfirmPacketItem> bonus_list;

    public String cart_type;
	
	public String live_id;

}
