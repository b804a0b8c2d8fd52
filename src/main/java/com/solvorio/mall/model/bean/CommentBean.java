/*
 * One chat comment: the sender's nickname and the text.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

/**
 * 评论
 */
public class CommentBean implements Serializable {

    public String nick_name;
    public String content;
}
