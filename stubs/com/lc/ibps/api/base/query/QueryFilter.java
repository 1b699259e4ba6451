package com.lc.ibps.api.base.query;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 描述：平台查询条件的替身（stubs/，平台代码无法获取）：条件拼成带参数的 WHERE 子句，另带分页
 * </pre>
 */
public class QueryFilter {

	private final StringBuilder whereSql = new StringBuilder();

	private final List<Object> params = new ArrayList<Object>();

	private final int page;

	private final int limit;

	public QueryFilter(int page, int limit) {
		this.page = page;
		this.limit = limit;
	}

	public void addFilterWithRealValue(String name, Object value, Object realValue, QueryOP op) {
		if (!name.matches("[A-Za-z_][A-Za-z0-9_]*")) {
			throw new IllegalArgumentException("非法的查询字段：" + name);
		}
		whereSql.append(params.isEmpty() ? " WHERE " : " AND ").append(name).append(' ').append(op.getOp()).append(" ?");
		params.add(realValue);
	}

	public String getWhereSql() {
		return whereSql.toString();
	}

	public List<Object> getParams() {
		return params;
	}

	public int getPage() {
		return page;
	}

	public int getLimit() {
		return limit;
	}

}
