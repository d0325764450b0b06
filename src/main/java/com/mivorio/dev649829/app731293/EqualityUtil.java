/*
 * Compares two int values with ==.
 */
package com.mivorio.dev649829.app731293;

final class EqualityUtil {
    private EqualityUtil() {
    }

    static boolean areEqual(int first, int second) {
        return first == second;
    }
}
