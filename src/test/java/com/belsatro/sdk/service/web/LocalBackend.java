/*
 * Serves canned JSON answers per path from the JDK's HttpServer. Tests call answer to set a status
 * and body for a path, then read requests or call count to see which paths were asked. A path
 * without an answer gets 404 with body {}. Setting hold makes each answer wait on a latch for up
 * to ten seconds, so a test can keep a request pending. Requests run on a cached thread pool, so
 * shared state lives in concurrent collections and a volatile field.
 */
package com.belsatro.sdk.service.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The hosts the SDK's test-server domains name (127.0.0.1:8089, /api and /data), answering each
 * path with the status and body a test gives it, 404 otherwise. It records the paths it is asked.
 */
final class LocalBackend {

    private final HttpServer server;
    private final Map<String, Integer> codes = new ConcurrentHashMap<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    /**
     * Every normalized path in arrival order, recorded before any hold, so count already sees a
     * request while it is still held.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();
    /** While set, answers wait until it is counted down. */
    volatile CountDownLatch hold;

    LocalBackend() throws IOException {
        // Binding throws if the port is in use, so each instance must be stopped before another
        // server takes this port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        // One root context receives every path; routing is done by the answer maps.
        server.createContext("/", this::handle);
        server.start();
    }

    void answer(String path, int code, String body) {
        codes.put(path, code);
        bodies.put(path, body);
    }

    int count(String path) {
        int n = 0;
        // Counts exact matches of the normalized path, including requests still held.
        for (String r : requests) if (r.equals(path)) n++;
        return n;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Runs of slashes collapse to one, so //data//app/x becomes /data/app/x and matches the
        // key given to answer.
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        requests.add(path);
        // Read once into a local, so a change to hold during a request never swaps the latch being
        // waited on.
        CountDownLatch latch = hold;
        if (latch != null) {
            try {
                // Waits at most ten seconds; on timeout or interrupt the answer is sent anyway.
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }
        // A null code means no answer was set for this path, which gives status 404 and the body
        // {}.
        Integer code = codes.get(path);
        byte[] body = (code != null ? bodies.get(path) : "{}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // The length sent is the UTF-8 byte count, which the body write below must match.
        exchange.sendResponseHeaders(code != null ? code : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    void stop() {
        // A delay of 0 stops the server at once, without waiting for exchanges in progress.
        server.stop(0);
    }
}
