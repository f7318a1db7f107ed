/*
 * Holds the axe.global.exception.listener settings, whose wechat.webhook gives the robot URL used
 * by the auto-configuration.
 */
package club.pritetro.hanlder.event;

import org.springframework.boot.context.properties.ConfigurationProperties;

import lombok.Data;

/**
 * Description:异常事件配置<br>
 */
@Data
@ConfigurationProperties("axe.global.exception.listener")
public class ExceptionEventConfigurationProerties {

	/**
	 * Pre-created so getWechat() is not null when no wechat properties are bound.
	 */
	WechatWork wechat = new WechatWork();

	@Data
	public static class WechatWork {
		String webhook;
	}
}
