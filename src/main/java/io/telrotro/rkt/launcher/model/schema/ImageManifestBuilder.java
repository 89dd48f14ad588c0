/*
 * Builds an ImageManifest from three strings, acKind, acVersion and name, each of which must be
 * set before build(). Setters refuse null and return the builder, and getters return the current
 * field, which may still be null. build() hands the fields to the nested Value, which checks them
 * again and is immutable. The from() overloads start a new builder from an existing manifest or
 * builder, and Value.builder() does the same from a built value.
 */
package io.telrotro.rkt.launcher.model.schema;

import io.norberg.automatter.AutoMatter;

public final class ImageManifestBuilder {

  private String acKind;
  private String acVersion;
  private String name;

  public ImageManifestBuilder() {
  }

  /**
   * Reads through the interface accessors, so any ImageManifest implementation can seed a builder.
   */
  private ImageManifestBuilder(final ImageManifest v) {
    this.acKind = v.acKind();
    this.acVersion = v.acVersion();
    this.name = v.name();
  }

  /**
   * Copies the other builder's fields directly, including nulls for fields it never set; the copy
   * then changes independently.
   */
  private ImageManifestBuilder(final ImageManifestBuilder v) {
    this.acKind = v.acKind;
    this.acVersion = v.acVersion;
    this.name = v.name;
  }

  public String acKind() {
    return this.acKind;
  }

  /**
   * Rejects null immediately, so once a field is set it cannot be cleared back to null.
   */
  public ImageManifestBuilder acKind(final String acKind) {
    if (acKind == null) {
      throw new NullPointerException("acKind");
    }
    this.acKind = acKind;
    return this;
  }

  public String acVersion() {
    return this.acVersion;
  }

  public ImageManifestBuilder acVersion(final String acVersion) {
    if (acVersion == null) {
      throw new NullPointerException("acVersion");
    }
    this.acVersion = acVersion;
    return this;
  }

  public String name() {
    return this.name;
  }

  public ImageManifestBuilder name(final String name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    return this;
  }

  /**
   * Each call yields a new immutable Value, so later setters do not affect manifests already
   * built.
   */
  public ImageManifest build() {
    return new Value(this.acKind, this.acVersion, this.name);
  }

  public static ImageManifestBuilder from(final ImageManifest v) {
    return new ImageManifestBuilder(v);
  }

  public static ImageManifestBuilder from(final ImageManifestBuilder v) {
    return new ImageManifestBuilder(v);
  }

  private static final class Value implements ImageManifest {
    private final String acKind;
    private final String acVersion;
    private final String name;

    private Value(
        @AutoMatter.Field("acKind") final String acKind,
        @AutoMatter.Field("acVersion") final String acVersion,
        @AutoMatter.Field("name") final String name) {
      // Checked in field order, so a builder with nothing set fails with
      // NullPointerException("acKind").
      if (acKind == null) {
        throw new NullPointerException("acKind");
      }
      if (acVersion == null) {
        throw new NullPointerException("acVersion");
      }
      if (name == null) {
        throw new NullPointerException("name");
      }
      this.acKind = acKind;
      this.acVersion = acVersion;
      this.name = name;
    }

    @Override
    @AutoMatter.Field
    public String acKind() {
      return this.acKind;
    }

    @Override
    @AutoMatter.Field
    public String acVersion() {
      return this.acVersion;
    }

    @Override
    @AutoMatter.Field
    public String name() {
      return this.name;
    }

    public ImageManifestBuilder builder() {
      return new ImageManifestBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      // Any ImageManifest can be compared, not only Value, because the other object's fields are
      // read through its accessors.
      if (!(o instanceof ImageManifest)) {
        return false;
      }
      final ImageManifest that = (ImageManifest) o;
      if (this.acKind != null ? !this.acKind.equals(that.acKind()) : that.acKind() != null) {
        return false;
      }
      if (this.acVersion != null ? !this.acVersion.equals(that.acVersion()) : that.acVersion() != null) {
        return false;
      }
      if (this.name != null ? !this.name.equals(that.name()) : that.name() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hash built as 31 * previous + field hash, starting from 1, in the same field order as
      // equals, so equal manifests hash alike.
      result = 31 * result + (this.acKind != null ? this.acKind.hashCode() : 0);
      result = 31 * result + (this.acVersion != null ? this.acVersion.hashCode() : 0);
      result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "ImageManifest{" +
             "acKind=" + this.acKind +
             ", acVersion=" + this.acVersion +
             ", name=" + this.name +
             '}';
    }
  }
}
