/*
 * Checks for user names: a UTF-8 byte-length range and a leading-digit test.
 */
package com.evratix.common.utils;

import java.nio.charset.StandardCharsets;

public class RegexUtils {
    /**
     * True when the name's byte length lies between min and max, both included.
     */
    public static boolean isUsernameLength(String name, int min, int max) {
        // Counts bytes, not characters: "ab" is 2 and "é" is 2, and null counts as 0, so it passes
        // when min is 0.
        int length = name == null ? 0 : name.getBytes(StandardCharsets.UTF_8).length;
        return length >= min && length <= max;
    }

    /**
     * True when the name starts with a digit, which a user name may not do.
     */
    public static boolean isUsernameNoNumberStart(String name) {
        // Only ASCII 0-9 count as a leading digit; "" gives false.
        return name != null && name.matches("^[0-9].*");
    }
}
