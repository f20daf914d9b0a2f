/*
 * Stand-in for the translation web service behind NetworkUtils' base URL, which runs and tests
 * must not reach. A small HTTP server on 127.0.0.1 answering the app's ApiInterface request
 *   GET /translate?q=<text>&source=<code>&target=<code>
 * with {"translatedText": "<StandInTranslation.translate(q, target)>"} (no real translation), and
 * 400 with {"error": "..."} when q or target is missing or empty.
 * Point the app at it with the system property translate.base.url = baseUrl().
 * Alone: java ... com.rennetra.englishidioms.standin.TranslationServer [port]
 */
package com.rennetra.englishidioms.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TranslationServer {

    private final HttpServer server;

    private TranslationServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the given port; 0 picks a free one. */
    public static TranslationServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/translate", new TranslateHandler());
        server.start();
        return new TranslationServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for Retrofit, with its trailing slash: http://127.0.0.1:<port>/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        TranslationServer translationServer = start(port);
        System.out.println("Translation stand-in listening at " + translationServer.baseUrl());
    }

    private static final class TranslateHandler implements HttpHandler {

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                String text = query.get("q");
                String target = query.get("target");
                if (text == null || text.isEmpty() || target == null || target.isEmpty()) {
                    send(exchange, 400, "{\"error\": \"q and target are required\"}");
                } else {
                    send(exchange, 200, new Gson().toJson(Collections.singletonMap("translatedText",
                            StandInTranslation.translate(text, target))));
                }
            } finally {
                exchange.close();
            }
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<String, String>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
