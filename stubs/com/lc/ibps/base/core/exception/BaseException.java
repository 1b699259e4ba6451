package com.lc.ibps.base.core.exception;

/**
 * <pre>
 * 描述：平台业务异常的替身（stubs/，平台代码无法获取），带自己的状态码
 * </pre>
 */
public class BaseException extends RuntimeException {

	private final int state;

	public BaseException(int state, String message) {
		super(message);
		this.state = state;
	}

	public int getState() {
		return state;
	}

}
