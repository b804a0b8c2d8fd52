/*
 * Pairs a goods id with an optional presale date for the order parameters.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class ParmsProductBean implements Serializable {

	public String goods_id;

	// 预售的商品才有
	public String presell_date;
}
