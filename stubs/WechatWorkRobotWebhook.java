// Stand-in for the WeChat Work (企业微信) group robot webhook, an outside server that can't be had
// here. It listens on 127.0.0.1 only, prints each body posted to it and answers 200.
// Start: java stubs/WechatWorkRobotWebhook.java PORT
// Point axe.global.exception.listener.wechat.webhook (or an APM listener's webhook) at
// http://127.0.0.1:PORT/ (any path).

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class WechatWorkRobotWebhook {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            System.out.println(body);
            System.out.flush();
            byte[] answer = "{\"errcode\":0,\"errmsg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("WeChat Work robot webhook stand-in on http://127.0.0.1:" + port + "/");
    }
}
