/*
 * Turns the stop command's optional force flag and UUID file path into command-line arguments,
 * with force first.
 */
package io.telrotro.rkt.launcher.options;

import com.google.common.collect.ImmutableList;

import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

/**
 * Options for the stop command.
 */
@AutoMatter
public interface StopOptions extends Options {

    Optional<Boolean> force();

    Optional<String> uuidFile();

    @Override
    default List<String> asList() {
        final ImmutableList.Builder<String> builder = ImmutableList.builder();

        // Absent options add nothing, so an empty StopOptions gives an empty list.
        force().ifPresent(v -> builder.add(join("--force", v)));
        uuidFile().ifPresent(v -> builder.add(join("--uuid-file", v)));

        return builder.build();
    }

    static StopOptionsBuilder builder() {
        return new StopOptionsBuilder();
    }
}
