/*
 * Declares the REST endpoints under /socket/message for notification messages: fetch one, delete
 * by ids, paged queries over all messages, those the caller sent or received, and the caller's
 * unread ones, and marking messages read. Queries take an APIRequest of equality conditions with
 * page and limit and return one page plus totals. The unread query returns the timeline row type.
 */
package com.lc.ibps.socket.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.socket.model.entity.SocketMessageVo;
import com.lc.ibps.socket.model.persistence.entity.SocketMessagePo;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：SOCKET通知消息 接口
 * </pre>
 */
@RestController
@RequestMapping("/socket/message")
public interface ISocketMessageService {

	@GetMapping("/get")
	APIResult<SocketMessagePo> get(String id);

	@PostMapping("/remove")
	APIResult<Void> remove(String[] ids);

	@PostMapping("/query")
	APIResult<APIPageList<SocketMessagePo>> query(APIRequest request);

	/**
	 * The tests expect messages whose FROM_USER_ID_ is the caller.
	 */
	@PostMapping("/queryMySend")
	APIResult<APIPageList<SocketMessagePo>> queryMySend(APIRequest request);

	@PostMapping("/queryMyReceive")
	APIResult<APIPageList<SocketMessagePo>> queryMyReceive(APIRequest request);

	/**
	 * The tests expect the caller's received messages that are still unread, newest first.
	 */
	@PostMapping("/queryMyUnreadReceive")
	APIResult<APIPageList<SocketMessageVo>> queryMyUnreadReceive(APIRequest request);

	/**
	 * The tests expect this to set IS_READED_ to Y and fill READED_TIME_ while keeping CONTENT_.
	 * An id with no row is expected to give state 6100000.
	 */
	@PostMapping("/markDownloaded")
	APIResult<Void> markDownloaded(String messageId);

	@PostMapping("/markDownloadeds")
	APIResult<Void> markDownloadeds(String[] ids);

}
