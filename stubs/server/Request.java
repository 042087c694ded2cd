// Stand-in for the app's REST server: one parsed call (query, form body, headers, signed-in user).
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    private final AppServer server;
    private final String method;
    private final Map<String, String> query;
    private final Map<String, String> form;
    private final byte[] body;
    private final HttpExchange exchange;
    Account user;

    Request(AppServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.query = parse(exchange.getRequestURI().getRawQuery());
        this.body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean isForm = type == null || type.toLowerCase().contains("x-www-form-urlencoded");
        this.form = isForm ? parse(new String(body, StandardCharsets.UTF_8)) : Collections.emptyMap();
    }

    /** Splits "a=1&b=2" into an ordered map, URL-decoded as UTF-8. */
    static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    public AppServer server() {
        return server;
    }

    /** "GET" or "POST". */
    public String method() {
        return method;
    }

    /**
     * The endpoint name, the query's {@code r}; the dish module's calls ({@code m=..&op=..}) are named
     * "m.op", and the user-info calls ({@code s=userinfo/..}) by their {@code s}.
     */
    public String r() {
        String r = query.get("r");
        if (r == null && query.get("op") != null) {
            return query.get("m") + "." + query.get("op");
        }
        return r == null ? query.get("s") : r;
    }

    /** A query parameter, or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** A form field of the body, or null. */
    public String form(String name) {
        return form.get(name);
    }

    /** A form field, else a query parameter, trimmed; "" when absent. */
    public String param(String name) {
        String v = form.containsKey(name) ? form.get(name) : query.get(name);
        return v == null ? "" : v.trim();
    }

    /** Every value a repeated form field (such as "img[]") has, in order. */
    public java.util.List<String> all(String name) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            Map<String, String> one = parse(pair);
            if (one.containsKey(name)) {
                out.add(one.get(name));
            }
        }
        return out;
    }

    public boolean has(String name) {
        return form.containsKey(name) || query.containsKey(name);
    }

    public int intParam(String name, int fallback) {
        return (int) longParam(name, fallback);
    }

    /** Like {@link #longParam}, for a number that may have a fraction. */
    public double doubleParam(String name, double fallback) {
        String v = param(name);
        if (v.isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Reply.Refused("参数错误");
        }
    }

    /** A list field: a JSON array, or a list's plain "[a, b]" form. */
    public List<String> listParam(String name) {
        List<String> out = new ArrayList<>();
        String v = param(name);
        if (v.isEmpty() || v.equals("[]")) return out;
        try {
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(v).getAsJsonArray()) {
                out.add(e.getAsString());
            }
            return out;
        } catch (RuntimeException notJson) {
            for (String part : v.replaceAll("^\\[|]$", "").split(",")) {
                if (!part.trim().isEmpty()) out.add(part.trim());
            }
            return out;
        }
    }

    /** The rows of {@code list} on the page this call asks for ("page", from 1, ten rows a page). */
    public <T> List<T> page(List<T> list) {
        int page = Math.max(1, intParam("page", 1));
        return list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10));
    }

    /** The number in a parameter; absent gives {@code fallback}, not a number is refused ("参数错误"). */
    public long longParam(String name, long fallback) {
        String v = param(name);
        if (v.isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new Reply.Refused("参数错误");
        }
    }

    public Map<String, String> form() {
        return Collections.unmodifiableMap(form);
    }

    public byte[] body() {
        return body.clone();
    }

    /** A request header, or null. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token the app sent (query {@code token}, else form field), or "". */
    public String token() {
        String t = query.get("token");
        return t != null ? t.trim() : param("token");
    }

    /** The signed-in account: never null inside a {@link Router#add} handler, maybe null in an open one. */
    public Account user() {
        return user;
    }
}
