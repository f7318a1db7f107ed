/*
 * Boots a mock-MVC context on auto-configuration alone, sets the two axe.swagger.customer
 * properties and checks that GET /swagger-customer answers 200 with them as title and description
 * in the JSON body.
 */
package club.pritetro.swagger;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The description value is non-ASCII, so the test also covers it coming back intact in the JSON.
 */
@SpringBootTest(classes = SwaggerCustomerControllerTest.App.class, properties = {
        "axe.swagger.customer.title=Orders API", "axe.swagger.customer.description=订单服务" })
@AutoConfigureMockMvc
class SwaggerCustomerControllerTest {

    // Nothing is declared here, so the endpoint must come from auto-configuration.
    @Configuration
    @EnableAutoConfiguration
    static class App {
    }

    @Autowired
    MockMvc mvc;

    @Test
    void answersCustomerSettings() throws Exception {
        mvc.perform(get("/swagger-customer"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.title").value("Orders API"))
                .andExpect(jsonPath("$.description").value("订单服务"));
    }
}
