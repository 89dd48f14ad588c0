/*
 * Collects an Annotation's name and value and turns them into an immutable value with build().
 * Both fields are required: setters reject null at once, and the nested Value rejects it again, so
 * build() fails until both are set. from() and Value.builder() seed a new builder from an existing
 * annotation or builder.
 */
package io.telrotro.rkt.launcher.model.schema.type;

import io.norberg.automatter.AutoMatter;

public final class AnnotationBuilder {

  private String name;
  private String value;

  public AnnotationBuilder() {
  }

  /**
   * Seeds from any Annotation through its accessors, so a changed copy can be built.
   */
  private AnnotationBuilder(final Annotation v) {
    this.name = v.name();
    this.value = v.value();
  }

  /**
   * Copies the fields directly; both builders can then be changed without affecting each other.
   */
  private AnnotationBuilder(final AnnotationBuilder v) {
    this.name = v.name;
    this.value = v.value;
  }

  public String name() {
    return this.name;
  }

  /**
   * Fails at once on null, and a field that has been set cannot be cleared back to null.
   */
  public AnnotationBuilder name(final String name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    return this;
  }

  public String value() {
    return this.value;
  }

  public AnnotationBuilder value(final String value) {
    if (value == null) {
      throw new NullPointerException("value");
    }
    this.value = value;
    return this;
  }

  /**
   * Each call returns a new immutable value built from the current fields.
   */
  public Annotation build() {
    return new Value(this.name, this.value);
  }

  public static AnnotationBuilder from(final Annotation v) {
    return new AnnotationBuilder(v);
  }

  public static AnnotationBuilder from(final AnnotationBuilder v) {
    return new AnnotationBuilder(v);
  }

  private static final class Value implements Annotation {
    private final String name;
    private final String value;

    private Value(
        @AutoMatter.Field("name") final String name,
        @AutoMatter.Field("value") final String value) {
      // The name is checked first, so an empty builder fails with NullPointerException("name").
      if (name == null) {
        throw new NullPointerException("name");
      }
      if (value == null) {
        throw new NullPointerException("value");
      }
      this.name = name;
      this.value = value;
    }

    @Override
    @AutoMatter.Field
    public String name() {
      return this.name;
    }

    @Override
    @AutoMatter.Field
    public String value() {
      return this.value;
    }

    public AnnotationBuilder builder() {
      return new AnnotationBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      // Any Annotation with the same name and value is equal, whatever class implements it.
      if (!(o instanceof Annotation)) {
        return false;
      }
      final Annotation that = (Annotation) o;
      if (this.name != null ? !this.name.equals(that.name()) : that.name() != null) {
        return false;
      }
      if (this.value != null ? !this.value.equals(that.value()) : that.value() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With name "a" and value "b": 31 * 1 + 97 = 128, then 31 * 128 + 98 = 4066.
      int result = 1;
      result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
      result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Annotation{" +
             "name=" + this.name +
             ", value=" + this.value +
             '}';
    }
  }
}
