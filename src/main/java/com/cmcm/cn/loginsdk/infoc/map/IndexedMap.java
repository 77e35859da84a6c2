/*
 * Subclasses supply the storage through the abstract index-based methods. keySet, entrySet and
 * values return views that wrap this map, toArray copies one column in index order, and the static
 * helpers give bulk operations and equality over any Set.
 */
package com.cmcm.cn.loginsdk.infoc.map;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * A map kept as parallel arrays, reached by index: column 0 holds the keys, column 1 the values.
 * Subclasses store the entries; this class gives the key, value and entry views over them.
 */
public abstract class IndexedMap {
    public abstract int size();

    /** The key (column 0) or value (column 1) at the index. */
    public abstract Object get(int index, int column);

    public abstract int indexOf(Object key);

    public abstract int indexOfValue(Object value);

    public abstract void put(Object key, Object value);

    /** Replaces the value at the index and returns the old one. */
    public abstract Object set(int index, Object value);

    public abstract void removeAt(int index);

    public abstract void clear();

    public Set keySet() {
        return new KeySet(this);
    }

    public Set entrySet() {
        return new EntrySet(this);
    }

    public Collection values() {
        return new ValueCollection(this);
    }

    public Object[] toArray(int column) {
        Object[] result = new Object[size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = get(i, column);
        }
        return result;
    }

    /**
     * Follows the Collection.toArray(T[]) contract: an array that is too small is replaced by one
     * of the same component type and exact size, and a larger one gets null just past the last
     * copied element. For example, size 2 into a length-4 array fills slots 0 and 1 and sets slot
     * 2 to null.
     */
    public Object[] toArray(Object[] array, int column) {
        int size = size();
        if (array.length < size) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            array[i] = get(i, column);
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    public static boolean containsAllOf(Set keys, Collection collection) {
        for (Object object : collection) {
            if (!keys.contains(object)) {
                return false;
            }
        }
        return true;
    }

    public static boolean removeAllOf(Set keys, Collection collection) {
        int oldSize = keys.size();
        for (Object object : collection) {
            keys.remove(object);
        }
        // Change is judged by size, so the result is true exactly when at least one element was
        // removed.
        return oldSize != keys.size();
    }

    public static boolean retainAllOf(Set keys, Collection collection) {
        int oldSize = keys.size();
        // Removes through the iterator so the set isn't modified outside it while the loop runs.
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return oldSize != keys.size();
    }

    public static boolean setEquals(Set set, Object object) {
        if (set == object) {
            return true;
        }
        if (!(object instanceof Set)) {
            return false;
        }
        Set other = (Set) object;
        // Equal sizes plus containment of every element of the other set mean both sets hold the
        // same elements.
        return set.size() == other.size() && set.containsAll(other);
    }
}
