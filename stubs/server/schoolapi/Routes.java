// Part of the replacement of the school's API server, for local runs and tests of the app.
// The one map from request path to endpoint, filled by the handler groups.
package schoolapi;

import java.util.HashMap;
import java.util.Map;

final class Routes {
    /** Base of the app's API calls (RetrofitClient's first base URL). */
    static final String API = "/scy/api/";
    /** Base of the app's uploads (RetrofitClient's second base URL), e.g. UPLOAD + "upimg/". */
    static final String UPLOAD = "/app/api/partner/other/";

    interface Endpoint {
        Reply handle(Request request) throws Exception;
    }

    static final class Route {
        final Endpoint endpoint;
        final boolean needsSession;

        Route(Endpoint endpoint, boolean needsSession) {
            this.endpoint = endpoint;
            this.needsSession = needsSession;
        }
    }

    private final Map<String, Route> map = new HashMap<>();

    /** An endpoint anyone may call, e.g. the login. */
    void open(String path, Endpoint endpoint) {
        put(path, new Route(endpoint, false));
    }

    /** An endpoint that needs a session; without one it answers need_login. */
    void session(String path, Endpoint endpoint) {
        put(path, new Route(endpoint, true));
    }

    /** The route of a path, with or without its trailing slash; null if none. */
    Route find(String path) {
        return map.get(path.endsWith("/") ? path : path + "/");
    }

    private void put(String path, Route route) {
        if (map.put(path, route) != null) {
            throw new IllegalStateException("two endpoints for " + path);
        }
    }
}
