// Part of the replacement of the school's API server, for local runs and tests of the app.
// The answer to one call: the JSON envelope {ret, errmsg, errtype, data} and any cookie to set.
package schoolapi;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {
    final Map<String, Object> json = new LinkedHashMap<>();
    String setCookie;

    private Reply(String ret, String errmsg, String errtype) {
        json.put("ret", ret);
        json.put("errmsg", errmsg);
        json.put("errtype", errtype);
    }

    static Reply ok() {
        return new Reply("1", "", "");
    }

    static Reply ok(Object data) {
        Reply reply = ok();
        reply.json.put("data", data);
        return reply;
    }

    static Reply fail(String errmsg) {
        return new Reply("0", errmsg, "");
    }

    static Reply needLogin() {
        return new Reply("0", "登录已过期,请重新登录", "need_login");
    }

    Reply cookie(String setCookie) {
        this.setCookie = setCookie;
        return this;
    }

    /** A JSON object from name/value pairs, in order: obj("total", "3", "lists", list). */
    static Map<String, Object> obj(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }
}
