/*
 * Holds what a share action needs: title, description, link, an int type and an image, plus flags
 * for the save-picture and copy-link options, which both start false.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    /**
     * 标题
     */
    public String title;

    /**
     * 描述
     */
    public String des;

    /**
     * 跳转链接
     */
    public String link;

    /**
     * 分享类型
     */
    public int type;

    /**
     * 图片链接
     */
    public String imgUrl;

    /**
     * 是否显示保存到相册，默认不显示
     */
    public boolean isShowSavePic = false;

    /**
     * 是否显示复制链接，默认不显示
     */
    public boolean isShareCopyLink = false;
    public String copyLinkInfo;

    @Override
    public String toString() {
        // Prints only title, description, link, type and image; the flags and copyLinkInfo are
        // left out, and type is quoted even though it is an int.
        return "ShareBean{" +
                "title='" + title + '\'' +
                ", des='" + des + '\'' +
                ", link='" + link + '\'' +
                ", type='" + type + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
