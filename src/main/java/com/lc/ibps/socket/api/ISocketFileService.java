/*
 * Declares the REST endpoints under /socket/file for file messages: fetch one by id, delete by
 * ids, paged queries over all files or the caller's own, marking files downloaded, and resolving a
 * download link. The query methods take an APIRequest of equality conditions plus page and limit,
 * and answer with one page of rows and its totals. The unread query returns the timeline row type
 * rather than the plain entity.
 */
package com.lc.ibps.socket.api;

import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.socket.model.entity.SocketFileVo;
import com.lc.ibps.socket.model.persistence.entity.SocketFilePo;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <pre>
 * 描述：SOCKET文件消息 接口
 * </pre>
 */
@RestController
@RequestMapping("/socket/file")
public interface ISocketFileService {

	@GetMapping("/get")
	APIResult<SocketFilePo> get(String id);

	@PostMapping("/remove")
	APIResult<Void> remove(String[] ids);

	@PostMapping("/query")
	APIResult<APIPageList<SocketFilePo>> query(APIRequest request);

	@PostMapping("/queryMyReceive")
	APIResult<APIPageList<SocketFilePo>> queryMyReceive(APIRequest request);

	/**
	 * The tests expect only the caller's files that are not yet downloaded, newest first.
	 */
	@PostMapping("/queryMyUnreadReceive")
	APIResult<APIPageList<SocketFileVo>> queryMyUnreadReceive(APIRequest request);

	/**
	 * The tests expect IS_DOWNLOAD_ to become Y while the file's owner, link and storage id stay
	 * as they were.
	 */
	@PostMapping("/markDownloaded")
	APIResult<Void> markDownloaded(String fileId);

	@PostMapping("/markDownloadeds")
	APIResult<Void> markDownloadeds(String[] ids);

	/**
	 * The tests expect the link to be matched against LINK_. A caller who does not own the file
	 * gets state 6100002, and a file the file server does not hold gets 6100001. Otherwise the
	 * storage id comes back as data.
	 */
	@GetMapping("/download")
	APIResult<String> download(String link);

}
