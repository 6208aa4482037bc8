/*
 * HashMap that fills itself on construction: its instance initializer puts five key/value pairs,
 * each string decoded at run time, so every new instance starts with the same entries.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.HashMap;

class LookupMap extends HashMap {
    {
        put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
    }
}
