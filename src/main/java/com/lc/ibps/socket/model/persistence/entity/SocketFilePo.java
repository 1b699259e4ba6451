/*
 * Holds one SOCKET_FILE row as a plain bean. BeanPropertyRowMapper fills it through the aliases in
 * the repository's SELECT, and the domain update reads it, treating a null field as leave the
 * column unchanged.
 */
package com.lc.ibps.socket.model.persistence.entity;

import java.util.Date;

/**
 * <pre>
 * 描述：SOCKET文件消息 表 SOCKET_FILE 的实体
 * </pre>
 */
public class SocketFilePo {

	private String id;

	private String fileName;

	private String link;

	private String storageId;

	/**
	 * Filled from and written to the OWNER_ column.
	 */
	private String ownerId;

	/**
	 * Holds Y once the file is marked downloaded; the test data uses N for not downloaded.
	 */
	private String isDownload;

	private Date createTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getStorageId() {
		return storageId;
	}

	public void setStorageId(String storageId) {
		this.storageId = storageId;
	}

	public String getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public String getIsDownload() {
		return isDownload;
	}

	public void setIsDownload(String isDownload) {
		this.isDownload = isDownload;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
