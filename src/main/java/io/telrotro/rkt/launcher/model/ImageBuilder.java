/*
 * Collects an Image's fields one setter at a time and freezes them into an immutable value with
 * build(). Setters reject null at once and return the builder so calls chain. Getters return
 * whatever has been set so far, which may be null. The nested Value checks every object field
 * again, so build() fails until id, name, importTime and lastUsedTime are all set. from() and
 * Value.builder() start a new builder preloaded from an existing image or builder.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

import java.time.Instant;

// JAVADOC:OFF
public final class ImageBuilder {

  private String id;
  private String name;
  private Instant importTime;
  private Instant lastUsedTime;
  /**
   * Primitive, so it starts at 0 and can never be missing; build() accepts an image whose size was
   * never set.
   */
  private long size;

  public ImageBuilder() {
  }

  /**
   * Copies each field through the accessors, so any Image implementation can seed a builder, not
   * only Value.
   */
  private ImageBuilder(final Image image) {
    this.id = image.id();
    this.name = image.name();
    this.importTime = image.importTime();
    this.lastUsedTime = image.lastUsedTime();
    this.size = image.size();
  }

  /**
   * Field-by-field copy of immutable values, so later setters on either builder leave the other
   * unchanged.
   */
  private ImageBuilder(final ImageBuilder other) {
    this.id = other.id;
    this.name = other.name;
    this.importTime = other.importTime;
    this.lastUsedTime = other.lastUsedTime;
    this.size = other.size;
  }

  public String id() {
    return id;
  }

  @SuppressWarnings("unchecked")
  public ImageBuilder id(final String id) {
    // Null is refused here rather than left for build(), so the exception is thrown by the setter
    // that received it.
    if (id == null) {
      throw new NullPointerException("id");
    }
    this.id = id;
    return this;
  }

  public String name() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public ImageBuilder name(final String name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    return this;
  }

  public Instant importTime() {
    return importTime;
  }

  @SuppressWarnings("unchecked")
  public ImageBuilder importTime(final Instant importTime) {
    if (importTime == null) {
      throw new NullPointerException("importTime");
    }
    this.importTime = importTime;
    return this;
  }

  public Instant lastUsedTime() {
    return lastUsedTime;
  }

  @SuppressWarnings("unchecked")
  public ImageBuilder lastUsedTime(final Instant lastUsedTime) {
    if (lastUsedTime == null) {
      throw new NullPointerException("lastUsedTime");
    }
    this.lastUsedTime = lastUsedTime;
    return this;
  }

  public long size() {
    return size;
  }

  /**
   * There is no check, so any long, including a negative one, is stored as given.
   */
  @SuppressWarnings("unchecked")
  public ImageBuilder size(final long size) {
    this.size = size;
    return this;
  }

  /**
   * Each call creates a new Value, so the builder can be changed and reused without altering
   * images already built.
   */
  public Image build() {
    return new Value(id, name, importTime, lastUsedTime, size);
  }

  public static ImageBuilder from(final Image image) {
    return new ImageBuilder(image);
  }

  public static ImageBuilder from(final ImageBuilder other) {
    return new ImageBuilder(other);
  }

  private static final class Value implements Image {

    private final String id;
    private final String name;
    private final Instant importTime;
    private final Instant lastUsedTime;
    private final long size;

    private Value(
        @AutoMatter.Field("id") final String id,
        @AutoMatter.Field("name") final String name,
        @AutoMatter.Field("importTime") final Instant importTime,
        @AutoMatter.Field("lastUsedTime") final Instant lastUsedTime,
        @AutoMatter.Field("size") final long size) {
      // Checked in declaration order, so when several fields are missing the exception names the
      // first: id, then name, then importTime, then lastUsedTime.
      if (id == null) {
        throw new NullPointerException("id");
      }
      if (name == null) {
        throw new NullPointerException("name");
      }
      if (importTime == null) {
        throw new NullPointerException("importTime");
      }
      if (lastUsedTime == null) {
        throw new NullPointerException("lastUsedTime");
      }
      this.id = id;
      this.name = name;
      this.importTime = importTime;
      this.lastUsedTime = lastUsedTime;
      this.size = size;
    }

    @AutoMatter.Field
    @Override
    public String id() {
      return id;
    }

    @AutoMatter.Field
    @Override
    public String name() {
      return name;
    }

    @AutoMatter.Field
    @Override
    public Instant importTime() {
      return importTime;
    }

    @AutoMatter.Field
    @Override
    public Instant lastUsedTime() {
      return lastUsedTime;
    }

    @AutoMatter.Field
    @Override
    public long size() {
      return size;
    }

    public ImageBuilder builder() {
      return new ImageBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }

      // Accepts any Image and compares through its accessors, so a different implementation with
      // equal fields counts as equal.
      if (!(o instanceof Image)) {
        return false;
      }

      @SuppressWarnings("unchecked") final Image that = (Image) o;
      // A null field matches only a null accessor value; otherwise String.equals and
      // Instant.equals decide.
      if (id != null ? !id.equals(that.id()) : that.id() != null) {
        return false;
      }
      if (name != null ? !name.equals(that.name()) : that.name() != null) {
        return false;
      }
      if (importTime != null ? !importTime.equals(that.importTime()) : that.importTime() != null) {
        return false;
      }
      if (lastUsedTime != null ? !lastUsedTime.equals(that.lastUsedTime()) : that.lastUsedTime() != null) {
        return false;
      }
      return size == that.size();
    }

    @Override
    public int hashCode() {
      // Combines the fields in declaration order as 31 * previous + field hash, starting from 1,
      // so equal images hash alike.
      int result = 1;
      result = 31 * result + (id != null ? id.hashCode() : 0);
      result = 31 * result + (name != null ? name.hashCode() : 0);
      result = 31 * result + (importTime != null ? importTime.hashCode() : 0);
      result = 31 * result + (lastUsedTime != null ? lastUsedTime.hashCode() : 0);
      // Folds the long into an int by xoring its high and low halves. For size 4294967297, size
      // >>> 32 is 1, the xor gives 4294967296, and its low 32 bits are 0.
      result = 31 * result + (int) (size ^ (size >>> 32));
      return result;
    }

    @Override
    public String toString() {
      return "Image{" +
             "id=" + id +
             ", name=" + name +
             ", importTime=" + importTime +
             ", lastUsedTime=" + lastUsedTime +
             ", size=" + size +
             '}';
    }
  }
}
