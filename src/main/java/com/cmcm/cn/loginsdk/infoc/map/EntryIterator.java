/*
 * Walks an IndexedMap by row index and acts as its own Map.Entry. next() returns this same object,
 * and its key and value reads go to the map's row at the current index: column 0 for the key,
 * column 1 for the value. An entry can only be read between a next() and the following remove(),
 * and it can't be kept once iteration moves on.
 */
package com.cmcm.cn.loginsdk.infoc.map;

import java.util.Iterator;
import java.util.Map;

final class EntryIterator implements Iterator, Map.Entry {
	final IndexedMap map;

	/**
	 * True after next(); false before the first next() and after remove(). Every entry accessor
	 * throws IllegalStateException while it is false.
	 */
	boolean valid;
	int end;
	int index;

	public Object next() {
		return this.advance();
	}

	EntryIterator(IndexedMap map) {
		this.map = map;
		this.valid = false;
		// Last index, captured at construction. For a map of size 3 it is 2, so with index
		// starting at -1, hasNext() is true three times.
		this.end = map.size() - 1;
		this.index = -1;
	}

	public boolean hasNext() {
		return this.index < this.end;
	}

	public Map.Entry advance() {
		++this.index;
		this.valid = true;
		return this;
	}

	public void remove() {
		if (!this.valid) {
			throw new IllegalStateException();
		} else {
			this.map.removeAt(this.index);
			// Stepping index and end back together keeps the count of remaining steps right, so
			// the following next() lands on the same index again.
			--this.index;
			--this.end;
			this.valid = false;
		}
	}

	public Object getKey() {
		if (!this.valid) {
			throw new IllegalStateException("This container does not support retaining Map.Entry objects");
		} else {
			return this.map.get(this.index, 0);
		}
	}

	public Object getValue() {
		if (!this.valid) {
			throw new IllegalStateException("This container does not support retaining Map.Entry objects");
		} else {
			return this.map.get(this.index, 1);
		}
	}

	public Object setValue(Object value) {
		if (!this.valid) {
			throw new IllegalStateException("This container does not support retaining Map.Entry objects");
		} else {
			return this.map.set(this.index, value);
		}
	}

	public final boolean equals(Object object) {
		if (!this.valid) {
			throw new IllegalStateException("This container does not support retaining Map.Entry objects");
		} else if (!(object instanceof Map.Entry)) {
			return false;
		} else {
			Map.Entry entry = (Map.Entry) object;
			return ObjectUtils.objectsEqual(entry.getKey(), this.map.get(this.index, 0))
					&& ObjectUtils.objectsEqual(entry.getValue(), this.map.get(this.index, 1));
		}
	}

	public final int hashCode() {
		if (!this.valid) {
			throw new IllegalStateException("This container does not support retaining Map.Entry objects");
		} else {
			Object key = this.map.get(this.index, 0);
			Object value = this.map.get(this.index, 1);
			int keyHash = key == null ? 0 : key.hashCode();
			int valueHash = value == null ? 0 : value.hashCode();
			// Key hash XOR value hash, with null counting as 0, as Map.Entry defines it.
			return keyHash ^ valueHash;
		}
	}

	public final String toString() {
		// Goes through getKey(), so it throws the same IllegalStateException outside a valid
		// position.
		return this.getKey() + "=" + this.getValue();
	}
}
