/*
 * Carries reason texts as a string array.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class ReasonBean implements Serializable {
    public String[] reason;
}
