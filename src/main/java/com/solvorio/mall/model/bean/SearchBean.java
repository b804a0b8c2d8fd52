/*
 * Holds one search term string.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {

	/**
	 * 搜索名称
	 */
	public String searchName;
}
