/*
 * Turns the image rm command's optional UUID file path into a list of at most one argument.
 */
package io.telrotro.rkt.launcher.options.image;

import com.google.common.collect.ImmutableList;

import io.telrotro.rkt.launcher.options.Options;
import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

/**
 * Options for the image rm command.
 */
@AutoMatter
public interface RmOptions extends Options {

  Optional<String> uuidFile();

  @Override
  default List<String> asList() {
    final ImmutableList.Builder<String> builder = ImmutableList.builder();

    // An absent path gives an empty list.
    uuidFile().ifPresent(v -> builder.add(join("--uuid-file", v)));

    return builder.build();
  }

  static RmOptionsBuilder builder() {
    return new RmOptionsBuilder();
  }
}
