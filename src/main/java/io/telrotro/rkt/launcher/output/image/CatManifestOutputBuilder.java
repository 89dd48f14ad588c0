/*
 * Mutable builder that collects one image manifest and turns it into an immutable value. The
 * manifest must be set before build, because both the setter and the value's constructor reject
 * null. from copies either an existing value or another builder, and a built value can turn back
 * into a builder through its own builder method, so a changed copy can be made without touching
 * the original.
 */
package io.telrotro.rkt.launcher.output.image;

import io.telrotro.rkt.launcher.model.schema.ImageManifest;
import io.norberg.automatter.AutoMatter;

public final class CatManifestOutputBuilder {

  private ImageManifest imageManifest;

  public CatManifestOutputBuilder() {}

  private CatManifestOutputBuilder(CatManifestOutput v) {
    imageManifest = v.imageManifest();
  }

  private CatManifestOutputBuilder(CatManifestOutputBuilder v) {
    imageManifest = v.imageManifest;
  }

  public ImageManifest imageManifest() {
    return imageManifest;
  }

  public CatManifestOutputBuilder imageManifest(ImageManifest imageManifest) {
    if (imageManifest == null) {
      throw new NullPointerException("imageManifest");
    }
    this.imageManifest = imageManifest;
    return this;
  }

  /**
   * Calling build before setting the manifest throws NullPointerException here, because the field
   * starts out null and the value constructor checks it.
   */
  public CatManifestOutput build() {
          return new Value(
      this.imageManifest);
  }

  public static CatManifestOutputBuilder from(CatManifestOutput v) {
    return new CatManifestOutputBuilder(v);
  }

  public static CatManifestOutputBuilder from(CatManifestOutputBuilder v) {
    return new CatManifestOutputBuilder(v);
  }

  private static final class Value implements CatManifestOutput {

    private final ImageManifest imageManifest;

    private Value(@AutoMatter.Field("imageManifest") ImageManifest imageManifest) {
      if (imageManifest == null) {
        throw new NullPointerException("imageManifest");
      }
      this.imageManifest = imageManifest;
    }

    @Override
    @AutoMatter.Field
    public ImageManifest imageManifest() {
      return imageManifest;
    }

    public CatManifestOutputBuilder builder() {
      return new CatManifestOutputBuilder(this);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;

      // Equality is checked against the interface, so any CatManifestOutput with an equal manifest
      // counts as equal, not only this class.
      if (!(o instanceof CatManifestOutput)) return false;

      CatManifestOutput that = (CatManifestOutput) o;

      if (imageManifest != null ? !imageManifest.equals(that.imageManifest()) : that.imageManifest() != null) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (imageManifest != null ? imageManifest.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "CatManifestOutput{" +
          "imageManifest=" + imageManifest +
          '}';
    }
  }
}
