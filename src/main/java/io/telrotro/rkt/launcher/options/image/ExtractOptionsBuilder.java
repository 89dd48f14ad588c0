/*
 * Holds two optional image-extract flags, overwrite and rootfsOnly, in a mutable builder. build
 * copies them into the immutable nested Value. Each plain setter maps null to empty and forwards
 * to its Optional twin, which alone rejects a null Optional. Value re-checks both fields, then
 * supplies field-wise equality, hashing and text. A builder can be seeded from any ExtractOptions
 * or copied from another builder; the two then change independently.
 */
package io.telrotro.rkt.launcher.options.image;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

/**
 * ExtractOptionsBuilder is the builder for {@link ExtractOptions}.
 */
@SuppressWarnings("all")
public final class ExtractOptionsBuilder {

  private Optional<Boolean> overwrite;

  /**
   * Set independently of overwrite; both default to empty.
   */
  private Optional<Boolean> rootfsOnly;

  public ExtractOptionsBuilder() {
    overwrite = Optional.empty();
    rootfsOnly = Optional.empty();
  }

  /**
   * Takes the value's Optionals through its accessors, so a builder made from a built value
   * reproduces it exactly until a setter runs.
   */
  private ExtractOptionsBuilder(final ExtractOptions v) {
    this.overwrite = v.overwrite();
    this.rootfsOnly = v.rootfsOnly();
  }

  private ExtractOptionsBuilder(final ExtractOptionsBuilder v) {
    this.overwrite = v.overwrite;
    this.rootfsOnly = v.rootfsOnly;
  }

  public Optional<Boolean> overwrite() {
    return overwrite;
  }

  public ExtractOptionsBuilder overwrite(final Boolean v) {
    return overwrite(Optional.ofNullable(v));
  }

  public ExtractOptionsBuilder overwrite(final Optional<? extends Boolean> v) {
    if (v == null) {
      throw new NullPointerException("overwrite");
    }
    overwrite = (Optional<Boolean>) v;
    return this;
  }

  public Optional<Boolean> rootfsOnly() {
    return rootfsOnly;
  }

  public ExtractOptionsBuilder rootfsOnly(final Boolean v) {
    return rootfsOnly(Optional.ofNullable(v));
  }

  /**
   * A null Optional fails here, at the setter, rather than later at build.
   */
  public ExtractOptionsBuilder rootfsOnly(final Optional<? extends Boolean> v) {
    if (v == null) {
      throw new NullPointerException("rootfsOnly");
    }
    rootfsOnly = (Optional<Boolean>) v;
    return this;
  }

  /**
   * Arguments follow the Value parameter order, overwrite then rootfsOnly. Both are
   * Optional<Boolean>, so swapping them would still compile but would exchange the two settings.
   */
  public ExtractOptions build() {
    return new Value(
        overwrite,
        rootfsOnly
    );
  }

  /**
   * Create builder from {@link ExtractOptions}.
   *
   * @param v ExtractOptions
   *
   * @return {@link io.telrotro.rkt.launcher.options.image.ExtractOptionsBuilder}
   */
  public static ExtractOptionsBuilder from(final ExtractOptions v) {
    return new ExtractOptionsBuilder(v);
  }

  /**
   * Create builder from {@link io.telrotro.rkt.launcher.options.image.ExtractOptionsBuilder}.
   *
   * @param v ExtractOptionsBuilder
   *
   * @return a copy of {@link io.telrotro.rkt.launcher.options.image.ExtractOptionsBuilder}
   */
  public static ExtractOptionsBuilder from(final ExtractOptionsBuilder v) {
    return new ExtractOptionsBuilder(v);
  }

  private static final class Value implements ExtractOptions {

    private final Optional<Boolean> overwrite;
    private final Optional<Boolean> rootfsOnly;

    private Value(@AutoMatter.Field("overwrite") final Optional<Boolean> overwrite,
                  @AutoMatter.Field("rootfsOnly") final Optional<Boolean> rootfsOnly) {
      if (overwrite == null) {
        throw new NullPointerException("overwrite");
      }
      if (rootfsOnly == null) {
        throw new NullPointerException("rootfsOnly");
      }
      this.overwrite = overwrite;
      this.rootfsOnly = rootfsOnly;
    }

    @Override
    @AutoMatter.Field
    public Optional<Boolean> overwrite() {
      return overwrite;
    }

    @Override
    @AutoMatter.Field
    public Optional<Boolean> rootfsOnly() {
      return rootfsOnly;
    }

    /**
     * Turn this value into a builder.
     *
     * @return {@link ExtractOptionsBuilder}
     */
    public ExtractOptionsBuilder builder() {
      return new ExtractOptionsBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ExtractOptions)) {
        return false;
      }

      final ExtractOptions that = (ExtractOptions) o;
      // Returns false on an overwrite mismatch before rootfsOnly is looked at.
      if (this.overwrite != null ?
          !this.overwrite.equals(that.overwrite()) :
          that.overwrite() != null) {
        return false;
      }
      return this.rootfsOnly != null ?
             this.rootfsOnly.equals(that.rootfsOnly()) :
             that.rootfsOnly() == null;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + ((this.overwrite != null) ? this.overwrite.hashCode() : 0);
      // Example: overwrite empty and rootfsOnly = Optional.of(true): 1, then 31, then 961+1231 =
      // 2192.
      result = 31 * result + ((this.rootfsOnly != null) ? this.rootfsOnly.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "ExtractOptions{" +
             "overwrite=" + overwrite +
             ", rootfsOnly=" + rootfsOnly +
             '}';
    }
  }
}
