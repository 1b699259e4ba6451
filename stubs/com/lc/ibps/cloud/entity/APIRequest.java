package com.lc.ibps.cloud.entity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <pre>
 * 描述：平台查询请求的替身（stubs/，平台代码无法获取）：相等条件（字段名 → 值）与分页
 * </pre>
 */
public class APIRequest {

	private Map<String, Object> parameters = new LinkedHashMap<String, Object>();

	private int page = 1;

	private int limit = 10;

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public int getPage() {
		return page;
	}

	public int getLimit() {
		return limit;
	}

}
