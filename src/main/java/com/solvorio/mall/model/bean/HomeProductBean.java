/*
 * Holds the home page payload: a banner, a goods list, region and channel entries, weight filters
 * and a search hint. Each isValid method checks that its list is non-null and non-empty, so
 * callers can skip sections that have no data.
 */
package com.solvorio.mall.model.bean;

import com.solvorio.mall.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class HomeProductBean implements Serializable {

    public HomeBannerBean banner;
    public List<ProductItemBean> goods_list;

    public List<HomeChannelItemBean> region;
    public List<HomeChannelItemBean> channel;

    public List<FilterSizeBean> goods_weight;

    public String search_word;
    public String search_url;

    /**
     * 每页加载数量
     */
    public int pageSize;

    /**
     * Falls back to a fixed prompt when search_word is null or empty, so the hint shown is never
     * blank.
     */
    public String getSearch_word(){
        if(StringUtils.isEmpty(search_word)){
            return "请输入搜索关键字";
        }
        return search_word;
    }

    public boolean isValidRegion(){
        return region != null && region.size() > 0;
    }

    public boolean isValidChannel(){
        return channel != null && channel.size() > 0;
    }

    public boolean isValidProduct(){
        return goods_list != null && goods_list.size() > 0;
    }

    /**
     * Checks banner and then its inner list, so a banner whose list is null counts as invalid.
     */
    public boolean isValidBanner(){
        return banner != null && banner.list != null && banner.list.size() > 0;
    }

}
