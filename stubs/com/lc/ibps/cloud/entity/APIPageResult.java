package com.lc.ibps.cloud.entity;

/**
 * <pre>
 * 描述：平台分页信息的替身（stubs/，平台代码无法获取）
 * </pre>
 */
public class APIPageResult {

	private final int page;

	private final int limit;

	private final long totalCount;

	public APIPageResult(int page, int limit, long totalCount) {
		this.page = page;
		this.limit = limit;
		this.totalCount = totalCount;
	}

	public int getPage() {
		return page;
	}

	public int getLimit() {
		return limit;
	}

	public long getTotalCount() {
		return totalCount;
	}

}
