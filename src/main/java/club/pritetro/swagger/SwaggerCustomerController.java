/*
 * Serves the customer section of the injected Swagger configuration properties as the body of a
 * GET request.
 */
package club.pritetro.swagger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SwaggerCustomerController {
    @Autowired
    SwaggerConfigurationProerties config;

    /**
     * Spring adds the missing leading slash, so this maps to /swagger-customer.
     */
    @GetMapping("swagger-customer")
    public SwaggerConfigurationProerties.Customer customer() {
        return this.config.getCustomer();
    }
}
