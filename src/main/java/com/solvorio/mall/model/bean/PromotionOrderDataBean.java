package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分销订单列表
 */
public class PromotionOrderDataBean implements Serializable {

	/**
	 * 订单数据
	 */
	public List<PromotionOrderBean> list;

	/**
	 * 总记录数
	 */
	public int total;
	/**
	 * 每一页显示多少条
	 */
	public int pageSize;
	/**
	 * 总页数
	 */
	public int pageCount;
	
}
