/*
 * Collects a Mount's volume name and target path and freezes them into an immutable value with
 * build(). Both fields are required: setters throw NullPointerException on null, and the nested
 * Value checks again, so build() fails while either field is unset. from() and Value.builder()
 * start a new builder from an existing mount or builder.
 */
package io.telrotro.rkt.launcher.model.schema.type;

import io.norberg.automatter.AutoMatter;

public final class MountBuilder {

  private String volume;
  private String path;

  public MountBuilder() {
  }

  /**
   * Reads through the accessors, so any Mount implementation can seed a builder.
   */
  private MountBuilder(final Mount v) {
    this.volume = v.volume();
    this.path = v.path();
  }

  private MountBuilder(final MountBuilder v) {
    this.volume = v.volume;
    this.path = v.path;
  }

  public String volume() {
    return this.volume;
  }

  /**
   * Empty strings pass; only null is refused.
   */
  public MountBuilder volume(final String volume) {
    if (volume == null) {
      throw new NullPointerException("volume");
    }
    this.volume = volume;
    return this;
  }

  public String path() {
    return this.path;
  }

  public MountBuilder path(final String path) {
    if (path == null) {
      throw new NullPointerException("path");
    }
    this.path = path;
    return this;
  }

  /**
   * The builder keeps no link to the result, so later changes to volume or path leave built mounts
   * unchanged.
   */
  public Mount build() {
    return new Value(this.volume, this.path);
  }

  public static MountBuilder from(final Mount v) {
    return new MountBuilder(v);
  }

  public static MountBuilder from(final MountBuilder v) {
    return new MountBuilder(v);
  }

  private static final class Value implements Mount {
    private final String volume;
    private final String path;

    private Value(
        @AutoMatter.Field("volume") final String volume,
        @AutoMatter.Field("path") final String path) {
      // The volume is checked before the path, so a bare builder reports "volume" as missing.
      if (volume == null) {
        throw new NullPointerException("volume");
      }
      if (path == null) {
        throw new NullPointerException("path");
      }
      this.volume = volume;
      this.path = path;
    }

    @Override
    @AutoMatter.Field
    public String volume() {
      return this.volume;
    }

    @Override
    @AutoMatter.Field
    public String path() {
      return this.path;
    }

    public MountBuilder builder() {
      return new MountBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Mount)) {
        return false;
      }
      final Mount that = (Mount) o;
      // Both fields must match by String.equals for two mounts to be equal; the order of the
      // checks only decides which mismatch ends the comparison.
      if (this.volume != null ? !this.volume.equals(that.volume()) : that.volume() != null) {
        return false;
      }
      if (this.path != null ? !this.path.equals(that.path()) : that.path() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same field order as equals, so mounts that compare equal also hash alike.
      result = 31 * result + (this.volume != null ? this.volume.hashCode() : 0);
      result = 31 * result + (this.path != null ? this.path.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Mount{" +
             "volume=" + this.volume +
             ", path=" + this.path +
             '}';
    }
  }
}
