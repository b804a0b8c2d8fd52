/*
 * A live room's past comments, held as one list.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间历史评论
 */
public class LiveHistoryCommentData implements Serializable {

    public List<CommentBean> list;
}
