/*
 * Plain stand-in for the game server behind http://api.gamestudio.example (the "more games"
 * list and its icons). It answers on this machine; the JVM's proxy setting (http.proxyHost /
 * http.proxyPort) sends the game's requests for that host here.
 * Start: java -cp target/test-classes server.GameServer [port]   (serves stubs/server/games.json)
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GameServer {
    public static final Path FOLDER = Paths.get(System.getProperty("gameserver.dir", "stubs/server"));

    public final HttpServer http;
    /** The list served at /z/type.puzzle; null answers 503, as a server that is down. */
    public volatile String list;

    public GameServer(int port, String list) throws IOException {
        this.list = list;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/z/type.puzzle", exchange -> {
            String body = this.list;
            send(exchange, body == null ? 503 : 200, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
        });
        http.createContext("/icons/", exchange -> {
            Path file = FOLDER.resolve("icons").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
            if (Files.isRegularFile(file)) send(exchange, 200, Files.readAllBytes(file));
            else send(exchange, 404, new byte[0]);
        });
        http.start();
    }

    public static String defaultList() throws IOException {
        return new String(Files.readAllBytes(FOLDER.resolve("games.json")), StandardCharsets.UTF_8);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy at this server, so the game's fixed address reaches it. */
    public GameServer asProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("http.nonProxyHosts", "");
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    static void send(com.sun.net.httpserver.HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, defaultList());
        System.out.println("game server stand-in on 127.0.0.1:" + server.port());
    }
}
