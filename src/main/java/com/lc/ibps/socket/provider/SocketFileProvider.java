/*
 * Serves socket file messages as remote API operations. Single lookups, filtered lists and link
 * lookups read through SocketFileRepository, while deletes and the downloaded flag are written
 * through the SocketFile domain object; download also asks IUploadService about the link before it
 * checks ownership. Every operation builds an APIResult and fills its data or message inside a try
 * block. On any exception it hands the result to the inherited setExceptionResult with the
 * ERROR_SOCKET code and text, so callers receive a result object rather than a thrown error. The
 * per-user lists add a condition on the current user id from ContextUtil to the filter built from
 * the request before querying.
 */
package com.lc.ibps.socket.provider;

import com.google.common.base.Strings;
import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.framework.request.signature.annotation.Signature;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.file.server.api.IUploadService;
import com.lc.ibps.socket.api.ISocketFileService;
import com.lc.ibps.socket.biz.domain.SocketFile;
import com.lc.ibps.socket.biz.repository.SocketFileRepository;
import com.lc.ibps.socket.model.entity.SocketFileVo;
import com.lc.ibps.socket.model.persistence.entity.SocketFilePo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Extension;
import io.swagger.annotations.ExtensionProperty;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <pre>
 * 描述：SOCKET文件消息 接口服务实现
 * </pre>
 */
@Api(tags = "SOCKET文件消息", value = "SOCKET文件消息")
@Service
public class SocketFileProvider extends GenericProvider implements ISocketFileService {

	/**
	 * Used only by download to look up the link before the local record is read; set through
	 * setter injection like the other two fields.
	 */
	private IUploadService uploadService;

	/**
	 * Read side of the class: get, query, query4Timeline and getByLink all go through this
	 * repository.
	 */
	private SocketFileRepository socketFileRepository;

	/**
	 * Write side of the class: deletes and downloaded-flag updates go through this domain object
	 * rather than the repository.
	 */
	private SocketFile socketFile;

	@Autowired
	public void setUploadService(IUploadService uploadService) {
		this.uploadService = uploadService;
	}

	@Autowired
	public void setSocketFileRepository(SocketFileRepository socketFileRepository) {
		this.socketFileRepository = socketFileRepository;
	}

	@Autowired
	public void setSocketFile(SocketFile socketFile) {
		this.socketFile = socketFile;
	}

	@ApiOperation(value = "SOCKET文件消息查询", notes = "SOCKET文件消息查询数据")
	@Override
	public APIResult<SocketFilePo> get(@ApiParam(name = "id", value = "查询id", required = true) @RequestParam(name = "id", required = true) String id) {
		APIResult<SocketFilePo> result = new APIResult<SocketFilePo>();
		try {
			// Returns whatever the repository yields for the id; this method raises no error of
			// its own for an unknown id.
			SocketFilePo socketFilePo = socketFileRepository.get(id);
			result.setData(socketFilePo);
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "SOCKET文件消息删除", notes = "SOCKET文件消息删除数据")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "ids", value = "查询id", required = true) @RequestParam(name = "ids", required = true) String[] ids) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The whole id array goes to the domain object in one call, and the success message is
			// set only if deleteByIds returns without throwing.
			socketFile.deleteByIds(ids);
			result.setMessage("删除SOCKET文件成功");
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "SOCKET文件消息列表", notes = "SOCKET文件消息列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<SocketFilePo>> query(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<SocketFilePo>> result = new APIResult<APIPageList<SocketFilePo>>();
		try {
			// getQueryFilter turns the request's paging and conditions into a filter, and
			// getAPIPageList wraps the returned list for the paged response; no user condition is
			// added here.
			QueryFilter queryFilter = getQueryFilter(request);
			List<SocketFilePo> socketFilePos = socketFileRepository.query(queryFilter);
			APIPageList<SocketFilePo> apiPageList = getAPIPageList(socketFilePos);
			result.setData(apiPageList);

		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "SOCKET文件消息列表", notes = "SOCKET文件消息接收列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<SocketFilePo>> queryMyReceive(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<SocketFilePo>> result = new APIResult<APIPageList<SocketFilePo>>();
		try {
			QueryFilter queryFilter = getQueryFilter(request);
			// Adds OWNER_ equal to the current user id to the conditions the request already
			// carries, so the list is narrowed to files owned by the caller.
			queryFilter.addFilterWithRealValue("OWNER_", ContextUtil.getCurrentUserId(),ContextUtil.getCurrentUserId(), QueryOP.EQUAL);
			List<SocketFilePo> socketFilePos = socketFileRepository.query(queryFilter);
			APIPageList<SocketFilePo> apiPageList = getAPIPageList(socketFilePos);
			result.setData(apiPageList);

		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "SOCKET文件消息列表", notes = "SOCKET文件消息未读列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<SocketFileVo>> queryMyUnreadReceive(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<SocketFileVo>> result = new APIResult<APIPageList<SocketFileVo>>();
		try {
			QueryFilter queryFilter = getQueryFilter(request);
			queryFilter.addFilterWithRealValue("OWNER_", ContextUtil.getCurrentUserId(),ContextUtil.getCurrentUserId(), QueryOP.EQUAL);
			// Unread means IS_DOWNLOAD_ = N, the flag that markDownloaded sets to Y. Rows come
			// from query4Timeline as SocketFileVo rather than SocketFilePo.
			queryFilter.addFilterWithRealValue("IS_DOWNLOAD_", "N","N", QueryOP.EQUAL);
			List<SocketFileVo> socketFileVos = socketFileRepository.query4Timeline(queryFilter);
			APIPageList<SocketFileVo> apiPageList = getAPIPageList(socketFileVos);
			result.setData(apiPageList);
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "标记为已下载", notes = "标记为已下载", extensions = { @Extension(properties = @ExtensionProperty(name = "submitCtrl", value = "Y")) })
	@Signature
	public APIResult<Void> markDownloaded(
			@ApiParam(name = "fileId", value = "文件Id", required = true)
			@RequestParam(name = "fileId", required = true) String fileId) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Builds a new SocketFilePo holding only the id and IS_DOWNLOAD_ = Y instead of
			// loading the stored record, so this method neither checks that the record exists nor
			// that it belongs to the caller.
			SocketFilePo socketFilePo = new SocketFilePo();
			socketFilePo.setId(fileId);
			socketFilePo.setIsDownload("Y");
			socketFile.update(socketFilePo);
			result.setMessage("标记为已下载成功");
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "标记为已下载", notes = "标记为已下载", extensions = { @Extension(properties = @ExtensionProperty(name = "submitCtrl", value = "Y")) })
	@Signature
	public APIResult<Void> markDownloadeds(
			@ApiParam(name = "ids", value = "文件Id", required = true)
			@RequestParam(name = "ids", required = true) String[] ids) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Passes the raw id array to updateDownload; which columns change is decided inside
			// SocketFile.
			socketFile.updateDownload(ids);
			result.setMessage("标记为已下载成功");
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "文件消息下载", notes = "文件消息下载")
	@Override
	public APIResult<String> download(
			@ApiParam(name = "link", value = "文件伪链(MD5值)", required = true)
			@RequestParam(name = "link", required = true) String link) {
		APIResult<String> result = new APIResult<String>();
		try {
			// 查询是否存在
			APIResult<String> checkMd5Result = uploadService.checkMd5(link);
			// Continues only when that data is null, empty or exactly Y; any other value, for
			// example N, throws ERROR_SOCKET_FILE_EXIST.
			if (Strings.isNullOrEmpty(checkMd5Result.getData()) || "Y".equals(checkMd5Result.getData())) {
				// 检查该文件是否属于当前用户
				SocketFilePo socketFilePo = socketFileRepository.getByLink(link);
				String currentUserId = ContextUtil.getContext().getUserId();
				// Compares the context user id with the record's owner id. On a match the storage
				// id is returned, not the file content, so the client fetches the bytes through
				// another call.
				boolean isCurrentUserFile = currentUserId.equals(socketFilePo.getOwnerId());
				if(isCurrentUserFile){
					result.setData(socketFilePo.getStorageId());
				}else {
					// This BaseException, like the one in the else branch, is caught by this
					// method's own catch and passed to setExceptionResult together with
					// ERROR_SOCKET.
					throw new BaseException(StateEnum.ERROR_SOCKET_FILE_DOES_NOT_BELONG_TO_THE_CURRENT_USER.getCode(), StateEnum.ERROR_SOCKET_FILE_DOES_NOT_BELONG_TO_THE_CURRENT_USER.getText());
				}

			} else {
				throw new BaseException(StateEnum.ERROR_SOCKET_FILE_EXIST.getCode(), StateEnum.ERROR_SOCKET_FILE_EXIST.getText());
			}
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

}
