package com.lc.ibps.file.server.api;

import com.lc.ibps.cloud.entity.APIResult;

/**
 * <pre>
 * 描述：文件服务器接口的替身（stubs/，文件服务器无法获取）
 * </pre>
 */
public interface IUploadService {

	APIResult<String> checkMd5(String md5);

}
