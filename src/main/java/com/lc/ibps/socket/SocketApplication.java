/*
 * Boots the socket message service with Spring Boot, scanning all of com.lc.ibps so beans outside
 * the socket package are found too.
 */
package com.lc.ibps.socket;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * <pre>
 * 描述：SOCKET消息 服务启动类
 * </pre>
 */
@SpringBootApplication(scanBasePackages = "com.lc.ibps")
public class SocketApplication {

	public static void main(String[] args) {
		SpringApplication.run(SocketApplication.class, args);
	}

}
