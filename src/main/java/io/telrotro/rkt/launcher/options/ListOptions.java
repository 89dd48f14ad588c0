/*
 * Options whose argument list is always the single flag "--format=json", with a static factory for
 * its builder.
 */
package io.telrotro.rkt.launcher.options;

import com.google.common.collect.ImmutableList;

import io.norberg.automatter.AutoMatter;

import java.util.List;

@AutoMatter
public interface ListOptions extends Options {

    @Override
    default List<String> asList() {
        return ImmutableList.of("--format=json");
    }

    static ListOptionsBuilder builder() {
        return new ListOptionsBuilder();
    }
}
