/*
 * Holds the single optional uuidFile setting for image rm in a mutable builder. build freezes it
 * into the immutable nested Value, which provides equality, hashing and text over that field. A
 * builder can start empty, from any RmOptions, or as a copy of another builder.
 */
package io.telrotro.rkt.launcher.options.image;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

/**
 * RmOptionsBuilder is the builder for {@link RmOptions}.
 */
@SuppressWarnings("all")
public final class RmOptionsBuilder {

  /**
   * Empty until set; the String setter maps null to empty.
   */
  private Optional<String> uuidFile;

  public RmOptionsBuilder() {
    uuidFile = Optional.empty();
  }

  private RmOptionsBuilder(final RmOptions v) {
    this.uuidFile = v.uuidFile();
  }

  /**
   * Copies only the reference. Optional and String are immutable, so the copy changes
   * independently from here on.
   */
  private RmOptionsBuilder(final RmOptionsBuilder v) {
    this.uuidFile = v.uuidFile;
  }

  public Optional<String> uuidFile() {
    return uuidFile;
  }

  public RmOptionsBuilder uuidFile(final String v) {
    return uuidFile(Optional.ofNullable(v));
  }

  /**
   * Only a null Optional throws; passing Optional.empty() resets the field.
   */
  public RmOptionsBuilder uuidFile(final Optional<? extends String> v) {
    if (v == null) {
      throw new NullPointerException("uuidFile");
    }
    uuidFile = (Optional<String>) v;
    return this;
  }

  public RmOptions build() {
    return new Value(
        uuidFile
    );
  }

  /**
   * Create builder from {@link RmOptions}.
   *
   * @param v RmOptions
   *
   * @return {@link io.telrotro.rkt.launcher.options.image.RmOptionsBuilder}
   */
  public static RmOptionsBuilder from(final RmOptions v) {
    return new RmOptionsBuilder(v);
  }

  /**
   * Create builder from {@link io.telrotro.rkt.launcher.options.image.RmOptionsBuilder}.
   *
   * @param v RmOptionsBuilder
   *
   * @return a copy of {@link io.telrotro.rkt.launcher.options.image.RmOptionsBuilder}
   */
  public static RmOptionsBuilder from(final RmOptionsBuilder v) {
    return new RmOptionsBuilder(v);
  }

  private static final class Value implements RmOptions {

    private final Optional<String> uuidFile;

    private Value(@AutoMatter.Field("uuidFile") final Optional<String> uuidFile) {
      if (uuidFile == null) {
        throw new NullPointerException("uuidFile");
      }
      this.uuidFile = uuidFile;
    }

    @Override
    @AutoMatter.Field
    public Optional<String> uuidFile() {
      return uuidFile;
    }

    /**
     * Turn this value into a builder.
     *
     * @return {@link RmOptionsBuilder}
     */
    public RmOptionsBuilder builder() {
      return new RmOptionsBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof RmOptions)) {
        return false;
      }

      final RmOptions that = (RmOptions) o;
      // The constructor forbids null, so this is Optional.equals, which matches any RmOptions
      // whose uuidFile holds an equal string.
      return this.uuidFile != null ?
             this.uuidFile.equals(that.uuidFile()) :
             that.uuidFile() == null;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: an empty uuidFile gives 31*1+0 = 31.
      result = 31 * result + ((this.uuidFile != null) ? this.uuidFile.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "RmOptions{" +
             "uuidFile=" + uuidFile +
             '}';
    }
  }
}
