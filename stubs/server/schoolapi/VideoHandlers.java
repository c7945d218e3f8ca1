// Part of the replacement of the school's API server, for local runs and tests of the app.
// The lesson videos: video/list/ answers the set of videos that a code opens (seed key "videos":
// code, title, lists), and GET /video/<name> serves the files the lists name from stubs/videos/.
package schoolapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class VideoHandlers {
    /** Path of the served files, e.g. FILES + "lesson1.mp4". */
    static final String FILES = "/video/";
    /** Where the files are, relative to the project folder the server runs in (as stubs/seed.json). */
    private static final Path DIR = Paths.get("stubs", "videos");

    private final Store store;
    private String base;

    VideoHandlers(Store store) {
        this.store = store;
    }

    void register(Routes routes, HttpServer http) {
        base = "http://127.0.0.1:" + http.getAddress().getPort() + FILES;
        routes.session(Routes.API + "video/list/", this::list);
        http.createContext(FILES, this::file);
    }

    /** Field code: the title and the videos of the set that the code opens. */
    private Reply list(Request request) {
        String code = request.field("code");
        if (code.isEmpty()) {
            return Reply.fail("请输入提取码");
        }
        for (JsonObject set : store.videos()) {
            if (!code.equals(set.get("code").getAsString())) {
                continue;
            }
            List<Map<String, Object>> lists = new ArrayList<>();
            for (JsonElement element : set.getAsJsonArray("lists")) {
                JsonObject video = element.getAsJsonObject();
                lists.add(Reply.obj(
                        "video_id", video.get("video_id").getAsString(),
                        "title", video.get("title").getAsString(),
                        "subhead", video.get("subhead").getAsString(),
                        "logo", base + video.get("cover").getAsString(),
                        "duration", video.get("duration").getAsString(),
                        "url", base + video.get("file").getAsString(),
                        "addtime", video.get("addtime").getAsString()));
            }
            return Reply.ok(Reply.obj("title", set.get("title").getAsString(), "lists", lists));
        }
        return Reply.fail("提取码错误");
    }

    /** GET of a file that a list names, as the player and the image loader ask for it. */
    private void file(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring(FILES.length());
            Path path = DIR.resolve(name);
            if (!"GET".equals(exchange.getRequestMethod()) || name.contains("/") || !Files.isRegularFile(path)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = Files.readAllBytes(path);
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "video/mp4");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }
}
