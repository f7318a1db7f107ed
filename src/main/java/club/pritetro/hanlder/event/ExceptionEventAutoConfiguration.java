/*
 * Auto-configuration that binds the axe.global.exception.listener properties and registers a
 * WechatWorkRobotExceptionEventListener bean built from the configured webhook.
 */
package club.pritetro.hanlder.event;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;

/**
 * Description:框架异常事件 autoconfiguration<br>
 */
@AutoConfiguration
@EnableConfigurationProperties(ExceptionEventConfigurationProerties.class)
public class ExceptionEventAutoConfiguration {

	@Autowired
	ExceptionEventConfigurationProerties config;

	@Bean
	@ConditionalOnProperty(prefix = "axe.global.exception.listener.wechat", name = "webhook", matchIfMissing = false)
	WechatWorkRobotExceptionEventListener wechatWorkRobotExceptionEventListener() {
		// The returned object is a Spring bean, so its @Value application field is injected and
		// its @PostConstruct init fills ip after this builder call.
		return WechatWorkRobotExceptionEventListener.builder().webhook(config.getWechat().getWebhook()).build();
	}

}
