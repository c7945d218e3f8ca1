// The replacement of the school's API server, for local runs and tests of the app: a JDK HTTP server
// on 127.0.0.1 (a free port) that stores in memory what the app sends and answers from it.
// The app's API base is url() + "/scy/api/", its upload base url() + "/app/api/partner/other/".
package schoolapi;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class SchoolApiServer {
    private final HttpServer http;
    private final Store store;
    private final Routes routes = new Routes();
    private final Gson gson = new Gson();

    private SchoolApiServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        new UserHandlers(store).register(routes);
        new ClueHandlers(store).register(routes);
        new VideoHandlers(store).register(routes, http);
        new ContractHandlers(store).register(routes);
        new StatueHandlers(store).register(routes);
        new TopicHandlers(store, url()).register(routes);
        new TeacherStatueHandlers(store).register(routes);
        new ClueListHandlers(store).register(routes);
        new CourseHandlers(store).register(routes);
        new StudentHandlers(store).register(routes);
        new LeaveHandlers(store).register(routes);
        new PageHandlers(store).register(http);
    }

    /** Loads the seed and starts serving on 127.0.0.1 at a free port. */
    public static SchoolApiServer start(Path seedFile) throws IOException {
        Store store = Store.load(seedFile);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        SchoolApiServer server = new SchoolApiServer(http, store);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:<port>", without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(Store.FILES)) {
                byte[] file = store.upload(path.substring(Store.FILES.length()));
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found: " + path);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                    exchange.sendResponseHeaders(200, file.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                }
                return;
            }
            Routes.Route route = routes.find(path);
            if (route == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found: " + path);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain; charset=utf-8", "only POST");
                return;
            }
            Request request = Request.read(exchange, path, store);
            Reply reply;
            synchronized (store) { // one call at a time sees and changes the data
                reply = route.needsSession && request.account == null
                        ? Reply.needLogin()
                        : route.endpoint.handle(request);
            }
            if (reply.setCookie != null) {
                exchange.getResponseHeaders().add("Set-Cookie", reply.setCookie);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply.json));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8", gson.toJson(Reply.fail("服务器错误").json));
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server with stubs/seed.json (or args[0]) until the process is stopped. */
    public static void main(String[] args) throws IOException {
        Path seed = Paths.get(args.length > 0 ? args[0] : "stubs/seed.json");
        SchoolApiServer server = start(seed);
        System.out.println(server.url());
        System.out.println("API base: " + server.url() + Routes.API);
    }
}
