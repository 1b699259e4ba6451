package com.lc.ibps.cloud.entity;

/**
 * <pre>
 * 描述：平台接口结果的替身（stubs/，平台代码无法获取），state 为 200 即成功
 * </pre>
 */
public class APIResult<T> {

	private int state = 200;

	private String message;

	private String cause;

	private T data;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
