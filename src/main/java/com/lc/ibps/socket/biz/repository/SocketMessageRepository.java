/*
 * Binds the shared repository to SOCKET_MESSAGE. Each column is aliased to the SocketMessagePo
 * property of the same meaning, so that rows map onto the entity and its timeline subtype.
 */
package com.lc.ibps.socket.biz.repository;

import com.lc.ibps.socket.model.entity.SocketMessageVo;
import com.lc.ibps.socket.model.persistence.entity.SocketMessagePo;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：SOCKET通知消息 仓库
 * </pre>
 */
@Repository
public class SocketMessageRepository extends AbstractSocketRepository<SocketMessagePo, SocketMessageVo> {

	public SocketMessageRepository() {
		super("SELECT ID_ id, FROM_USER_ID_ fromUserId, TO_USER_ID_ toUserId, CONTENT_ content, IS_READED_ isReaded, "
				+ "READED_TIME_ readedTime, CREATE_TIME_ createTime FROM SOCKET_MESSAGE", SocketMessagePo.class, SocketMessageVo.class);
	}

}
