// Stand-in for the school's backend server (http://www.school-app.example:16001): its in-memory database of JSON tables.
package schoolserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Store {
    private final Map<String, JSONArray> tables = new HashMap<>();
    private long id = 1000;

    public synchronized JSONArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JSONArray());
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        List<JSONObject> l = where(table, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<>();
        String v = value == null ? null : String.valueOf(value);
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            Object x = row.get(key);
            if (Objects.equals(x == null ? null : String.valueOf(x), v)) out.add(row);
        }
        return out;
    }

    public synchronized long nextId() {
        return ++id;
    }

    public JSONObject user(String userUuid) {
        return find("users", "userUuid", userUuid);
    }

    public JSONObject classInfo(String classId) {
        return find("classes", "classId", classId);
    }

    /** Appends the seed's tables (name -> rows) to the store. */
    synchronized void merge(JSONObject seed) {
        for (String k : seed.keySet()) {
            Object v = seed.get(k);
            if (v instanceof JSONArray) table(k).addAll((JSONArray) v);
            else table(k).add(v);
        }
    }
}
