package com.lc.ibps.api.base.query;

/**
 * <pre>
 * 描述：平台查询运算符的替身（stubs/，平台代码无法获取）
 * </pre>
 */
public enum QueryOP {

	EQUAL("=");

	private final String op;

	QueryOP(String op) {
		this.op = op;
	}

	public String getOp() {
		return op;
	}

}
