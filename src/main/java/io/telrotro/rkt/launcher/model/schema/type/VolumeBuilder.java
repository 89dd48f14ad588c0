/*
 * Holds a volume's name, kind, optional source and optional read-only flag until build() turns
 * them into an immutable Volume. Setters reject null at once, and Optional setters also accept a
 * plain value, where null means absent. build() hands the fields to the private Value class, whose
 * constructor checks again that none is null. Value implements Volume, so it also gets Volume's
 * toOption rendering. from() and Value.builder() copy an existing value or builder into a new
 * builder that can then be changed.
 */
package io.telrotro.rkt.launcher.model.schema.type;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

public final class VolumeBuilder {

  private String name;
  private String kind;
  /**
   * Starts as Optional.empty() in the public constructor, so a builder with only name and kind set
   * builds with no source.
   */
  private Optional<String> source;
  private Optional<Boolean> readOnly;

  public VolumeBuilder() {
    this.source = Optional.empty();
    this.readOnly = Optional.empty();
  }

  /**
   * Copies each accessor of any Volume, including ones not built here, so from(v).build() equals
   * v.
   */
  private VolumeBuilder(final Volume v) {
    this.name = v.name();
    this.kind = v.kind();
    this.source = v.source();
    this.readOnly = v.readOnly();
  }

  /**
   * The Optional fields are shared with the source builder, not copied; setters replace them
   * rather than change them, so the two builders stay independent.
   */
  private VolumeBuilder(final VolumeBuilder v) {
    this.name = v.name;
    this.kind = v.kind;
    this.source = v.source;
    this.readOnly = v.readOnly;
  }

  public String name() {
    return this.name;
  }

  public VolumeBuilder name(final String name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    return this;
  }

  public String kind() {
    return this.kind;
  }

  public VolumeBuilder kind(final String kind) {
    if (kind == null) {
      throw new NullPointerException("kind");
    }
    this.kind = kind;
    return this;
  }

  public Optional<String> source() {
    return this.source;
  }

  /**
   * Null becomes Optional.empty(), so source(null) clears a source set earlier instead of
   * throwing.
   */
  public VolumeBuilder source(final String source) {
    return source(Optional.ofNullable(source));
  }

  public VolumeBuilder source(final Optional<? extends String> source) {
    if (source == null) {
      throw new NullPointerException("source");
    }
    // The unchecked cast is sound because an Optional of a subtype of String can only yield
    // Strings.
    this.source = (Optional<String>) source;
    return this;
  }

  public Optional<Boolean> readOnly() {
    return this.readOnly;
  }

  public VolumeBuilder readOnly(final Boolean readOnly) {
    return readOnly(Optional.ofNullable(readOnly));
  }

  public VolumeBuilder readOnly(final Optional<? extends Boolean> readOnly) {
    if (readOnly == null) {
      throw new NullPointerException("readOnly");
    }
    this.readOnly = (Optional<Boolean>) readOnly;
    return this;
  }

  /**
   * Fails here, not earlier, when name or kind was never set: Value throws NullPointerException
   * with that field's name.
   */
  public Volume build() {
    return new Value(this.name, this.kind, this.source, this.readOnly);
  }

  public static VolumeBuilder from(final Volume v) {
    return new VolumeBuilder(v);
  }

  public static VolumeBuilder from(final VolumeBuilder v) {
    return new VolumeBuilder(v);
  }

  private static final class Value implements Volume {
    private final String name;
    private final String kind;
    private final Optional<String> source;
    private final Optional<Boolean> readOnly;

    private Value(
        @AutoMatter.Field("name") final String name,
        @AutoMatter.Field("kind") final String kind,
        @AutoMatter.Field("source") final Optional<String> source,
        @AutoMatter.Field("readOnly") final Optional<Boolean> readOnly) {
      if (name == null) {
        throw new NullPointerException("name");
      }
      if (kind == null) {
        throw new NullPointerException("kind");
      }
      if (source == null) {
        throw new NullPointerException("source");
      }
      if (readOnly == null) {
        throw new NullPointerException("readOnly");
      }
      this.name = name;
      this.kind = kind;
      this.source = source;
      this.readOnly = readOnly;
    }

    @Override
    @AutoMatter.Field
    public String name() {
      return this.name;
    }

    @Override
    @AutoMatter.Field
    public String kind() {
      return this.kind;
    }

    @Override
    @AutoMatter.Field
    public Optional<String> source() {
      return this.source;
    }

    @Override
    @AutoMatter.Field
    public Optional<Boolean> readOnly() {
      return this.readOnly;
    }

    public VolumeBuilder builder() {
      return new VolumeBuilder(this);
    }

    /**
     * Compares against any Volume through its accessors, so a Value can equal a Volume from
     * another implementation with the same four values.
     */
    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Volume)) {
        return false;
      }
      final Volume that = (Volume) o;
      if (this.name != null ? !this.name.equals(that.name()) : that.name() != null) {
        return false;
      }
      if (this.kind != null ? !this.kind.equals(that.kind()) : that.kind() != null) {
        return false;
      }
      if (this.source != null ? !this.source.equals(that.source()) : that.source() != null) {
        return false;
      }
      if (this.readOnly != null ? !this.readOnly.equals(that.readOnly()) : that.readOnly() != null) {
        return false;
      }
      return true;
    }

    /**
     * Combines the four field hashes as 31 * previous + hash, starting from 1, in the same order
     * equals checks them.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
      result = 31 * result + (this.kind != null ? this.kind.hashCode() : 0);
      result = 31 * result + (this.source != null ? this.source.hashCode() : 0);
      result = 31 * result + (this.readOnly != null ? this.readOnly.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Volume{" +
             "name=" + this.name +
             ", kind=" + this.kind +
             ", source=" + this.source +
             ", readOnly=" + this.readOnly +
             '}';
    }
  }
}
