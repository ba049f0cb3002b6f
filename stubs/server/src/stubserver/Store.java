package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** The stand-in's data: named tables of JSON rows, kept in memory. */
public class Store {

    private final Map<String, List<JSONObject>> tables = new HashMap<>();

    /**
     * A store seeded from every {table}.json array in the folder -Dstub.data (default
     * stubs/server/data). A row's "time_offset_min" (minutes from now) becomes its "time" in Unix
     * seconds, so that seeded matches and events always lie around today.
     */
    public static Store seeded() throws IOException {
        Store store = new Store();
        File dir = new File(System.getProperty("stub.data", "stubs/server/data"));
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("No seed data in " + dir.getAbsolutePath());
        }
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - ".json".length());
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            store.table(name).addAll(JSON.parseArray(text, JSONObject.class));
        }
        long now = System.currentTimeMillis() / 1000;
        for (List<JSONObject> rows : store.tables.values()) {
            for (JSONObject row : rows) {
                if (row.containsKey("time_offset_min")) {
                    row.put("time", now + row.getLongValue("time_offset_min") * 60);
                }
            }
        }
        return store;
    }

    public List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose key equals value (compared as text), or null. */
    public synchronized JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) {
            if (same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose key equals value (compared as text). */
    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (same(row.get(key), value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds a row, giving it the next free id when it has none. */
    public JSONObject insert(String table, JSONObject row) {
        if (!row.containsKey("id")) {
            int max = 0;
            for (JSONObject r : table(table)) {
                max = Math.max(max, r.getIntValue("id"));
            }
            row.put("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }
}
