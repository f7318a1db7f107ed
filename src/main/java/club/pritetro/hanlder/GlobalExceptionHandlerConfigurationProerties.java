/*
 * Binds the axe.global.exception properties; enabled stays false unless configuration sets it to
 * true.
 */
package club.pritetro.hanlder;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("axe.global.exception")
@Data
public class GlobalExceptionHandlerConfigurationProerties {
	@Setter
	@Getter
	private boolean enabled = false;
}
