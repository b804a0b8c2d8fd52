/*
 * Holds one banner entry: its channel, link, content and relation ids, and image strings. img_path
 * starts with a fixed default image address that stays unless it is replaced.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 轮播图子数据
 */
public class HomeBannerItem implements Serializable {

    public String channel_id;
    public String channel_name;
    public String ad_url;

    public String content_id;
    public String relation_id;

    /**
     * 图片链接
     */
    public String ad_img;

    /**
     * 图片地址
     */
    public String img_path = "https://yanxuan.nosdn.127.net/4f60acfa1d297320f348f3755030eff0.jpg";

    public String mUrl;

}
