/*
 * A circle type, holding only its category name.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 圈子类型
 */
public class CircleTypeItemBean implements Serializable {

    public String cat_name;
}
