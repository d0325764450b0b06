/*
 * Checks SparseItemStore's rules on range, printing and equality. Writes at positions below zero
 * or at or past the constructor's size are dropped. toString lists every slot from 0 up to the
 * highest one ever set, and a null set still counts. Two stores are equal only when both their
 * size and their contents match.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SparseItemStoreTest {
  /**
   * An anonymous Item whose toString is the given name, so a store's toString shows readable
   * contents such as "1:a".
   */
  private static Item item(String name) {
    return new Item() {
      @Override public String toString() {
        return name;
      }
    };
  }

  @Test
  public void keepsAndReadsItemsIgnoringPositionsOutOfRange() {
    SparseItemStore store = new SparseItemStore(5);
    Item first = item("a");
    store.set(1, first);
    // Position 5 equals the size of 5, so it is just out of range and, like -1, leaves the store
    // unchanged.
    store.set(5, item("out"));
    store.set(-1, item("out"));
    assertSame(first, store.get(1));
    assertNull(store.get(0));
    assertNull(store.get(4));
    assertNull(store.get(-1));
    assertEquals(SparseItemStore.class.getName() + "{0:null, 1:a}", store.toString());
  }

  @Test
  public void nullSetsKeepTheSizeAndStoresCompareByContent() {
    SparseItemStore store = new SparseItemStore(5);
    SparseItemStore same = new SparseItemStore(5);
    Item shared = item("a");
    store.set(3, shared);
    same.set(3, shared);
    assertEquals(store, same);
    assertEquals(store.hashCode(), same.hashCode());

    // Clearing slot 3 keeps it in the listing, so the printed length follows the highest position
    // set and not the number of non-null items.
    store.set(3, null);
    assertEquals(SparseItemStore.class.getName() + "{0:null, 1:null, 2:null, 3:null}", store.toString());
    assertNotEquals(store, same);
    SparseItemStore wider = new SparseItemStore(6);
    wider.set(3, shared);
    assertNotEquals(same, wider);
    // The no-argument constructor gives a store equal to an empty one of size 3.
    assertEquals(new SparseItemStore(), new SparseItemStore(3));
  }
}
