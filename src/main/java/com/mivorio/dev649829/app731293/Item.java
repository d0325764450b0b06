package com.mivorio.dev649829.app731293;

/**
 * An entry of an {@link ItemStore}.
 */
public interface Item {
}
