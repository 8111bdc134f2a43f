// Stand-in for the Parse Android SDK (com.parse.ParseQuery): a query over the in-memory rows that
// ParseObject.save() stored; findInBackground answers on the main looper.
package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ParseQuery<T extends ParseObject> {
    private final String className;
    private final List<Condition> conditions = new ArrayList<>();

    private interface Condition {
        boolean matches(ParseObject object);
    }

    public ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    /** Keeps the rows whose {@code key} is one of {@code values}. */
    public ParseQuery<T> whereContainedIn(String key, Collection<? extends Object> values) {
        conditions.add(object -> values != null && values.contains(object.get(key)));
        return this;
    }

    @SuppressWarnings("unchecked")
    private List<T> find() throws ParseException {
        List<T> result = new ArrayList<>();
        synchronized (ParseObject.store) {
            List<ParseObject> rows = ParseObject.store.get(className);
            if (rows != null) {
                for (ParseObject row : rows) {
                    boolean matches = true;
                    for (Condition condition : conditions) {
                        matches &= condition.matches(row);
                    }
                    if (matches) {
                        result.add((T) row);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Runs the search at once on the calling thread and only posts the callback to the main
     * looper, whereas Parse runs the search in the background.
     */
    public void findInBackground(FindCallback<T> callback) {
        List<T> result;
        ParseException error = null;
        try {
            result = find();
        } catch (ParseException e) {
            result = null;
            error = e;
        }
        final List<T> objects = result;
        final ParseException e = error;
        new Handler(Looper.getMainLooper()).post(() -> callback.done(objects, e));
    }
}
