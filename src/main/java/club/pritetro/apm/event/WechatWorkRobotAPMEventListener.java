/*
 * Posts a markdown alert to a WeChat Work robot webhook for APM logs marked as exceptions. init
 * resolves the local address once after injection. handleAPMLog stamps the log with that address
 * and the application name, builds the message body as JSON and sends it synchronously.
 */
package club.pritetro.apm.event;

import club.pritetro.apm.APMLog;

import jakarta.annotation.PostConstruct;

import java.net.InetAddress;
import java.net.UnknownHostException;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.nutz.http.Header;
import org.nutz.http.Http;
import org.nutz.json.Json;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;
import org.springframework.beans.factory.annotation.Value;

/**
 * 企业微信机器人监听器
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@Builder
@ToString
public class WechatWorkRobotAPMEventListener extends APMEventListener {

    String webhook;
    @Value("${spring.application.name}")
    String application;
    String ip;
    /**
     * The builder defaults this to true; when it is false, no log triggers a post.
     */
    @Builder.Default
    boolean exceptionNotify = true;


    @PostConstruct
    public void init() {
        try {
            ip = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            throw Lang.wrapThrow(e);
        }
    }

    @Override
    public void handleAPMLog(APMLog log) {
        if (exceptionNotify && log.isException()) {
            // This changes the log carried by the event in place, so other listeners that receive
            // the same event also see these values.
            log.setIp(ip).setApplication(application);
            // The body holds msgtype markdown and markdown.content. The format fills type,
            // service, ip, url, action time, user and message in that order, and the request uses
            // a 5000 timeout.
            Http.post3(webhook, Json.toJson(NutMap.NEW().addv("msgtype", "markdown")
                            .addv("markdown", NutMap.NEW().addv("content",
                                    String.format("应用系统发生异常<font color='warning'>%s</font>，请相关同事注意。%n>服务: <font color='comment'> %s</font>%n>实例ip: <font color='comment'> %s</font>%n>请求地址: <font color='comment'> %s</font>%n>请求时间: <font color='comment'> %s</font>%n>请求用户: <font color='comment'> %s</font>%n>错误内容:%n`%s`%n>",
                                            log.getType(), application, ip, log.getUrl(), log.getActionTime(), log.getUser(), log.getMessage())))),
                    Header.create().asJsonContentType(), 5000);
        }
    }
}
