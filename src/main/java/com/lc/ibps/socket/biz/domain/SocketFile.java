/*
 * Writes to SOCKET_FILE through JdbcTemplate: it deletes a set of rows, patches one row and flags
 * rows as downloaded. Id sets are bound as one array parameter matched with ANY. The patch keeps
 * every column whose new value is null.
 */
package com.lc.ibps.socket.biz.domain;

import com.lc.ibps.socket.model.persistence.entity.SocketFilePo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：SOCKET文件消息 领域对象，只改非空的列
 * </pre>
 */
@Service
public class SocketFile {

	private JdbcTemplate jdbcTemplate;

	@Autowired
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void deleteByIds(String[] ids) {
		// The array is wrapped in an Object[] so that JdbcTemplate binds it as the single ANY(?)
		// parameter. Passed bare, a String[] would be taken as the varargs list itself and spread
		// into one parameter per id. An empty array matches no row.
		jdbcTemplate.update("DELETE FROM SOCKET_FILE WHERE ID_ = ANY(?)", new Object[] { ids });
	}

	public void update(SocketFilePo po) {
		// COALESCE keeps the stored value for each null field. For example, a po holding only id
		// and isDownload Y changes IS_DOWNLOAD_ alone, so this method can never write a null into
		// a column.
		jdbcTemplate.update("UPDATE SOCKET_FILE SET FILE_NAME_ = COALESCE(?, FILE_NAME_), LINK_ = COALESCE(?, LINK_), "
				+ "STORAGE_ID_ = COALESCE(?, STORAGE_ID_), OWNER_ = COALESCE(?, OWNER_), IS_DOWNLOAD_ = COALESCE(?, IS_DOWNLOAD_), "
				+ "CREATE_TIME_ = COALESCE(?, CREATE_TIME_) WHERE ID_ = ?", po.getFileName(), po.getLink(), po.getStorageId(),
				po.getOwnerId(), po.getIsDownload(), po.getCreateTime(), po.getId());
	}

	public void updateDownload(String[] ids) {
		// Here ids follows Y in the varargs, so it already arrives as one array parameter without
		// wrapping.
		jdbcTemplate.update("UPDATE SOCKET_FILE SET IS_DOWNLOAD_ = ? WHERE ID_ = ANY(?)", "Y", ids);
	}

}
