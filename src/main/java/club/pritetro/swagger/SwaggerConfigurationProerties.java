package club.pritetro.swagger;

import org.springframework.boot.context.properties.ConfigurationProperties;

import lombok.Data;

/**
 * Description:swagger 配置<br>
 */
@Data
@ConfigurationProperties("axe.swagger")
public class SwaggerConfigurationProerties {

	/**
	 * Initialized here so getCustomer() is never null when the properties are absent.
	 */
	Customer customer = new Customer();

	@Data
	public static class Customer {
		String title;
		String description;
	}
}
