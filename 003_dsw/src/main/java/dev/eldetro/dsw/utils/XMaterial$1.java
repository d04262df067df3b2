/*
 * Cache loader that compiles each key as a regular expression; invalid syntax prints the trace and
 * returns null, which Guava's loading cache treats as a failed load.
 */
package dev.eldetro.dsw.utils;

import com.google.common.cache.CacheLoader;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.annotation.Nonnull;

class XMaterial$1 extends CacheLoader<String, Pattern> {
    @Override
    public Pattern load(@Nonnull String s) {
        try {
            return Pattern.compile(s);
        } catch (PatternSyntaxException ignored) {
            ignored.printStackTrace();
        }

        return null;
    }
}
