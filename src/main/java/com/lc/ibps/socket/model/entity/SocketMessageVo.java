package com.lc.ibps.socket.model.entity;

import com.lc.ibps.socket.model.persistence.entity.SocketMessagePo;

/**
 * <pre>
 * 描述：SOCKET通知消息 时间线上的一行
 * </pre>
 */
public class SocketMessageVo extends SocketMessagePo {
}
