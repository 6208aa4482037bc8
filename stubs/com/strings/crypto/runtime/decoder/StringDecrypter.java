// Stand-in for the string-hiding runtime, which no registry serves: the hidden strings stay
// hidden, so both calls hand their argument back unchanged.
package com.strings.crypto.runtime.decoder;

public final class StringDecrypter {
    private StringDecrypter() {}

    public static String decrypt(String s) {
        return s;
    }

    public static String getString(String s) {
        return s;
    }
}
