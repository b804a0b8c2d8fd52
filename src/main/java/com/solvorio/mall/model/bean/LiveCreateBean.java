/*
 * Carries a single RTMP stream address string.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class LiveCreateBean implements Serializable {

	/**
	 * RTMP推流地址
	 */
	public String rtmp;

}
