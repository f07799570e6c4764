// Stand-in for the Bmob Android SDK's BmobQuery: its conditions are evaluated against the rows of the local store
// (see Bmob), strings comparing lexicographically and numbers numerically, as the Bmob cloud does.
package cn.bmob.v3;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.bmob.v3.listener.FindListener;

public class BmobQuery<T> {
    private final List<Object[]> where = new ArrayList<>();
    private String keys;
    private String include;
    private String order;
    private int limit = 10;
    private int skip;

    private BmobQuery<T> where(String key, String op, Object value) {
        where.add(new Object[]{key, op, value});
        return this;
    }

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        return where(key, "=", value);
    }

    public BmobQuery<T> addWhereNotEqualTo(String key, Object value) {
        return where(key, "!=", value);
    }

    public BmobQuery<T> addWhereLessThan(String key, Object value) {
        return where(key, "<", value);
    }

    public BmobQuery<T> addWhereLessThanOrEqualTo(String key, Object value) {
        return where(key, "<=", value);
    }

    public BmobQuery<T> addWhereGreaterThanOrEqualTo(String key, Object value) {
        return where(key, ">=", value);
    }

    public BmobQuery<T> addWhereContainedIn(String key, Collection<?> values) {
        return where(key, "in", values);
    }

    public BmobQuery<T> addWhereNotContainedIn(String key, Collection<?> values) {
        return where(key, "nin", values);
    }

    /** Only the conditions of the given queries are joined. */
    public BmobQuery<T> and(List<BmobQuery<T>> queries) {
        for (BmobQuery<T> q : queries) where.addAll(q.where);
        return this;
    }

    public BmobQuery<T> addQueryKeys(String keys) {
        this.keys = keys;
        return this;
    }

    public BmobQuery<T> include(String include) {
        this.include = include;
        return this;
    }

    public BmobQuery<T> order(String order) {
        this.order = order;
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    private static Object value(Object o) {
        if (o instanceof BmobObject) return ((BmobObject) o).getObjectId();
        if (o instanceof Map) return ((Map<?, ?>) o).get("objectId");
        return o;
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static boolean in(Object field, Object values) {
        if (field != null && values != null) {
            for (Object v : (Collection<?>) values) if (compare(field, value(v)) == 0) return true;
        }
        return false;
    }

    private static boolean matches(JSONObject row, Object[] c) {
        Object f = value(row.get((String) c[0]));
        Object v = value(c[2]);
        switch ((String) c[1]) {
            case "=": return f != null && compare(f, v) == 0;
            case "!=": return f == null || compare(f, v) != 0;
            case "<": return f != null && compare(f, v) < 0;
            case "<=": return f != null && compare(f, v) <= 0;
            case ">=": return f != null && compare(f, v) >= 0;
            case "in": return in(f, c[2]);
            default: return !in(f, c[2]);
        }
    }

    /**
     * All matching, sorting and paging run at once on the calling thread against the local rows,
     * and only the listener call is posted. The real SDK sends the query to the Bmob cloud and
     * answers in the background.
     */
    public void findObjects(final FindListener<T> listener) {
        Class<T> type = Bmob.typeOf(listener);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : Bmob.rows(Bmob.table(type))) {
            boolean ok = true;
            for (Object[] c : where) ok &= matches(row, c);
            if (ok) rows.add(row);
        }
        if (order != null) {
            final String[] by = order.split(",");
            Collections.sort(rows, (a, b) -> {
                for (String key : by) {
                    boolean desc = key.trim().startsWith("-");
                    String k = key.trim().substring(desc ? 1 : 0);
                    int r = compare(a.get(k), b.get(k));
                    if (r != 0) return desc ? -r : r;
                }
                return 0;
            });
        }
        Set<String> kept = keys == null ? null : new HashSet<>(Arrays.asList((keys + ",objectId,createdAt,updatedAt").split(",")));
        final List<T> result = new ArrayList<>();
        for (JSONObject row : rows.subList(Math.min(skip, rows.size()), Math.min(skip + limit, rows.size()))) {
            row.remove("password");
            if (kept != null) row.keySet().retainAll(kept);
            if (include != null) {
                for (String key : include.split(",")) {
                    JSONObject ref = row.getJSONObject(key.trim());
                    JSONObject target = ref == null ? null : Bmob.row(ref.getString("className"), ref.getString("objectId"));
                    if (target != null) {
                        target.remove("password");
                        row.put(key.trim(), target);
                    }
                }
            }
            result.add(Bmob.fromJson(row, type));
        }
        Bmob.post(() -> listener.done(result, null));
    }
}
