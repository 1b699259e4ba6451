/*
 * Binds the shared repository to SOCKET_FILE, aliasing each column to the SocketFilePo property it
 * fills (OWNER_ to ownerId), and adds a lookup by link.
 */
package com.lc.ibps.socket.biz.repository;

import com.lc.ibps.socket.model.entity.SocketFileVo;
import com.lc.ibps.socket.model.persistence.entity.SocketFilePo;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 描述：SOCKET文件消息 仓库
 * </pre>
 */
@Repository
public class SocketFileRepository extends AbstractSocketRepository<SocketFilePo, SocketFileVo> {

	public SocketFileRepository() {
		super("SELECT ID_ id, FILE_NAME_ fileName, LINK_ link, STORAGE_ID_ storageId, OWNER_ ownerId, IS_DOWNLOAD_ isDownload, "
				+ "CREATE_TIME_ createTime FROM SOCKET_FILE", SocketFilePo.class, SocketFileVo.class);
	}

	/**
	 * Returns the first file whose LINK_ equals link, or null when there is none.
	 */
	public SocketFilePo getByLink(String link) {
		return getBy("LINK_", link);
	}

}
