package com.lc.ibps.cloud.entity;

import java.util.List;

/**
 * <pre>
 * 描述：平台分页列表的替身（stubs/，平台代码无法获取）
 * </pre>
 */
public class APIPageList<T> {

	private List<T> dataResult;

	private APIPageResult pageResult;

	public List<T> getDataResult() {
		return dataResult;
	}

	public void setDataResult(List<T> dataResult) {
		this.dataResult = dataResult;
	}

	public APIPageResult getPageResult() {
		return pageResult;
	}

	public void setPageResult(APIPageResult pageResult) {
		this.pageResult = pageResult;
	}

}
