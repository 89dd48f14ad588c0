package io.telrotro.rkt.launcher.options.image;

/**
 * CatManifestOptionsBuilder is the builder for {@link CatManifestOptions}.
 */
@SuppressWarnings("all")
public final class CatManifestOptionsBuilder {

  public CatManifestOptionsBuilder() {
  }

  /**
   * There are no fields, so the argument is ignored.
   */
  private CatManifestOptionsBuilder(final CatManifestOptions v) {
  }

  private CatManifestOptionsBuilder(final CatManifestOptionsBuilder v) {
  }

  /**
   * Every build gives a value equal to every other CatManifestOptions.
   */
  public CatManifestOptions build() {
    return new Value();
  }

  /**
   * Create builder from {@link CatManifestOptions}.
   *
   * @param v CatManifestOptions
   *
   * @return {@link io.telrotro.rkt.launcher.options.image.CatManifestOptionsBuilder}
   */
  public static CatManifestOptionsBuilder from(final CatManifestOptions v) {
    return new CatManifestOptionsBuilder(v);
  }

  /**
   * Create builder from {@link io.telrotro.rkt.launcher.options.image.CatManifestOptionsBuilder}.
   *
   * @param v CatManifestOptionsBuilder
   *
   * @return a copy of {@link io.telrotro.rkt.launcher.options.image.CatManifestOptionsBuilder}
   */
  public static CatManifestOptionsBuilder from(final CatManifestOptionsBuilder v) {
    return new CatManifestOptionsBuilder(v);
  }

  private static final class Value implements CatManifestOptions {

    private Value() {
    }

    /**
     * Turn this value into a builder.
     *
     * @return {@link CatManifestOptionsBuilder}
     */
    public CatManifestOptionsBuilder builder() {
      return new CatManifestOptionsBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      // Any CatManifestOptions is equal because there are no fields. The constant hashCode of 1
      // agrees with this.
      return o instanceof CatManifestOptions;
    }

    @Override
    public int hashCode() {
      return 1;
    }

    @Override
    public String toString() {
      return "CatManifestOptions{}";
    }
  }
}
