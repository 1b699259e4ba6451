package com.lc.ibps.api.base.constants;

/**
 * <pre>
 * 描述：平台状态码的替身（stubs/，平台代码无法获取），只含本服务用到的状态
 * </pre>
 */
public enum StateEnum {

	ERROR_SOCKET(6100000, "SOCKET服务异常"),
	ERROR_SOCKET_FILE_EXIST(6100001, "文件服务器中不存在该文件"),
	ERROR_SOCKET_FILE_DOES_NOT_BELONG_TO_THE_CURRENT_USER(6100002, "该文件不属于当前用户");

	private final int code;

	private final String text;

	StateEnum(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}

}
