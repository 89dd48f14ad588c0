/*
 * Turns an optional grace period into command-line arguments; instances come from builder().
 */
package io.telrotro.rkt.launcher.options.image;

import com.google.common.collect.ImmutableList;

import io.telrotro.rkt.launcher.options.Options;
import io.telrotro.rkt.launcher.util.Time;
import io.norberg.automatter.AutoMatter;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

/**
 * Options for the image gc command.
 */
@AutoMatter
public interface GcOptions extends Options {

  /**
   * Grace period, passed as {@code --grace-period}.
   *
   * @return {@link Duration}
   */
  Optional<Duration> gracePeriod();

  @Override
  default List<String> asList() {
    final ImmutableList.Builder<String> builder = ImmutableList.builder();

    // With no grace period nothing is added and the list is empty. Otherwise exactly one element
    // is added, made by join from the flag and Time.durationToString.
    gracePeriod().ifPresent(v -> builder.add(join("--grace-period", Time.durationToString(v))));

    return builder.build();
  }

  static GcOptionsBuilder builder() {
    return new GcOptionsBuilder();
  }
}
