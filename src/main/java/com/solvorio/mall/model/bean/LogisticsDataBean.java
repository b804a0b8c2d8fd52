/*
 * Holds the tracking entries for one shipment and maps the numeric state to a display title.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class LogisticsDataBean implements Serializable {
    /**
     * 物流信息
     */
    public List<LogisticsItemBean> data;

    /**
     * -	物流单当前状态， 0在途，1揽收，2疑难，3签收，4退签，5派件，6退回,7转投
     */
    public int state;

    /**
     * States 0 to 7 map to the titles listed in the field comment, with 3 shown as signed. Any
     * other value, including a negative one, falls to default and returns an empty string. For
     * example, state 5 gives the dispatch title.
     */
    public String getStateTitle() {
        String title = "";
        switch (state) {
            case 0:
                title = "在途";
                break;
            case 1:
                title = "揽收";
                break;
            case 2:
                title = "疑难";
                break;
            case 3:
                title = "已签收";
                break;
            case 4:
                title = "退签";
                break;
            case 5:
                title = "派件";
                break;
            case 6:
                title = "退回";
                break;
            case 7:
                title = "转投";
                break;
                default:
                    break;
        }
        return title;
    }
}
