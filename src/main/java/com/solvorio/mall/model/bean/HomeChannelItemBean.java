/*
 * Holds one home page channel or category entry: image, link, ids, a category flag, and a
 * selection flag that starts false.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class HomeChannelItemBean implements Serializable {

    public String img;
    public String url;
    public String cat_name;
    public String id;

    public String is_cat;

    /**
     * 是否被选中
     */
    public boolean isSelect = false;

    // 【分类】
    public String name;
    public String cat_id;

    @Override
    public String toString() {
        // The value printed under the cat_name label comes from the name field, and cat_id and
        // isSelect are not printed.
        return "HomeChannelItemBean{" +
                "img='" + img + '\'' +
                ", url='" + url + '\'' +
                ", cat_name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", is_cat='" + is_cat + '\'' +
                '}';
    }
}
