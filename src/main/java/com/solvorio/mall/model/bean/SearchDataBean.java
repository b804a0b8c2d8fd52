/*
 * Wraps a list of search terms.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class SearchDataBean implements Serializable {

	public List<SearchBean> list;
}
