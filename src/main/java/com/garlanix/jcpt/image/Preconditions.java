/*
 * Null-argument guards that return their argument unchanged, so a check can wrap an expression
 * inline.
 */
package com.garlanix.jcpt.image;

public class Preconditions {


    /**
     * Package-private, so only classes in com.garlanix.jcpt.image can call these guards.
     */
    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" rather than failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
