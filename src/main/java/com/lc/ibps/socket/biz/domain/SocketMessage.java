/*
 * Writes to SOCKET_MESSAGE through JdbcTemplate: it deletes a set of rows, patches one row and
 * marks rows read. Id sets are bound as one array parameter for ANY. The patch leaves every column
 * whose new value is null untouched.
 */
package com.lc.ibps.socket.biz.domain;

import com.lc.ibps.socket.model.persistence.entity.SocketMessagePo;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * <pre>
 * 描述：SOCKET通知消息 领域对象，只改非空的列
 * </pre>
 */
@Service
public class SocketMessage {

	private JdbcTemplate jdbcTemplate;

	@Autowired
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

	public void deleteByIds(String[] ids) {
		// The wrapping Object[] makes the String[] one bound parameter for ANY(?) instead of being
		// spread as the varargs list.
		jdbcTemplate.update("DELETE FROM SOCKET_MESSAGE WHERE ID_ = ANY(?)", new Object[] { ids });
	}

	public void update(SocketMessagePo po) {
		// Each COALESCE keeps the old column when the matching po field is null. A po with only id
		// and content set therefore rewrites CONTENT_ and nothing else.
		jdbcTemplate.update("UPDATE SOCKET_MESSAGE SET FROM_USER_ID_ = COALESCE(?, FROM_USER_ID_), TO_USER_ID_ = COALESCE(?, TO_USER_ID_), "
				+ "CONTENT_ = COALESCE(?, CONTENT_), IS_READED_ = COALESCE(?, IS_READED_), READED_TIME_ = COALESCE(?, READED_TIME_), "
				+ "CREATE_TIME_ = COALESCE(?, CREATE_TIME_) WHERE ID_ = ?", po.getFromUserId(), po.getToUserId(), po.getContent(),
				po.getIsReaded(), po.getReadedTime(), po.getCreateTime(), po.getId());
	}

	public void updateRead(String[] ids) {
		// Sets the flag to Y and the read time to the JVM's current time for every listed id. An
		// id that was already read also gets its earlier read time overwritten.
		jdbcTemplate.update("UPDATE SOCKET_MESSAGE SET IS_READED_ = ?, READED_TIME_ = ? WHERE ID_ = ANY(?)", "Y", new Date(), ids);
	}

}
