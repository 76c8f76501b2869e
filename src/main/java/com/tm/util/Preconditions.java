/*
 * Checks that a required argument is not null and returns it unchanged, so the check can sit
 * inline in an assignment.
 */
package com.tm.util;

public final class Preconditions {

    private Preconditions() {
    }

    /** @throws IllegalArgumentException when value is null. */
    public static <T> T require(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
        return value;
    }
}
