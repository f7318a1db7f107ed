/*
 * Binds the axe.global.response properties; enabled defaults to false.
 */
package club.pritetro.hanlder;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("axe.global.response")
@Data
public class GlobalResponseConfigurationProerties {
    @Setter
    @Getter
    private boolean enabled = false;

    /**
     * Has no initializer, so it is null when not configured.
     */
    @Getter
    List<String> ignorePaths;

}
