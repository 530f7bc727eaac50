/*
 * Runs HttpReqeustUtils against a local server. /log records the UTF-8 body and replies with
 * REPLY; /broken answers 500 with no body. The tests check that a post delivers the body and
 * returns the whole reply, that stream reading keeps multi-byte characters intact, and that
 * failures give empty text.
 */
package com.belmetor.getTogether.web;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class HttpReqeustUtilsTest {
    /**
     * 120 three-byte UTF-8 characters make the reply several hundred bytes long. A reader that
     * stops early or decodes chunks separately shows up as a mismatch.
     */
    private static final String REPLY = "received:" + "步數".repeat(60);
    private HttpServer server;
    /**
     * volatile because the server's thread writes it and the test thread reads it afterwards.
     */
    private volatile String receivedBody;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                receivedBody = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] reply = REPLY.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/broken", exchange -> {
            // -1 means no response body, and close ends the exchange.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void postsTheBodyAndReturnsTheWholeReply() {
        // The recorded body must equal the sent text, so it travels as UTF-8 with no extra
        // encoding.
        String reply = new HttpReqeustUtils(5000, true).doPostQueryCmd(url("/log"), "report: 走了 10000 步", "op-1");

        assertEquals("report: 走了 10000 步", receivedBody);
        assertEquals(REPLY, reply);
    }

    @Test
    public void streamTextKeepsACharacterSplitAcrossReads() throws Exception {
        // In UTF-8, 4095 one-byte characters put the first multi-byte character across a 4096-byte
        // boundary. Decoding each read on its own would garble it.
        String text = "a".repeat(4095) + "步數";
        assertEquals(text, new HttpReqeustUtils(5000, true).inputStream2String1(new ByteArrayInputStream(text.getBytes())));
    }

    @Test
    public void failuresGiveEmptyText() {
        HttpReqeustUtils http = new HttpReqeustUtils(5000, false);
        // A 500 status yields empty text instead of an exception.
        assertEquals("", http.doPostQueryCmd(url("/broken"), "body", "op-2"));

        String closed = url("/log");
        // With the server stopped, the connection itself fails, which also yields empty text.
        server.stop(0);
        assertEquals("", http.doPostQueryCmd(closed, "body", "op-3"));
    }
}
