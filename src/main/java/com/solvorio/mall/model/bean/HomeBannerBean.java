/*
 * Wraps the list of home page banner items.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页轮播图
 */
public class HomeBannerBean implements Serializable {
    public List<HomeBannerItem> list;
}
