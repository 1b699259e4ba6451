package com.lc.ibps.api.base.query;

import com.lc.ibps.cloud.entity.APIPageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 描述：平台分页结果列表的替身（stubs/，平台代码无法获取）：一页数据并带其分页信息
 * </pre>
 */
public class PageList<T> extends ArrayList<T> {

	private final APIPageResult pageResult;

	public PageList(List<T> list, APIPageResult pageResult) {
		super(list);
		this.pageResult = pageResult;
	}

	public APIPageResult getPageResult() {
		return pageResult;
	}

}
