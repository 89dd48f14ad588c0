/*
 * Turns the image export command's single optional overwrite flag into a list of at most one
 * argument.
 */
package io.telrotro.rkt.launcher.options.image;

import com.google.common.collect.ImmutableList;

import io.telrotro.rkt.launcher.options.Options;
import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

/**
 * Options for the image export command.
 */
@AutoMatter
public interface ExportOptions extends Options {

  Optional<Boolean> overwrite();

  @Override
  default List<String> asList() {
    final ImmutableList.Builder<String> builder = ImmutableList.builder();

    // An unset flag is left out rather than rendered as false.
    overwrite().ifPresent(v -> builder.add(join("--overwrite", v)));

    return builder.build();
  }

  static ExportOptionsBuilder builder() {
    return new ExportOptionsBuilder();
  }
}
