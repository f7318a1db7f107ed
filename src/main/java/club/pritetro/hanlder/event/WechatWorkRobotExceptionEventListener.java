/*
 * Listener that posts each wrapped exception as a markdown message to a chat-robot webhook. init
 * resolves the local host address once after construction. handleException then builds the text
 * from the exception type, application name, that address, code and message, and sends it as JSON.
 */
package club.pritetro.hanlder.event;

import jakarta.annotation.PostConstruct;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.nutz.http.Header;
import org.nutz.http.Http;
import org.nutz.json.Json;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;
import org.springframework.beans.factory.annotation.Value;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Description:企业微信机器人事件推送<br>
 */
@Data
@AllArgsConstructor
@Builder
@NoArgsConstructor
@ToString
@EqualsAndHashCode(callSuper = true)
public class WechatWorkRobotExceptionEventListener extends ExceptionEventListener {

	String                         webhook;

	@Value("${spring.application.name}")
	String                         application;

	String                         ip;

	@PostConstruct
	public void init() {
		// If the local host cannot be resolved, init rethrows the failure wrapped as an unchecked
		// exception, so bean creation fails.
		try {
			ip = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			throw Lang.wrapThrow(e);
		}
	}

	@Override
	public void handleException(ExceptionWrapper e) {
		String body = String.format("应用系统发生异常<font color='warning'>%s</font>，请相关同事注意。%n>服务: <font color='comment'> %s</font>%n>实例ip: <font color='comment'> %s</font>%n>代码: <font color='comment'> %s</font>%n>内容:%n`%s`%n>",
				e.getType(), application, ip, e.getCode(), e.getMessage());
		// Sends {"msgtype":"markdown","markdown":{"content":body}} with a 5000 ms timeout. The
		// stack trace is not part of the message.
		Http.post3(webhook, Json.toJson(NutMap.NEW().addv("msgtype", "markdown").addv("markdown", NutMap.NEW().addv("content", body))), Header.create().asJsonContentType(), 5000);
	}
}
