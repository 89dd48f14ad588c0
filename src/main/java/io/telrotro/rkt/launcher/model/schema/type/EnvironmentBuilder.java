/*
 * Holds an Environment's name and value while it is built and produces an immutable value from
 * them, which Environment.toOption() renders as name=value. Setters reject null and return the
 * builder, and getters may return null before a field is set. The nested Value repeats the null
 * checks, so build() throws NullPointerException naming the first unset field.
 */
package io.telrotro.rkt.launcher.model.schema.type;

import io.norberg.automatter.AutoMatter;

public final class EnvironmentBuilder {

  private String name;
  private String value;

  public EnvironmentBuilder() {
  }

  /**
   * Copies through the interface, so any Environment can seed a builder for a modified copy.
   */
  private EnvironmentBuilder(final Environment v) {
    this.name = v.name();
    this.value = v.value();
  }

  /**
   * Independent copy: changing either builder afterwards does not affect the other.
   */
  private EnvironmentBuilder(final EnvironmentBuilder v) {
    this.name = v.name;
    this.value = v.value;
  }

  public String name() {
    return this.name;
  }

  public EnvironmentBuilder name(final String name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    return this;
  }

  public String value() {
    return this.value;
  }

  /**
   * Only null is refused, so a value of "" builds while a null value does not.
   */
  public EnvironmentBuilder value(final String value) {
    if (value == null) {
      throw new NullPointerException("value");
    }
    this.value = value;
    return this;
  }

  /**
   * Each call creates a new immutable value, so reusing the builder for another variable does not
   * alter earlier results.
   */
  public Environment build() {
    return new Value(this.name, this.value);
  }

  public static EnvironmentBuilder from(final Environment v) {
    return new EnvironmentBuilder(v);
  }

  public static EnvironmentBuilder from(final EnvironmentBuilder v) {
    return new EnvironmentBuilder(v);
  }

  private static final class Value implements Environment {
    private final String name;
    private final String value;

    private Value(
        @AutoMatter.Field("name") final String name,
        @AutoMatter.Field("value") final String value) {
      // The name is checked before the value, so a builder with nothing set reports "name".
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

    public EnvironmentBuilder builder() {
      return new EnvironmentBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      // Compares against any Environment through its accessors, so equality does not depend on the
      // implementing class.
      if (!(o instanceof Environment)) {
        return false;
      }
      final Environment that = (Environment) o;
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
      int result = 1;
      // Name "A" and value "1" give 31 * (31 * 1 + 65) + 49 = 3025.
      result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
      result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Environment{" +
             "name=" + this.name +
             ", value=" + this.value +
             '}';
    }
  }
}
