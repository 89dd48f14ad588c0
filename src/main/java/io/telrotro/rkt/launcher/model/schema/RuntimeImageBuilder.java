/*
 * Builds immutable PodManifest.RuntimeImage values from a required id plus an optional name and
 * optional labels. The Optional fields start empty; their plain overloads turn null into empty,
 * while the Optional overloads reject null. build() passes the fields straight to Value, which
 * throws a NullPointerException if id was never set. The labels list sits inside an Optional and
 * is never copied, so a builder, the values it builds and builders made from them all share the
 * same List instance.
 */
package io.telrotro.rkt.launcher.model.schema;

import io.telrotro.rkt.launcher.model.schema.type.Label;
import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

public final class RuntimeImageBuilder {

  private Optional<String> name;
  private String id;
  /**
   * Holds the caller's list by reference, with no defensive copy and no wrapping in an
   * unmodifiable list.
   */
  private Optional<List<Label>> labels;

  public RuntimeImageBuilder() {
    this.name = Optional.empty();
    this.labels = Optional.empty();
  }

  /**
   * Copies references only; the labels list stays shared with the source value.
   */
  private RuntimeImageBuilder(final PodManifest.RuntimeImage v) {
    this.name = v.name();
    this.id = v.id();
    this.labels = v.labels();
  }

  private RuntimeImageBuilder(final RuntimeImageBuilder v) {
    this.name = v.name;
    this.id = v.id;
    this.labels = v.labels;
  }

  public Optional<String> name() {
    return this.name;
  }

  /**
   * Null becomes Optional.empty(), so a null argument clears the name instead of failing.
   */
  public RuntimeImageBuilder name(final String name) {
    return name(Optional.ofNullable(name));
  }

  public RuntimeImageBuilder name(final Optional<? extends String> name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = (Optional<String>) name;
    return this;
  }

  public String id() {
    return this.id;
  }

  /**
   * Id has no default, so it must be set before build().
   */
  public RuntimeImageBuilder id(final String id) {
    if (id == null) {
      throw new NullPointerException("id");
    }
    this.id = id;
    return this;
  }

  public Optional<List<Label>> labels() {
    return this.labels;
  }

  /**
   * Passing null clears labels; a non-null list is stored as given, so the caller can still modify
   * it afterwards.
   */
  public RuntimeImageBuilder labels(final List<Label> labels) {
    return labels(Optional.ofNullable(labels));
  }

  public RuntimeImageBuilder labels(final Optional<? extends List<Label>> labels) {
    if (labels == null) {
      throw new NullPointerException("labels");
    }
    // The unchecked cast holds because the Optional can only be read.
    this.labels = (Optional<List<Label>>) labels;
    return this;
  }

  public PodManifest.RuntimeImage build() {
    // Fields are passed through unchanged, so one builder can produce several values that share
    // the same labels list.
    return new Value(this.name, this.id, this.labels);
  }

  public static RuntimeImageBuilder from(final PodManifest.RuntimeImage v) {
    return new RuntimeImageBuilder(v);
  }

  public static RuntimeImageBuilder from(final RuntimeImageBuilder v) {
    return new RuntimeImageBuilder(v);
  }

  private static final class Value implements PodManifest.RuntimeImage {
    private final Optional<String> name;
    private final String id;
    private final Optional<List<Label>> labels;

    private Value(
        @AutoMatter.Field("name") final Optional<String> name,
        @AutoMatter.Field("id") final String id,
        @AutoMatter.Field("labels") final Optional<List<Label>> labels) {
      // All three fields must be non-null; name and labels are only null if a caller bypasses the
      // setters, for example with a RuntimeImage whose accessors return null.
      if (name == null) {
        throw new NullPointerException("name");
      }
      if (id == null) {
        throw new NullPointerException("id");
      }
      if (labels == null) {
        throw new NullPointerException("labels");
      }
      this.name = name;
      this.id = id;
      this.labels = labels;
    }

    @Override
    @AutoMatter.Field
    public Optional<String> name() {
      return this.name;
    }

    @Override
    @AutoMatter.Field
    public String id() {
      return this.id;
    }

    @Override
    @AutoMatter.Field
    public Optional<List<Label>> labels() {
      return this.labels;
    }

    /**
     * Returns a builder that shares this value's labels list.
     */
    public RuntimeImageBuilder builder() {
      return new RuntimeImageBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      // Accepts any RuntimeImage implementation, comparing name, id and labels through its
      // accessors.
      if (!(o instanceof PodManifest.RuntimeImage)) {
        return false;
      }
      final PodManifest.RuntimeImage that = (PodManifest.RuntimeImage) o;
      if (this.name != null ? !this.name.equals(that.name()) : that.name() != null) {
        return false;
      }
      if (this.id != null ? !this.id.equals(that.id()) : that.id() != null) {
        return false;
      }
      if (this.labels != null ? !this.labels.equals(that.labels()) : that.labels() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Follows the same order as equals; for example, once name is hashed the result is 31 +
      // name.hashCode(), and id and labels each multiply by 31 again.
      int result = 1;
      result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
      result = 31 * result + (this.id != null ? this.id.hashCode() : 0);
      result = 31 * result + (this.labels != null ? this.labels.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "PodManifest.RuntimeImage{" +
             "name=" + this.name +
             ", id=" + this.id +
             ", labels=" + this.labels +
             '}';
    }
  }
}
