/*
 * Starts a JDK HTTP server on a free loopback port before each test and stops it after each one,
 * so HttpUtil's post and get helpers run against a real socket. The echo handler answers with the
 * request method and body. That lets one byte comparison show both what was sent and which method
 * sent it.
 */
package f7;

import static org.junit.Assert.assertArrayEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class HttpUtilTest {

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. The real port is read back after start to
        // build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers the method and the request body.
        server.createContext("/echo", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            byte[] answer = (exchange.getRequestMethod() + ":" + body).getBytes(StandardCharsets.UTF_8);
            // The length is given in advance because the whole answer is already in memory.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postsAndGetsBytes() throws Exception {
        assertArrayEquals("POST:abc".getBytes(StandardCharsets.UTF_8),
                HttpUtil.postBytes(base + "/echo", "abc".getBytes(StandardCharsets.UTF_8)));
        // A GET sends no body, so the echo is the method and the colon alone.
        assertArrayEquals("GET:".getBytes(StandardCharsets.UTF_8), HttpUtil.getBytes(base + "/echo"));
    }
}
