/*
 * Runs as a sample web application that wires both APM listeners and exposes one GET endpoint
 * which, on each call, publishes an exception event for an AuthException and an APM event
 * describing the same failure. Settings are read from files named example instead of application,
 * and the APM robot listener takes its webhook from the exception robot listener's property, so
 * one setting sends both kinds of notification to one place.
 */
package club.pritetro.example;

import club.pritetro.apm.APMLog;
import club.pritetro.apm.event.APMEvent;
import club.pritetro.apm.event.DefaultLogAPMEventListener;
import club.pritetro.apm.event.WechatWorkRobotAPMEventListener;
import club.pritetro.auth.AuthException;
import club.pritetro.hanlder.event.ExceptionEvent;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The library's example: a user's application. Started with `mvn spring-boot:test-run`; its settings
 * are in src/test/resources/example.properties.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        // spring.config.name=example makes Spring Boot load example.properties in place of
        // application.properties; command-line args still apply.
        new SpringApplicationBuilder(ExampleApplication.class).properties("spring.config.name=example").run(args);
    }

    @Autowired
    ApplicationEventPublisher publisher;

    @Bean
    DefaultLogAPMEventListener defaultLogAPMEventListener() {
        return new DefaultLogAPMEventListener();
    }

    @Bean
    WechatWorkRobotAPMEventListener wechatWorkRobotAPMEventListener(@Value("${axe.global.exception.listener.wechat.webhook}") String webhook) {
        return WechatWorkRobotAPMEventListener.builder().webhook(webhook).build();
    }

    @GetMapping("/example/notify")
    public String notify(HttpServletRequest request, @RequestParam String user, @RequestParam String message) {
        // The exception is only created, never thrown; it feeds both events.
        AuthException e = new AuthException(message);
        publisher.publishEvent(ExceptionEvent.build(e));
        // setException(true) marks the log as a failure; the URL is the full request URL, scheme
        // and host included.
        publisher.publishEvent(APMEvent.build(new APMLog().setException(true).setType(e.getClass().getSimpleName())
                .setUrl(request.getRequestURL().toString()).setActionTime(new Date()).setUser(user).setMessage(message)));
        return "published";
    }
}
