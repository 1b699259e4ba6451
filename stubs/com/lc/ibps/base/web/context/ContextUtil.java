package com.lc.ibps.base.web.context;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * <pre>
 * 描述：登录上下文的替身（stubs/，登录服务不重建）：当前用户即请求头 X-User-Id
 * </pre>
 */
public class ContextUtil {

	public static String getCurrentUserId() {
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest().getHeader("X-User-Id");
	}

	public static ContextUtil getContext() {
		return new ContextUtil();
	}

	public String getUserId() {
		return getCurrentUserId();
	}

}
