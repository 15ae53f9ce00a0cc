/*
 * Stand-in for the app's server: one API request as the endpoints of the server replacement see
 * it (parameters from query and body, uploaded files, the viewer named by the token header).
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters arrive as text; list parameters as "[3, 7, 12]".
 */
class Req {
    /** Last path segment of a "prefix/*" route (article/{id}, file/del/{id}, …). */
    String pathId;
    final Map<String, String> p = new HashMap<>();
    final Map<String, Server.Part> files = new HashMap<>();
    String token;
    /** The user of a valid token, or null (anonymous). */
    Store.User viewer;

    String s(String k) {
        return p.get(k);
    }

    boolean empty(String k) {
        String v = p.get(k);
        return v == null || v.trim().isEmpty();
    }

    /** The value, or the failure message when it is missing or blank. */
    String need(String k, String message) {
        if (empty(k)) throw Server.fail(message);
        return p.get(k).trim();
    }

    int i(String k, int def) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Server.fail("参数错误");
        }
    }

    /** "[3, 7, 12]", "[]", "3,7" or "3" → ints; anything not a number → 参数错误. */
    List<Integer> ints(String k) {
        List<Integer> out = new ArrayList<>();
        String v = p.get(k);
        if (v == null) return out;
        for (String s : v.replace("[", "").replace("]", "").split(",")) {
            s = s.trim().replace("\"", "");
            if (s.isEmpty()) continue;
            try {
                out.add(Integer.parseInt(s));
            } catch (NumberFormatException e) {
                throw Server.fail("参数错误");
            }
        }
        return out;
    }

    /** The logged-in viewer; code 100 otherwise. */
    Store.User user() {
        if (token == null || token.isEmpty()) throw new Server.Fail(100, "请先登录");
        if (viewer == null) throw new Server.Fail(100, "登录已过期，请重新登录");
        return viewer;
    }

    /** Only that page of the list: page 1-based, pageSize 10 by default. */
    <T> List<T> page(List<T> all) {
        int page = Math.max(1, i("page", 1)), size = Math.max(1, i("pageSize", 10));
        int from = (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
