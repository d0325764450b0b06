/*
 * Positional read and write access to Items by integer index.
 */
package com.mivorio.dev649829.app731293;

public interface ItemStore {

    Item get(int position);

    void set(int position, Item item);

}
