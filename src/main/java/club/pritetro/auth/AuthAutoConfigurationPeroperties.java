/*
 * Binds the axe.auth properties; withoutAuthenticationUrlRegulars starts as an empty list, so it
 * is non-null when unset.
 */
package club.pritetro.auth;

import java.util.List;

import lombok.Data;

import org.nutz.lang.Lang;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("axe.auth")
@Data
public class AuthAutoConfigurationPeroperties {
	List<String> withoutAuthenticationUrlRegulars = Lang.list();
}
