/*
 * Checks that exception and APM events published in a Spring context reach a local HTTP receiver,
 * and what the bodies sent there contain. Each test starts a fresh receiver on a free loopback
 * port before it runs and stops it afterwards; the receiver appends every request body to a shared
 * list that the assertions read. Contexts start without a web server and with a fixed application
 * name, so that name can be looked for in the posted bodies.
 */
package club.pritetro;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

import club.pritetro.apm.APMLog;
import club.pritetro.apm.event.APMEvent;
import club.pritetro.apm.event.DefaultLogAPMEventListener;
import club.pritetro.apm.event.WechatWorkRobotAPMEventListener;
import club.pritetro.auth.AuthException;
import club.pritetro.hanlder.event.ExceptionEvent;
import club.pritetro.hanlder.event.ExceptionEventListener.ExceptionWrapper;
import club.pritetro.hanlder.event.WechatWorkRobotExceptionEventListener;

import com.sun.net.httpserver.HttpServer;

import jakarta.validation.ValidationException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Exception and APM events posted to a loopback receiver standing in for the robot webhook.
 */
@ExtendWith(OutputCaptureExtension.class)
class WechatWorkRobotNotificationTest {

    /**
     * Thread-safe list because the server's own thread adds to it while the test thread reads it.
     */
    final List<String> posted = new CopyOnWriteArrayList<>();
    HttpServer receiver;
    String webhook;

    /**
     * Relies on auto-configuration alone; the first test shows the robot exception listener exists
     * only when its webhook property is set.
     */
    @Configuration
    @EnableAutoConfiguration
    static class App {
    }

    /**
     * Declares both APM listeners itself, the robot one reading its webhook from test.webhook,
     * which each test sets to the receiver's address.
     */
    @Configuration
    @EnableAutoConfiguration
    static class ApmApp {
        @Bean
        DefaultLogAPMEventListener defaultLogAPMEventListener() {
            return new DefaultLogAPMEventListener();
        }

        @Bean
        WechatWorkRobotAPMEventListener wechatWorkRobotAPMEventListener(@Value("${test.webhook}") String webhook) {
            return WechatWorkRobotAPMEventListener.builder().webhook(webhook).build();
        }
    }

    @BeforeEach
    void startReceiver() throws IOException {
        // Port 0 lets the system pick a free port, read back below to build the webhook URL; a
        // backlog of 0 takes the system default.
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 means the reply has no body, so closing the exchange finishes it.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        // The /robot path is still served by the "/" context, which catches every path.
        webhook = "http://127.0.0.1:" + receiver.getAddress().getPort() + "/robot";
    }

    @AfterEach
    void stopReceiver() {
        receiver.stop(0);
    }

    /**
     * Each call builds a separate non-web context; extra key=value properties are applied after
     * the fixed application name.
     */
    ConfigurableApplicationContext start(Class<?> app, String... properties) {
        return new SpringApplicationBuilder(app).web(WebApplicationType.NONE)
                .properties("spring.application.name=demo-app").properties(properties).run();
    }

    @Test
    void exceptionEventIsPostedWhenWebhookIsSet() {
        try (ConfigurableApplicationContext context = start(App.class, "axe.global.exception.listener.wechat.webhook=" + webhook)) {
            context.publishEvent(ExceptionEvent.build(new AuthException("token expired")));
        }
        assertEquals(1, posted.size());
        // 403 is the code AuthException is reported with, and demo-app comes from
        // spring.application.name set in start.
        assertThat(posted.get(0)).contains("markdown", AuthException.class.getName(), "demo-app", "403", "token expired");

        // Without the webhook property no robot exception listener bean is created at all.
        try (ConfigurableApplicationContext context = start(App.class)) {
            assertThat(context.getBeansOfType(WechatWorkRobotExceptionEventListener.class)).isEmpty();
        }
    }

    @Test
    void exceptionWrapperCodes() {
        // An ordinary runtime exception maps to 500, a validation exception to 400.
        assertEquals(500, ExceptionWrapper.from(new IllegalStateException("x")).getCode());
        assertEquals(400, ExceptionWrapper.from(new ValidationException("x")).getCode());
    }

    @Test
    void apmExceptionLogIsPostedAndEveryLogIsStampedAndLogged(CapturedOutput output) {
        // plain leaves exception false and must not reach the webhook; failed sets it and is the
        // only log expected to be posted.
        APMLog plain = new APMLog().setUrl("/orders").setUser("bob").setMessage("fine").setActionTime(new Date());
        APMLog failed = new APMLog().setException(true).setType("NullPointerException").setUrl("/orders/7")
                .setUser("alice").setMessage("order missing").setActionTime(new Date());
        try (ConfigurableApplicationContext context = start(ApmApp.class, "test.webhook=" + webhook, "logging.level.club.pritetro=debug")) {
            context.publishEvent(APMEvent.build(plain));
            // Checked while the context is still open, right after the non-exception log was
            // published.
            assertThat(posted).isEmpty();
            context.publishEvent(APMEvent.build(failed));
        }
        assertEquals(1, posted.size());
        assertThat(posted.get(0)).contains("NullPointerException", "/orders/7", "alice", "order missing");
        // application and ip were never set on failed here; these asserts show they are filled in
        // on the published object itself while it is handled.
        assertEquals("demo-app", failed.getApplication());
        assertThat(failed.getIp()).isNotBlank();
        // The captured console output must name the default listener and show the plain log's
        // message in quotes; logging for club.pritetro was set to debug when the context started.
        assertThat(output).contains("DefaultLogAPMEventListener").contains("\"fine\"");
    }
}
