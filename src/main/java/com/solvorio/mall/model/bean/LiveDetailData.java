/*
 * Holds live room details: the playback and push stream addresses, share text, image and links,
 * the live, room and user ids, the nickname, a message, a copy link and an int room status.
 */
package com.solvorio.mall.model.bean;

import java.io.Serializable;

public class LiveDetailData implements Serializable {

	/**
	 * RTMP地址
	 */
	public String rtmp;

	public String share_centent;
	public String share_img_url;
	public String share_url;
	public String share_title;

	/**
	 * Live id
	 */
	public String live_id;

	/**
	 * room id(直播间ID)
	 */
	public String room_id;

	/**
	 * user id(用户ID)
	 */
	public String user_id;

	/**
	 * 用户名称
	 */
	public String nick_name;

	public String other;

	public String msg;

	/**
	 * 推流地址
	 */
	public String rtmp_push;
	
	/**
	 * 复制链接
	 */
	public String copy_url;
	
	/**
	 * 直播间状态
	 */
	public int room_status;

}
