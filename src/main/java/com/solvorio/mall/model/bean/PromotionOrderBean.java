/*
 * Holds one distribution order: creation, receipt and payout times, order number, payment, status
 * as a name, an int code and a reason, amount, thumbnail, after-sale and comment status, a
 * percentage string, and the goods id and name. Here status and status_code are ints, while the
 * other order beans keep status_code as a string.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class PromotionOrderBean implements Serializable {
	/**
	 * 当前状态订单的时间
	 */
	public String add_time;

	/**
	 * 订单确认收货的时间
	 */
	public String order_receive_time;

	/**
	 * 订单创建的时间
	 */
	public String order_create_time;
	
	/**
	 * 订单编码
	 */
	public String order_sn;
	
	/**
	 * 支付方式
	 */
	public String pay_name;
	
	public String pay_code;
	
	public int status;

	/**
	 * 预计提成到账/已到账时间
	 */
	public String percentage_in_time;
	
	/**
	 * 订单状态
	 */
	public String status_name;
	public int status_code;
	/**
	 * 订单状态备注
	 */
	public String status_reason;
	
	/**
	 * 订单的id
	 */
	public String order_id;
	
	/**
	 * 订单的图片
	 */
	public String goods_thumb;
	
	/**
	 * 订单总金额
	 */
	public String order_amount;
	
	/**
	 * 售后状态
	 */
	public String after_sale_status;

	/**
	 * 评论状态
	 */
	public String comment_status;

	public String percentage;
	
	/**
	 * 商品ID
	 */
	public String goods_id;
	
	/**
	 * 商品名称
	 */
	public String goods_name;
}
