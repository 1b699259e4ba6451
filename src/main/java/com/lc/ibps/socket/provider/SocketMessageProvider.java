/*
 * Serves socket notification messages as remote API operations. Reads and lists go through
 * SocketMessageRepository, while deletes and read-state updates go through the SocketMessage
 * domain object. Each operation fills an APIResult inside a try block and, on any exception,
 * passes it to the inherited setExceptionResult with the ERROR_SOCKET code and text instead of
 * rethrowing. The sent, received and unread lists add a condition on the current user id from
 * ContextUtil to the filter built from the request. Sent items are matched on the sender column,
 * and received and unread items on the recipient column.
 */
package com.lc.ibps.socket.provider;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.framework.request.signature.annotation.Signature;
import com.lc.ibps.base.web.context.ContextUtil;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.cloud.provider.GenericProvider;
import com.lc.ibps.socket.api.ISocketMessageService;
import com.lc.ibps.socket.biz.domain.SocketMessage;
import com.lc.ibps.socket.biz.repository.SocketMessageRepository;
import com.lc.ibps.socket.model.entity.SocketMessageVo;
import com.lc.ibps.socket.model.persistence.entity.SocketMessagePo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.Extension;
import io.swagger.annotations.ExtensionProperty;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <pre>
 * 描述：SOCKET通知消息 接口服务实现
 * </pre>
 */
@Api(tags = "SOCKET通知消息", value = "SOCKET通知消息")
@Service
public class SocketMessageProvider extends GenericProvider implements ISocketMessageService {

	/**
	 * Read side of the class: get, query and query4Timeline; markDownloaded also uses it to load a
	 * record before changing it.
	 */
	private SocketMessageRepository socketMessageRepository;

	/**
	 * Write side of the class: deleteByIds, update and updateRead.
	 */
	private SocketMessage socketMessage;

	@Autowired
	public void setSocketMessageRepository(SocketMessageRepository socketMessageRepository) {
		this.socketMessageRepository = socketMessageRepository;
	}

	@Autowired
	public void setSocketMessage(SocketMessage socketMessage) {
		this.socketMessage = socketMessage;
	}

	@ApiOperation(value = "SOCKET消息查询", notes = "SOCKET消息查询数据")
	@Override
	public APIResult<SocketMessagePo> get(@ApiParam(name = "id", value = "查询id", required = true) @RequestParam(name = "id", required = true) String id) {
		APIResult<SocketMessagePo> result = new APIResult<SocketMessagePo>();
		try {
			// Returns whatever the repository yields for the id; this method raises no error of
			// its own for an unknown id.
			SocketMessagePo socketMessagePo = socketMessageRepository.get(id);
			result.setData(socketMessagePo);
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "SOCKET消息删除", notes = "SOCKET消息删除数据")
	@Override
	public APIResult<Void> remove(@ApiParam(name = "ids", value = "查询id", required = true) @RequestParam(name = "ids", required = true) String[] ids) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// The success message is set only when deleteByIds finishes without throwing;
			// otherwise the catch replaces the outcome with the error result.
			socketMessage.deleteByIds(ids);
			result.setMessage("删除SOCKET消息成功");
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "SOCKET通知消息列表", notes = "SOCKET通知消息列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<SocketMessagePo>> query(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<SocketMessagePo>> result = new APIResult<APIPageList<SocketMessagePo>>();
		try {
			// Applies only the request's own conditions, so unlike the three lists below it is not
			// limited to the current user.
			QueryFilter queryFilter = getQueryFilter(request);
			List<SocketMessagePo> socketMessagePos = socketMessageRepository.query(queryFilter);
			APIPageList<SocketMessagePo> apiPageList = getAPIPageList(socketMessagePos);
			result.setData(apiPageList);
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "SOCKET通知消息列表", notes = "SOCKET通知消息发送列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<SocketMessagePo>> queryMySend(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<SocketMessagePo>> result = new APIResult<APIPageList<SocketMessagePo>>();
		try {
			QueryFilter queryFilter = getQueryFilter(request);
			// Matches FROM_USER_ID_ against the caller, so only messages the current user sent are
			// listed.
			queryFilter.addFilterWithRealValue("FROM_USER_ID_", ContextUtil.getCurrentUserId(),ContextUtil.getCurrentUserId(), QueryOP.EQUAL);
			List<SocketMessagePo> socketMessagePos = socketMessageRepository.query(queryFilter);
			APIPageList<SocketMessagePo> apiPageList = getAPIPageList(socketMessagePos);
			result.setData(apiPageList);
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "SOCKET通知消息列表", notes = "SOCKET通知消息接收列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<SocketMessagePo>> queryMyReceive(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<SocketMessagePo>> result = new APIResult<APIPageList<SocketMessagePo>>();
		try {
			QueryFilter queryFilter = getQueryFilter(request);
			// Matches TO_USER_ID_ against the caller, so only messages addressed to the current
			// user are listed.
			queryFilter.addFilterWithRealValue("TO_USER_ID_", ContextUtil.getCurrentUserId(),ContextUtil.getCurrentUserId(), QueryOP.EQUAL);
			List<SocketMessagePo> socketMessagePos = socketMessageRepository.query(queryFilter);
			APIPageList<SocketMessagePo> apiPageList = getAPIPageList(socketMessagePos);
			result.setData(apiPageList);
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "SOCKET通知消息列表", notes = "SOCKET通知消息未读列表(分页条件查询)数据")
	@Override
	public APIResult<APIPageList<SocketMessageVo>> queryMyUnreadReceive(@ApiParam(name = "request", value = "传入查询请求json字符串", required = true) @RequestBody(required = true) APIRequest request) {
		APIResult<APIPageList<SocketMessageVo>> result = new APIResult<APIPageList<SocketMessageVo>>();
		try {
			QueryFilter queryFilter = getQueryFilter(request);
			queryFilter.addFilterWithRealValue("TO_USER_ID_", ContextUtil.getCurrentUserId(),ContextUtil.getCurrentUserId(), QueryOP.EQUAL);
			// Unread means IS_READED_ = N, the flag markDownloaded sets to Y. Rows come from
			// query4Timeline as SocketMessageVo rather than SocketMessagePo.
			queryFilter.addFilterWithRealValue("IS_READED_", "N","N", QueryOP.EQUAL);
			List<SocketMessageVo> socketMessageVos = socketMessageRepository.query4Timeline(queryFilter);
			APIPageList<SocketMessageVo> apiPageList = getAPIPageList(socketMessageVos);
			result.setData(apiPageList);
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "标记为已读", notes = "标记为已读", extensions = { @Extension(properties = @ExtensionProperty(name = "submitCtrl", value = "Y")) })
	@Signature
	public APIResult<Void> markDownloaded(
			@ApiParam(name = "messageId", value = "通知消息主键", required = true)
			@RequestParam(name = "messageId", required = true) String messageId) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Loads the stored record first and changes only two fields on it. If get returns null
			// for the id, setIsReaded throws and the catch reports ERROR_SOCKET. No sender or
			// recipient check is made on the message.
			SocketMessagePo socketMessagePo = socketMessageRepository.get(messageId);
			socketMessagePo.setIsReaded("Y");
			// The read time is the server's current time at the moment of this call.
			socketMessagePo.setReadedTime(new Date());
			socketMessage.update(socketMessagePo);
			result.setMessage("标记为已读成功");
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

	@ApiOperation(value = "标记为已读", notes = "标记为已读", extensions = { @Extension(properties = @ExtensionProperty(name = "submitCtrl", value = "Y")) })
	@Signature
	public APIResult<Void> markDownloadeds(
			@ApiParam(name = "ids", value = "通知消息主键", required = true)
			@RequestParam(name = "ids", required = true) String[] ids) {
		APIResult<Void> result = new APIResult<Void>();
		try {
			// Passes the raw id array to updateRead; which columns change, and whether a read time
			// is stamped as in the single-id method, is decided inside SocketMessage.
			socketMessage.updateRead(ids);
			result.setMessage("标记为已读成功");
		} catch (Exception e) {
			setExceptionResult(result, StateEnum.ERROR_SOCKET.getCode(), StateEnum.ERROR_SOCKET.getText(), e);
		}
		return result;
	}

}
