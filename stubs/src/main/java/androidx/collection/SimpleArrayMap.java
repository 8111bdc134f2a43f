// Stand-in for androidx.collection.SimpleArrayMap: a small insertion-ordered map with index access
// (keyAt/valueAt), backed by parallel lists.
package androidx.collection;

import java.util.ArrayList;

/**
 * Entries keep insertion order and lookups scan linearly here. The library keeps entries sorted by
 * key hash code and uses binary search, so keyAt order differs.
 */
public class SimpleArrayMap<K, V> {

    private final ArrayList<K> mKeys;
    private final ArrayList<V> mValues;

    public SimpleArrayMap() {
        this(0);
    }

    public SimpleArrayMap(int capacity) {
        mKeys = new ArrayList<>(capacity);
        mValues = new ArrayList<>(capacity);
    }

    public int indexOfKey(Object key) {
        return mKeys.indexOf(key);
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public V get(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? mValues.get(i) : null;
    }

    public V put(K key, V value) {
        int i = indexOfKey(key);
        if (i >= 0) return mValues.set(i, value);
        mKeys.add(key);
        mValues.add(value);
        return null;
    }

    public V remove(Object key) {
        int i = indexOfKey(key);
        if (i < 0) return null;
        mKeys.remove(i);
        return mValues.remove(i);
    }

    public K keyAt(int index) {
        return mKeys.get(index);
    }

    public V valueAt(int index) {
        return mValues.get(index);
    }

    public int size() {
        return mKeys.size();
    }

    public boolean isEmpty() {
        return mKeys.isEmpty();
    }

    public void clear() {
        mKeys.clear();
        mValues.clear();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < size(); i++) {
            if (i > 0) b.append(", ");
            b.append(keyAt(i)).append('=').append(valueAt(i));
        }
        return b.append('}').toString();
    }
}
