/*
 * Stand-in of the game's file server on 127.0.0.1 (photo upload, update download). A POST to
 * /NAME stores its body and answers the address that GETs it back, http://127.0.0.1:PORT/N/NAME.
 * Its port is the setting stub.port (8765 when unset; tests take a free one).
 */
package com.cydatro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileServer implements HttpHandler {
    private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    private final HttpServer server;

    public FileServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        if ("POST".equals(ex.getRequestMethod())) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                data.write(buffer, 0, n);
            }
            String stored = "/" + (files.size() + 1) + "/" + path.substring(path.lastIndexOf('/') + 1);
            files.put(stored, data.toByteArray());
            body = url(stored).getBytes("utf8");
        } else {
            body = files.get(path);
        }
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        FileServer s = new FileServer(Integer.getInteger("stub.port", 8765));
        System.out.println("file server at " + s.url("/"));
    }
}
