/*
 * Holds one SOCKET_MESSAGE row as a plain bean. BeanPropertyRowMapper fills it through the
 * repository's column aliases, and the domain update reads it, where a null field keeps the stored
 * column.
 */
package com.lc.ibps.socket.model.persistence.entity;

import java.util.Date;

/**
 * <pre>
 * 描述：SOCKET通知消息 表 SOCKET_MESSAGE 的实体
 * </pre>
 */
public class SocketMessagePo {

	private String id;

	private String fromUserId;

	private String toUserId;

	private String content;

	/**
	 * Holds Y once the message is marked read; the test data uses N for unread.
	 */
	private String isReaded;

	/**
	 * Filled together with the Y flag when messages are marked read.
	 */
	private Date readedTime;

	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getToUserId() {
		return toUserId;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsReaded() {
		return isReaded;
	}

	public void setIsReaded(String isReaded) {
		this.isReaded = isReaded;
	}

	public Date getReadedTime() {
		return readedTime;
	}

	public void setReadedTime(Date readedTime) {
		this.readedTime = readedTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
