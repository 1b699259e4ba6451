package com.lc.ibps.file.server.api;

import com.lc.ibps.cloud.entity.APIResult;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

/**
 * <pre>
 * 描述：文件服务器的替身（stubs/，文件服务器无法获取）：文件放在设置 file.upload.dir 的目录下
 * </pre>
 */
@Service
public class UploadService implements IUploadService {

	private String uploadDir;

	@Value("${file.upload.dir:upload}")
	public void setUploadDir(String uploadDir) {
		this.uploadDir = uploadDir;
	}

	@Override
	public APIResult<String> checkMd5(String md5) {
		APIResult<String> result = new APIResult<String>();
		result.setData("N");
		File[] files = new File(uploadDir).listFiles(File::isFile);
		for (File file : files == null ? new File[0] : files) {
			try {
				if (DigestUtils.md5DigestAsHex(Files.readAllBytes(file.toPath())).equalsIgnoreCase(md5)) {
					result.setData("Y");
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return result;
	}

}
