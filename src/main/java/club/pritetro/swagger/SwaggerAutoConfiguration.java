package club.pritetro.swagger;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

/**
 * Description:swagger customer 配置 autoconfiguration<br>
 */
@AutoConfiguration
@EnableConfigurationProperties(SwaggerConfigurationProerties.class)
@Import(SwaggerCustomerController.class)
public class SwaggerAutoConfiguration {

}
