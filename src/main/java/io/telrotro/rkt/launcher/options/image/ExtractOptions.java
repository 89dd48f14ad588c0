/*
 * Turns the image extract command's optional overwrite and rootfs-only flags into command-line
 * arguments, with overwrite first.
 */
package io.telrotro.rkt.launcher.options.image;

import com.google.common.collect.ImmutableList;

import io.telrotro.rkt.launcher.options.Options;
import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

/**
 * Options for the image extract command.
 */
@AutoMatter
public interface ExtractOptions extends Options {

  Optional<Boolean> overwrite();

  Optional<Boolean> rootfsOnly();

  @Override
  default List<String> asList() {
    final ImmutableList.Builder<String> builder = ImmutableList.builder();

    // Each flag adds one element only when present, so unset flags stay off the command line.
    overwrite().ifPresent(v -> builder.add(join("--overwrite", v)));
    rootfsOnly().ifPresent(v -> builder.add(join("--rootfs-only", v)));

    return builder.build();
  }

  static ExtractOptionsBuilder builder() {
    return new ExtractOptionsBuilder();
  }
}
