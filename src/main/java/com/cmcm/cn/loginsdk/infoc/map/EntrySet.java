/*
 * Presents an IndexedMap's rows as a live Set of Map.Entry. Reads, clear() and addAll() go
 * straight to the map, and iteration uses an EntryIterator that yields itself as each entry. add,
 * remove, removeAll, retainAll and both toArray methods throw UnsupportedOperationException.
 */
package com.cmcm.cn.loginsdk.infoc.map;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class EntrySet implements Set {
	final IndexedMap map;

	EntrySet(IndexedMap map) {
		this.map = map;
	}

	public boolean add(Object object) {
		// Casts to Map.Entry, so a non-entry argument fails with ClassCastException before
		// addEntry throws.
		return this.addEntry((Map.Entry) object);
	}

	public boolean addEntry(Map.Entry entry) {
		throw new UnsupportedOperationException();
	}

	public boolean addAll(Collection collection) {
		int oldSize = this.map.size();
		Iterator iterator = collection.iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			this.map.put(entry.getKey(), entry.getValue());
		}

		// Change is judged by size, so an addAll that only replaces values for keys already
		// present reports false. For example, a map of size 2 given two entries with existing keys
		// stays at 2 and returns false.
		return oldSize != this.map.size();
	}

	public void clear() {
		this.map.clear();
	}

	public boolean contains(Object object) {
		boolean found = false;
		if (object instanceof Map.Entry) {
			Map.Entry entry = (Map.Entry) object;
			int index = this.map.indexOf(entry.getKey());
			// Found only when the key is present and that row's value matches under null-safe
			// equality; a missing key gives false.
			if (index >= 0) {
				found = ObjectUtils.objectsEqual(this.map.get(index, 1), entry.getValue());
			}
		}

		return found;
	}

	public boolean containsAll(Collection collection) {
		Iterator iterator = collection.iterator();

		Object element;
		// Stops at the first element not contained; an empty collection returns true.
		do {
			if (!iterator.hasNext()) {
				return true;
			}

			element = iterator.next();
		} while (this.contains(element));

		return false;
	}

	public boolean isEmpty() {
		return this.map.size() == 0;
	}

	public Iterator iterator() {
		return new EntryIterator(this.map);
	}

	public boolean remove(Object object) {
		throw new UnsupportedOperationException();
	}

	public boolean removeAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	public boolean retainAll(Collection collection) {
		throw new UnsupportedOperationException();
	}

	public int size() {
		return this.map.size();
	}

	public Object[] toArray() {
		throw new UnsupportedOperationException();
	}

	public Object[] toArray(Object[] array) {
		throw new UnsupportedOperationException();
	}

	public boolean equals(Object object) {
		return IndexedMap.setEquals(this, object);
	}

	public int hashCode() {
		int result = 0;

		// Sums key hash XOR value hash over the rows, which is the sum a Map entry set uses, so it
		// agrees with other entry sets holding the same pairs.
		for (int index = this.map.size() - 1; index >= 0; --index) {
			Object key = this.map.get(index, 0);
			Object value = this.map.get(index, 1);
			int keyHash = key == null ? 0 : key.hashCode();
			int valueHash = value == null ? 0 : value.hashCode();
			result += keyHash ^ valueHash;
		}

		return result;
	}
}
