/*
 * Carries the list of report reasons for a live stream.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

public class ReportLiveReasonBean implements Serializable {

    /**
     * 举报理由
     */
    public List<String> reason;
}
