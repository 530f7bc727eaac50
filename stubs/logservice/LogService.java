// Stand-in for the error-log server that the app posts its error reports to (logServiceUrl in
// src/main/resources/config.properties). A plain Java program on the JDK's HTTP server: it listens
// on 127.0.0.1, appends each posted report to a file, prints it and answers "OK".
// Run: java stubs/logservice/LogService.java [port] [file]   (defaults: 18765, target/error-log.txt)

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LogService {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        String file = args.length > 1 ? args[1] : "target/error-log.txt";
        new java.io.File(file).getAbsoluteFile().getParentFile().mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String report = new String(body, StandardCharsets.UTF_8);
            synchronized (LogService.class) {
                try (FileOutputStream out = new FileOutputStream(file, true)) {
                    out.write((report + "\n----\n").getBytes(StandardCharsets.UTF_8));
                }
                System.out.println(report);
                System.out.println("----");
            }
            byte[] reply = "OK".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.out.println("Log service listening on http://127.0.0.1:" + port + "/log, writing " + file);
    }
}
