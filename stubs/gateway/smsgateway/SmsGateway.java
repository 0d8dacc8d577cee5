// Stand-in for the SMS gateway behind
// http://api.transit.example/Handler/LoginUserInfo.ashx?mode=SendMsgNew, which can't be had here.
// It takes the app's POST (form fields TelNum and Code) and "sends" the SMS by printing it and keeping it.
// The app reaches it through the JVM's proxy settings (http.proxyHost, http.proxyPort) pointed at this
// machine, so the request arrives in absolute form and is routed by its path.
// Start it: java stubs/gateway/smsgateway/SmsGateway.java PORT
package smsgateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SmsGateway {

    /** One SMS the gateway has sent. */
    public static final class Sms {
        public final String telNum;
        public final String code;

        Sms(String telNum, String code) {
            this.telNum = telNum;
            this.code = code;
        }
    }

    private final HttpServer server;
    private final BlockingQueue<Sms> sent = new LinkedBlockingQueue<>();

    /** Listens on this machine's loopback address; port 0 takes a free one. */
    public SmsGateway(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/Handler/LoginUserInfo.ashx", this::handle);
        this.server.start();
    }

    public int port() {
        return this.server.getAddress().getPort();
    }

    /** The next SMS sent, waiting up to millis for it; null if none came. */
    public Sms nextSms(long millis) throws InterruptedException {
        return this.sent.poll(millis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        this.server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String telNum = form.get("TelNum");
        String code = form.get("Code");
        int status;
        if (!"POST".equals(exchange.getRequestMethod()) || !"SendMsgNew".equals(query.get("mode"))) {
            status = 404;
        } else if (telNum == null || telNum.isEmpty() || code == null || code.isEmpty()) {
            status = 400;
        } else {
            System.out.println("SMS to " + telNum + ": 验证码 " + code);
            this.sent.add(new Sms(telNum, code));
            status = 200;
        }
        byte[] body = (status == 200 ? "OK" : "ERROR").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        SmsGateway gateway = new SmsGateway(Integer.parseInt(args[0]));
        System.out.println("SMS gateway stand-in listening on 127.0.0.1:" + gateway.port());
    }
}
