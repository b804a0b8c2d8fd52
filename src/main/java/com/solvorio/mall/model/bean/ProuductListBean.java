/*
 * Groups a list of products under one image and link.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class ProuductListBean implements Serializable {
    public String img;
    public String url;
    public List<ProductItemBean> goods;
}
