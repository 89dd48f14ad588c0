/*
 * Base for option sets rendered as argument lists; asList throws unless overridden, and
 * join("--dir", "/x") yields "--dir=/x".
 */
package io.telrotro.rkt.launcher.options;

import com.google.common.base.Joiner;

import java.util.List;

public interface Options {

    default List<String> asList() {
        throw new UnsupportedOperationException();
    }

    Options NULL = new NullOptions();

    default String join(final String key, final Object value) {
        return Joiner.on("=").join(key, value);
    }
}
