// Stand-in for the Parse Android SDK (com.parse.ParseObject): a row of a class (table); save() puts it in
// the in-memory store that ParseQuery reads (there is no Parse server here).
package com.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParseObject {
    /** All saved rows of the run, by class name. */
    static final Map<String, List<ParseObject>> store = new HashMap<>();

    private final String className;
    private final Map<String, Object> values = new HashMap<>();

    public ParseObject(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Takes null as a value, whereas Parse's put throws IllegalArgumentException for null.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public ParseFile getParseFile(String key) {
        Object value = values.get(key);
        return value instanceof ParseFile ? (ParseFile) value : null;
    }

    /**
     * Keeps the row only in memory for the run, with no objectId and no server call.
     */
    public void save() throws ParseException {
        synchronized (store) {
            List<ParseObject> rows = store.get(className);
            if (rows == null) {
                rows = new ArrayList<>();
                store.put(className, rows);
            }
            if (!rows.contains(this)) {
                rows.add(this);
            }
        }
    }
}
