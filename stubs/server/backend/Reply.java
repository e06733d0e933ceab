// Part of the app's replacement backend (stubs/server): the answer envelopes the app's beans read.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Envelopes: BaseResult {resultCode, message, tip}, HttpResult {dataCollection}, the page fields. */
public final class Reply {

    private Reply() {
    }

    public static Map<String, Object> code(int code) {
        return msg(code, "");
    }

    public static Map<String, Object> msg(int code, String message) {
        return obj("resultCode", code, "message", message, "tip", "");
    }

    public static Map<String, Object> data(int code, Object dataCollection) {
        Map<String, Object> m = code(code);
        m.put("dataCollection", dataCollection);
        return m;
    }

    /** One page of all (pageNo from 1); an empty list past the end. */
    public static Map<String, Object> page(int code, List<?> all, int pageNo, int pageSize) {
        pageNo = Math.max(pageNo, 1);
        pageSize = pageSize > 0 ? pageSize : 10;
        int from = Math.min((pageNo - 1) * pageSize, all.size());
        Map<String, Object> m = data(code, new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
        m.put("totalPage", (all.size() + pageSize - 1) / pageSize);
        m.put("totalRow", all.size());
        m.put("currentPage", pageNo);
        return m;
    }

    /** An object from key, value pairs, in their order. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
