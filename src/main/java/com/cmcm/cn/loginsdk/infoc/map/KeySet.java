/*
 * Presents an IndexedMap's keys (column 0) as a live Set. Lookups and removals act on the map by
 * row, bulk checks and bulk removals go to static helpers on IndexedMap, and additions throw
 * UnsupportedOperationException.
 */
package com.cmcm.cn.loginsdk.infoc.map;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

final class KeySet implements Set {
	final IndexedMap map;

	KeySet(IndexedMap map) {
		this.map = map;
	}

	public boolean add(Object object) {
		throw new UnsupportedOperationException();
	}

	public boolean addAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	public void clear() {
		this.map.clear();
	}

	public boolean contains(Object object) {
		return this.map.indexOf(object) >= 0;
	}

	public boolean containsAll(Collection collection) {
		return IndexedMap.containsAllOf(this.map.keySet(), collection);
	}

	public boolean isEmpty() {
		return this.map.size() == 0;
	}

	public Iterator iterator() {
		return new ColumnIterator(this.map, 0);
	}

	public boolean remove(Object object) {
		// Removing a key drops its whole row, value included, from the backing map.
		int index = this.map.indexOf(object);
		if (index >= 0) {
			this.map.removeAt(index);
			return true;
		} else {
			return false;
		}
	}

	public boolean removeAll(Collection collection) {
		return IndexedMap.removeAllOf(this.map.keySet(), collection);
	}

	public boolean retainAll(Collection collection) {
		return IndexedMap.retainAllOf(this.map.keySet(), collection);
	}

	public int size() {
		return this.map.size();
	}

	public Object[] toArray() {
		return this.map.toArray(0);
	}

	public Object[] toArray(Object[] array) {
		return this.map.toArray(array, 0);
	}

	public boolean equals(Object object) {
		return IndexedMap.setEquals(this, object);
	}

	public int hashCode() {
		int result = 0;

		// Sums key hashes with null counting as 0, matching the hash a Set of the same keys would
		// give.
		for (int index = this.map.size() - 1; index >= 0; --index) {
			Object key = this.map.get(index, 0);
			result += key == null ? 0 : key.hashCode();
		}

		return result;
	}
}
