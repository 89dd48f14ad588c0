/*
 * Holds the single optional overwrite flag for image export in a mutable builder. build freezes it
 * into the immutable nested Value, which implements ExportOptions with equality, hashing and text
 * over that one field. A builder can also be seeded from any ExportOptions or copied from another
 * builder.
 */
package io.telrotro.rkt.launcher.options.image;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

/**
 * ExportOptionsBuilder is the builder for {@link ExportOptions}.
 */
@SuppressWarnings("all")
public final class ExportOptionsBuilder {

  /**
   * Empty unless set; the Boolean setter turns null into empty.
   */
  private Optional<Boolean> overwrite;

  public ExportOptionsBuilder() {
    overwrite = Optional.empty();
  }

  private ExportOptionsBuilder(final ExportOptions v) {
    this.overwrite = v.overwrite();
  }

  private ExportOptionsBuilder(final ExportOptionsBuilder v) {
    this.overwrite = v.overwrite;
  }

  public Optional<Boolean> overwrite() {
    return overwrite;
  }

  public ExportOptionsBuilder overwrite(final Boolean v) {
    return overwrite(Optional.ofNullable(v));
  }

  /**
   * A null Optional throws NullPointerException naming the field. Otherwise the caller's own
   * instance is stored, and since Optional cannot change, sharing it is harmless.
   */
  public ExportOptionsBuilder overwrite(final Optional<? extends Boolean> v) {
    if (v == null) {
      throw new NullPointerException("overwrite");
    }
    overwrite = (Optional<Boolean>) v;
    return this;
  }

  /**
   * The builder stays usable afterwards; each build returns a separate value.
   */
  public ExportOptions build() {
    return new Value(
        overwrite
    );
  }

  /**
   * Create builder from {@link ExportOptions}.
   *
   * @param v ExportOptions
   *
   * @return {@link io.telrotro.rkt.launcher.options.image.ExportOptionsBuilder}
   */
  public static ExportOptionsBuilder from(final ExportOptions v) {
    return new ExportOptionsBuilder(v);
  }

  /**
   * Create builder from {@link io.telrotro.rkt.launcher.options.image.ExportOptionsBuilder}.
   *
   * @param v ExportOptionsBuilder
   *
   * @return a copy of {@link io.telrotro.rkt.launcher.options.image.ExportOptionsBuilder}
   */
  public static ExportOptionsBuilder from(final ExportOptionsBuilder v) {
    return new ExportOptionsBuilder(v);
  }

  private static final class Value implements ExportOptions {

    private final Optional<Boolean> overwrite;

    private Value(@AutoMatter.Field("overwrite") final Optional<Boolean> overwrite) {
      if (overwrite == null) {
        throw new NullPointerException("overwrite");
      }
      this.overwrite = overwrite;
    }

    @Override
    @AutoMatter.Field
    public Optional<Boolean> overwrite() {
      return overwrite;
    }

    /**
     * Turn this value into a builder.
     *
     * @return {@link ExportOptionsBuilder}
     */
    public ExportOptionsBuilder builder() {
      return new ExportOptionsBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ExportOptions)) {
        return false;
      }

      final ExportOptions that = (ExportOptions) o;
      // The constructor guarantees a non-null field, so this reduces to Optional.equals against
      // any ExportOptions.
      return this.overwrite != null ?
             this.overwrite.equals(that.overwrite()) :
             that.overwrite() == null;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: Optional.of(true) hashes to 1231, giving 31+1231 = 1262; an empty overwrite gives
      // 31.
      result = 31 * result + ((this.overwrite != null) ? this.overwrite.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "ExportOptions{" +
             "overwrite=" + overwrite +
             '}';
    }
  }
}
