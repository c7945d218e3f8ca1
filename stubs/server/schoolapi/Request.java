// Part of the replacement of the school's API server, for local runs and tests of the app.
// One call of the app: its form fields, its raw body (with its multipart parts) and the account
// of its session cookie.
package schoolapi;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Request {
    static final String SESSION_COOKIE = "JGBSESSION";

    final String path;
    final String contentType;
    /** The raw body, for multipart uploads. */
    final byte[] body;
    /** The account of the session cookie, or null without a valid session. */
    final Model.Account account;
    private final Map<String, String> fields;

    private Request(String path, String contentType, byte[] body, Model.Account account, Map<String, String> fields) {
        this.path = path;
        this.contentType = contentType;
        this.body = body;
        this.account = account;
        this.fields = fields;
    }

    static Request read(HttpExchange exchange, String path, Store store) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> fields = new HashMap<>();
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            fields = parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String token = cookie(exchange.getRequestHeaders().get("Cookie"), SESSION_COOKIE);
        return new Request(path, contentType == null ? "" : contentType, body, store.sessionAccount(token), fields);
    }

    /** The field's value; "" when it is absent. */
    String field(String name) {
        String value = fields.get(name);
        return value == null ? "" : value;
    }

    boolean has(String name) {
        return fields.containsKey(name);
    }

    /** A part of a multipart/form-data body. */
    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** The part of that name of a multipart/form-data body; null if there is none. */
    Part part(String name) {
        int at = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || at < 0) {
            return null;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, blank, headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                return null;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                int filenameAt = headers.indexOf("filename=\"");
                String filename = filenameAt < 0 ? ""
                        : headers.substring(filenameAt + 10, headers.indexOf('"', filenameAt + 10));
                // The content ends with the line break before the next delimiter.
                return new Part(filename, Arrays.copyOfRange(body, headersEnd + blank.length, next - 2));
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    static Map<String, String> parseForm(String form) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    private static String cookie(List<String> headers, String name) {
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
