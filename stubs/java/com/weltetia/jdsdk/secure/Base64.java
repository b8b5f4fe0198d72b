/*
 * Stand-in for the host app's Base64 (com.weltetia.jdsdk.secure.Base64), which cannot be had.
 * Standard alphabet, no line breaks.
 */
package com.weltetia.jdsdk.secure;

public class Base64 {

    /** Decodes Base64 text given as bytes; throws IllegalArgumentException on bad input. */
    public static byte[] decode(byte[] source) {
        return java.util.Base64.getMimeDecoder().decode(source);
    }

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
