/*
 * Holds the two optional stop settings, force and uuidFile, in a mutable builder, and build
 * freezes them into the immutable nested Value. Each field starts empty and is replaced by the
 * setters. It is then handed as-is to Value, whose constructor repeats the null check. A builder
 * can be seeded from an existing StopOptions or copied from another builder. Because the fields
 * hold Optional instances, which cannot change, a copy and its source diverge as soon as either
 * one's setter is called. Value provides equality, hashing and text form over the same two fields.
 */
package io.telrotro.rkt.launcher.options;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

/**
 * StopOptionsBuilder is the builder for {@link StopOptions}.
 */
@SuppressWarnings("all")
public final class StopOptionsBuilder {

  /**
   * Empty means the caller never set it; a null passed to the plain setter also ends up here as
   * empty.
   */
  private Optional<Boolean> force;

  private Optional<String> uuidFile;

  public StopOptionsBuilder() {
    force = Optional.empty();
    uuidFile = Optional.empty();
  }

  private StopOptionsBuilder(final StopOptions v) {
    this.force = v.force();
    this.uuidFile = v.uuidFile();
  }

  private StopOptionsBuilder(final StopOptionsBuilder v) {
    this.force = v.force;
    this.uuidFile = v.uuidFile;
  }

  public Optional<Boolean> force() {
    return force;
  }

  /**
   * Passing null clears the setting rather than failing, since ofNullable maps it to empty.
   */
  public StopOptionsBuilder force(final Boolean v) {
    return force(Optional.ofNullable(v));
  }

  public StopOptionsBuilder force(
      final Optional<? extends Boolean> v) {
    // Only a null Optional is rejected, so build never meets a null field through this path.
    if (v == null) {
      throw new NullPointerException("force");
    }
    // The unchecked cast keeps the caller's Optional instance; nothing is copied.
    force = (Optional<Boolean>) v;
    return this;
  }

  public Optional<String> uuidFile() {
    return uuidFile;
  }

  public StopOptionsBuilder uuidFile(final String v) {
    return uuidFile(Optional.ofNullable(v));
  }

  public StopOptionsBuilder uuidFile(final Optional<? extends String> v) {
    if (v == null) {
      throw new NullPointerException("uuidFile");
    }
    uuidFile = (Optional<String>) v;
    return this;
  }

  /**
   * Each call yields a new Value, so the builder can keep being changed and built again.
   */
  public StopOptions build() {
    return new Value(
        force,
        uuidFile
    );
  }

  /**
   * Create builder from {@link StopOptions}.
   *
   * @param v StopOptions
   *
   * @return {@link io.telrotro.rkt.launcher.options.StopOptionsBuilder}
   */
  public static StopOptionsBuilder from(final StopOptions v) {
    return new StopOptionsBuilder(v);
  }

  /**
   * Create builder from {@link io.telrotro.rkt.launcher.options.StopOptionsBuilder}.
   *
   * @param v StopOptionsBuilder
   *
   * @return a copy of {@link io.telrotro.rkt.launcher.options.StopOptionsBuilder}
   */
  public static StopOptionsBuilder from(final StopOptionsBuilder v) {
    return new StopOptionsBuilder(v);
  }

  private static final class Value implements StopOptions {

    private final Optional<Boolean> force;
    private final Optional<String> uuidFile;

    private Value(@AutoMatter.Field("force") final Optional<Boolean> force,
                  @AutoMatter.Field("uuidFile") final Optional<String> uuidFile) {
      if (force == null) {
        throw new NullPointerException("force");
      }
      if (uuidFile == null) {
        throw new NullPointerException("uuidFile");
      }
      this.force = force;
      this.uuidFile = uuidFile;
    }

    @Override
    @AutoMatter.Field
    public Optional<Boolean> force() {
      return force;
    }

    @Override
    @AutoMatter.Field
    public Optional<String> uuidFile() {
      return uuidFile;
    }

    /**
     * Turn this value into a builder.
     *
     * @return {@link StopOptionsBuilder}
     */
    public StopOptionsBuilder builder() {
      return new StopOptionsBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof StopOptions)) {
        return false;
      }

      final StopOptions that = (StopOptions) o;
      // The constructor forbids null fields, so in practice only the equals branch runs. The
      // comparison goes through that's accessors, so any StopOptions holding equal Optionals
      // matches.
      if (this.force != null ?
          !this.force.equals(that.force()) :
          that.force() != null) {
        return false;
      }
      return this.uuidFile != null ?
             this.uuidFile.equals(that.uuidFile()) :
             that.uuidFile() == null;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: force = Optional.of(true) and uuidFile empty gives 31*1+1231 = 1262, then
      // 31*1262+0 = 39122.
      result = 31 * result + ((this.force != null) ? this.force.hashCode() : 0);
      result = 31 * result + ((this.uuidFile != null) ? this.uuidFile.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "StopOptions{" +
             "force=" + force +
             ", uuidFile=" + uuidFile +
             '}';
    }
  }
}
