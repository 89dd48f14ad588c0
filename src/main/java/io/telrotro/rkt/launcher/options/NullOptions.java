/*
 * Options implementation whose argument list is always empty; Options.NULL holds a shared
 * instance.
 */
package io.telrotro.rkt.launcher.options;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class NullOptions implements Options {

    @Override
    public List<String> asList() {
        return ImmutableList.of();
    }
}
