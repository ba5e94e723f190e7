/*
 * Minimal HTTP server for report tests: it binds a free loopback port, queues each body posted
 * under /upload/ with its Content-Type line in front, and answers each such request with ok.
 */
package com.netease.H4;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** A report server on this machine's loopback that keeps each posted body. */
class ReportServer {

    final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    private final HttpServer server;

    ReportServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload/", exchange -> {
            bodies.add(exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The declared length 3 matches the three bytes of "ok\n".
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("ok\n".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload/";
    }

    /** The text of the form field called name in a posted body. */
    static String part(String body, String name) {
        // Takes the text after the field's header block up to the next boundary line, so the named
        // plain-text field must be present in the body.
        return body.split("name=\"" + name + "\";\r\nContent-Type: text/plain;\r\n\r\n")[1].split("\r\n--")[0];
    }

    void stop() {
        server.stop(0);
    }
}
