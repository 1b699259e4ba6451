package com.lc.ibps.socket.model.entity;

import com.lc.ibps.socket.model.persistence.entity.SocketFilePo;

/**
 * <pre>
 * 描述：SOCKET文件消息 时间线上的一行
 * </pre>
 */
public class SocketFileVo extends SocketFilePo {
}
