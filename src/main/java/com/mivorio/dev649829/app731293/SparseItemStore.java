/*
 * Keeps Items in a fixed-capacity array allocated on the first accepted set, with size one past
 * the highest index ever given a non-null item.
 */
package com.mivorio.dev649829.app731293;

import java.util.Arrays;

/**
 * An {@link ItemStore} implementation that holds a sparse collection of {@link Item}s.
 */

public final class SparseItemStore implements ItemStore {

    /**
     * Clearing a slot never shrinks it, so get can return null below size.
     */
    private int size;
    /**
     * A capacity of zero or less turns every set into a no-op.
     */
    private int capacity;

    private Item[] items;

    /**
     * Constructs a sparse item store.
     */
    public SparseItemStore() {
        this(10);
    }

    /**
     * Constructs a sparse item store.
     *
     * @param capacity the capacity of the item store
     */
    public SparseItemStore(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public Item get(int position) {
        if (position < 0 || position >= size || items == null) {
            return null;
        } else {
            return items[position];
        }
    }

    @Override
    public void set(int position, Item item) {
        // With capacity 10, set(3, x) on a new store allocates ten slots and makes size 4; set(12,
        // y) is ignored.
        if (position < 0 || position >= capacity) {
            return;
        }
        if (items == null) {
            items = new Item[capacity];
        }

        items[position] = item;
        if (item != null && position >= size) {
            size = position + 1;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!getClass().equals(other.getClass())) {
            return false;
        } else {
            SparseItemStore that = (SparseItemStore) other;
            // Whole arrays are compared, so equal contents in stores of different capacity are
            // unequal, and a never-written store equals only another never-written one.
            return EqualityUtil.areEqual(this.size, that.size)
                && Arrays.equals(this.items, that.items);
        }
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(HashUtil.hash(23, size), items);
    }

    @Override
    public String toString() {
        String result = getClass().getName() + "{";
        // Only indices below size appear, empty ones as i:null, giving {0:null, 1:…} after a lone
        // set(1, x).
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                result += ", ";
            }

            if (items[i] == null) {
                result += i + ":null";
            } else {
                result += i + ":" + items[i].toString();
            }
        }

        result += "}";

        return result;
    }

}
