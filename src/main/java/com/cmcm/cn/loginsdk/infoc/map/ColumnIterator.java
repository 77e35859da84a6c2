/*
 * Walks indexes from 0 up to the size taken at construction, returning map.get(index, column) for
 * each one.
 */
package com.cmcm.cn.loginsdk.infoc.map;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates one column (0 keys, 1 values) of an IndexedMap; remove drops the whole entry.
 */
final class ColumnIterator implements Iterator {
    final IndexedMap map;
    final int column;
    int size;
    int index;
    boolean canRemove;

    ColumnIterator(IndexedMap map, int column) {
        this.map = map;
        this.column = column;
        this.size = map.size();
    }

    public boolean hasNext() {
        return index < size;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = map.get(index, column);
        index++;
        canRemove = true;
        return result;
    }

    public void remove() {
        if (!canRemove) {
            throw new IllegalStateException();
        }
        // Steps back before removeAt, which relies on removeAt moving later entries down one
        // index. For example, with size 3, remove after the first next gives index 0 and size 2.
        // canRemove allows one remove per next.
        index--;
        size--;
        canRemove = false;
        map.removeAt(index);
    }
}
