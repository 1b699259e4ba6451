package com.lc.ibps.cloud.provider;

import com.lc.ibps.api.base.query.PageList;
import com.lc.ibps.api.base.query.QueryFilter;
import com.lc.ibps.api.base.query.QueryOP;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.cloud.entity.APIPageList;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;

import java.util.List;

/**
 * <pre>
 * 描述：平台接口服务基类的替身（stubs/，平台代码无法获取）
 * </pre>
 */
public class GenericProvider {

	protected QueryFilter getQueryFilter(APIRequest request) {
		QueryFilter queryFilter = new QueryFilter(request.getPage(), request.getLimit());
		request.getParameters().forEach((name, value) -> queryFilter.addFilterWithRealValue(name, value, value, QueryOP.EQUAL));
		return queryFilter;
	}

	protected <T> APIPageList<T> getAPIPageList(List<T> list) {
		APIPageList<T> apiPageList = new APIPageList<T>();
		apiPageList.setDataResult(list);
		apiPageList.setPageResult(((PageList<T>) list).getPageResult());
		return apiPageList;
	}

	protected void setExceptionResult(APIResult<?> result, int state, String message, Exception e) {
		if (e instanceof BaseException) {
			state = ((BaseException) e).getState();
			message = e.getMessage();
		}
		result.setState(state);
		result.setMessage(message);
		result.setCause(e.getMessage());
	}

}
