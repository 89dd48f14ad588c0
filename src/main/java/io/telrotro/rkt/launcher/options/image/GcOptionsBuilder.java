/*
 * Holds the optional grace period for image gc in a mutable builder. build freezes it into the
 * immutable nested Value, which inherits asList from GcOptions, so the built object renders its
 * own arguments. Builders can start empty, from any GcOptions, or as a copy of another builder.
 */
package io.telrotro.rkt.launcher.options.image;

import io.norberg.automatter.AutoMatter;

import java.time.Duration;
import java.util.Optional;

/**
 * GcOptionsBuilder is the builder for {@link GcOptions}.
 */
@SuppressWarnings("all")
public final class GcOptionsBuilder {

  /**
   * Empty means asList adds no grace-period argument.
   */
  private Optional<Duration> gracePeriod;

  public GcOptionsBuilder() {
    gracePeriod = Optional.empty();
  }

  private GcOptionsBuilder(final GcOptions v) {
    this.gracePeriod = v.gracePeriod();
  }

  private GcOptionsBuilder(final GcOptionsBuilder v) {
    this.gracePeriod = v.gracePeriod;
  }

  public Optional<Duration> gracePeriod() {
    return gracePeriod;
  }

  /**
   * A null Duration becomes empty, which clears a period set earlier.
   */
  public GcOptionsBuilder gracePeriod(final Duration v) {
    return gracePeriod(Optional.ofNullable(v));
  }

  public GcOptionsBuilder gracePeriod(final Optional<? extends Duration> v) {
    if (v == null) {
      throw new NullPointerException("gracePeriod");
    }
    // Stores the caller's Optional. Optional and Duration are both immutable, so sharing the
    // instance cannot change this builder later.
    gracePeriod = (Optional<Duration>) v;
    return this;
  }

  /**
   * Value checks for null again before storing the field.
   */
  public GcOptions build() {
    return new Value(
        gracePeriod
    );
  }

  /**
   * Create builder from {@link GcOptions}.
   *
   * @param v GcOptions
   *
   * @return {@link io.telrotro.rkt.launcher.options.image.GcOptionsBuilder}
   */
  public static GcOptionsBuilder from(final GcOptions v) {
    return new GcOptionsBuilder(v);
  }

  /**
   * Create builder from {@link io.telrotro.rkt.launcher.options.image.GcOptionsBuilder}.
   *
   * @param v GcOptionsBuilder
   *
   * @return a copy of {@link io.telrotro.rkt.launcher.options.image.GcOptionsBuilder}
   */
  public static GcOptionsBuilder from(final GcOptionsBuilder v) {
    return new GcOptionsBuilder(v);
  }

  private static final class Value implements GcOptions {

    private final Optional<Duration> gracePeriod;

    private Value(@AutoMatter.Field("gracePeriod") final Optional<Duration> gracePeriod) {
      if (gracePeriod == null) {
        throw new NullPointerException("gracePeriod");
      }
      this.gracePeriod = gracePeriod;
    }

    @Override
    @AutoMatter.Field
    public Optional<Duration> gracePeriod() {
      return gracePeriod;
    }

    /**
     * Turn this value into a builder.
     *
     * @return {@link GcOptionsBuilder}
     */
    public GcOptionsBuilder builder() {
      return new GcOptionsBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof GcOptions)) {
        return false;
      }

      final GcOptions that = (GcOptions) o;
      // Duration equality compares its seconds and nanos, so Duration.ofSeconds(60) equals
      // Duration.ofMinutes(1).
      return this.gracePeriod != null ?
             this.gracePeriod.equals(that.gracePeriod()) :
             that.gracePeriod() == null;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: an empty grace period gives 31*1+0 = 31.
      result = 31 * result + ((this.gracePeriod != null) ? this.gracePeriod.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "GcOptions{" +
             "gracePeriod=" + gracePeriod +
             '}';
    }
  }
}
