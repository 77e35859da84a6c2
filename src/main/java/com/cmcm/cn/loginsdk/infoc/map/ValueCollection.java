/*
 * Presents an IndexedMap's values (column 1) as a live Collection. Lookups use indexOfValue,
 * removals drop whole rows from the map, and additions throw UnsupportedOperationException.
 */
package com.cmcm.cn.loginsdk.infoc.map;

import java.util.Collection;
import java.util.Iterator;

final class ValueCollection implements Collection {
	final IndexedMap map;

	ValueCollection(IndexedMap map) {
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
		return this.map.indexOfValue(object) >= 0;
	}

	public boolean containsAll(Collection collection) {
		Iterator iterator = collection.iterator();

		// Returns false at the first element not found; an empty collection gives true.
		do {
			if (!iterator.hasNext()) {
				return true;
			}
		} while (this.contains(iterator.next()));

		return false;
	}

	public boolean isEmpty() {
		return this.map.size() == 0;
	}

	public Iterator iterator() {
		return new ColumnIterator(this.map, 1);
	}

	public boolean remove(Object object) {
		// Removes at most one row per call, the one indexOfValue reports, even when the value
		// occurs more than once.
		int index = this.map.indexOfValue(object);
		if (index >= 0) {
			this.map.removeAt(index);
			return true;
		} else {
			return false;
		}
	}

	public boolean removeAll(Collection collection) {
		int index = 0;
		boolean changed = false;

		int size;
		for (size = this.map.size(); index < size; ++index) {
			if (collection.contains(this.map.get(index, 1))) {
				// After a removal the loop steps index and size back, so the same index is tested
				// again on the next pass. For example, with size 3 and a match at 1, index comes
				// back to 1 and size drops to 2.
				this.map.removeAt(index);
				--index;
				--size;
				changed = true;
			}
		}

		return changed;
	}

	public boolean retainAll(Collection collection) {
		int index = 0;
		boolean changed = false;

		int size;
		for (size = this.map.size(); index < size; ++index) {
			// Uses the same stepping-back scheme as removeAll, removing each row whose value the
			// collection lacks.
			if (!collection.contains(this.map.get(index, 1))) {
				this.map.removeAt(index);
				--index;
				--size;
				changed = true;
			}
		}

		return changed;
	}

	public int size() {
		return this.map.size();
	}

	public Object[] toArray() {
		return this.map.toArray(1);
	}

	public Object[] toArray(Object[] array) {
		return this.map.toArray(array, 1);
	}
}
