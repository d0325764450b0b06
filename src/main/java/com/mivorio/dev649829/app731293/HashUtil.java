/*
 * Combines values into a running hash with the multiplier 31.
 */
package com.mivorio.dev649829.app731293;

import java.util.Arrays;

/**
 * Folds values into a running hash, seed first.
 */
final class HashUtil {
    private static final int PRIME = 31;

    private HashUtil() {
    }

    static int hash(int seed, int value) {
        // Example: seed 1 and value 5 give 31 + 5 = 36; overflow wraps silently.
        return PRIME * seed + value;
    }

    static int hash(int seed, Object[] values) {
        return PRIME * seed + Arrays.hashCode(values);
    }
}
