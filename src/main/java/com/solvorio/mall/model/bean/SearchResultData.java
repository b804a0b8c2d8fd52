/*
 * Carries the URL string from a search result.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class SearchResultData implements Serializable {
    public String url;
}
