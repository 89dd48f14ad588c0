/*
 * Collects five required App fields through chained setters and turns them into an immutable App
 * with build(). Setters reject null right away, but the builder's fields start null, so the
 * required-field check runs again in the Value constructor when build() is called. from(App) fills
 * a builder from any App through its accessors, and from(AppBuilder) copies another builder's
 * fields, so later setter calls on either builder leave the other unchanged. Value holds the built
 * fields and counts as equal to any App whose five accessors return equal values.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

import java.time.Instant;

// JAVADOC:OFF
public final class AppBuilder {

  /**
   * Each field stays null until its setter runs or a from method fills it, and build() throws for
   * the first one still null.
   */
  private String name;
  private String state;
  private Instant createdAt;
  private Instant startedAt;
  private String imageId;

  public AppBuilder() {
  }

  /**
   * Reads only through App accessors, so any App implementation can seed a builder, not just
   * Value.
   */
  private AppBuilder(final App app) {
    this.name = app.name();
    this.state = app.state();
    this.createdAt = app.createdAt();
    this.startedAt = app.startedAt();
    this.imageId = app.imageId();
  }

  /**
   * Copies references, and String and Instant are immutable, so a setter called later on one
   * builder never shows in the other.
   */
  private AppBuilder(final AppBuilder other) {
    this.name = other.name;
    this.state = other.state;
    this.createdAt = other.createdAt;
    this.startedAt = other.startedAt;
    this.imageId = other.imageId;
  }

  public String name() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public AppBuilder name(final String name) {
    // Refusing null here makes the failure point at the call that passed it, with the field name
    // as the message, rather than at build().
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    // Returning this lets calls chain, as in new
    // AppBuilder().name(n).state(s).createdAt(c).startedAt(t).imageId(i).build().
    return this;
  }

  public String state() {
    return state;
  }

  @SuppressWarnings("unchecked")
  public AppBuilder state(final String state) {
    if (state == null) {
      throw new NullPointerException("state");
    }
    this.state = state;
    return this;
  }

  public Instant createdAt() {
    return createdAt;
  }

  @SuppressWarnings("unchecked")
  public AppBuilder createdAt(final Instant createdAt) {
    if (createdAt == null) {
      throw new NullPointerException("createdAt");
    }
    this.createdAt = createdAt;
    return this;
  }

  public Instant startedAt() {
    return startedAt;
  }

  @SuppressWarnings("unchecked")
  public AppBuilder startedAt(final Instant startedAt) {
    if (startedAt == null) {
      throw new NullPointerException("startedAt");
    }
    this.startedAt = startedAt;
    return this;
  }

  public String imageId() {
    return imageId;
  }

  @SuppressWarnings("unchecked")
  public AppBuilder imageId(final String imageId) {
    if (imageId == null) {
      throw new NullPointerException("imageId");
    }
    this.imageId = imageId;
    return this;
  }

  public App build() {
    // The Value constructor checks name, state, createdAt, startedAt and imageId in that order. A
    // builder with only name set therefore fails with NullPointerException("state"), and an empty
    // one fails on "name". Each call makes a new Value, so one builder can build several Apps.
    return new Value(name, state, createdAt, startedAt, imageId);
  }

  public static AppBuilder from(final App app) {
    return new AppBuilder(app);
  }

  public static AppBuilder from(final AppBuilder other) {
    return new AppBuilder(other);
  }

  /**
   * Holds the five fields in final fields that are set once in the constructor and only read
   * afterwards.
   */
  private static final class Value implements App {

    private final String name;
    private final String state;
    private final Instant createdAt;
    private final Instant startedAt;
    private final String imageId;

    private Value(
        @AutoMatter.Field("name") final String name,
        @AutoMatter.Field("state") final String state,
        @AutoMatter.Field("createdAt") final Instant createdAt,
        @AutoMatter.Field("startedAt") final Instant startedAt,
        @AutoMatter.Field("imageId") final String imageId) {
      // These checks repeat the setter checks because a new builder's fields start null and
      // from(App) copies whatever the accessors return.
      if (name == null) {
        throw new NullPointerException("name");
      }
      if (state == null) {
        throw new NullPointerException("state");
      }
      if (createdAt == null) {
        throw new NullPointerException("createdAt");
      }
      if (startedAt == null) {
        throw new NullPointerException("startedAt");
      }
      if (imageId == null) {
        throw new NullPointerException("imageId");
      }
      this.name = name;
      this.state = state;
      this.createdAt = createdAt;
      this.startedAt = startedAt;
      this.imageId = imageId;
    }

    @AutoMatter.Field
    @Override
    public String name() {
      return name;
    }

    @AutoMatter.Field
    @Override
    public String state() {
      return state;
    }

    @AutoMatter.Field
    @Override
    public Instant createdAt() {
      return createdAt;
    }

    @AutoMatter.Field
    @Override
    public Instant startedAt() {
      return startedAt;
    }

    @AutoMatter.Field
    @Override
    public String imageId() {
      return imageId;
    }

    /**
     * Gives a builder preloaded with this value's fields, so a changed copy can be made without
     * touching this one.
     */
    public AppBuilder builder() {
      return new AppBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }

      // Accepts any App implementation. instanceof is false for null, so equals(null) returns
      // false with no separate check.
      if (!(o instanceof App)) {
        return false;
      }

      @SuppressWarnings("unchecked") final App that = (App) o;
      // Compares fields in declaration order against that's accessors and stops at the first
      // difference.
      if (name != null ? !name.equals(that.name()) : that.name() != null) {
        return false;
      }
      if (state != null ? !state.equals(that.state()) : that.state() != null) {
        return false;
      }
      if (createdAt != null ? !createdAt.equals(that.createdAt()) : that.createdAt() != null) {
        return false;
      }
      if (startedAt != null ? !startedAt.equals(that.startedAt()) : that.startedAt() != null) {
        return false;
      }
      return imageId != null ? imageId.equals(that.imageId()) : that.imageId() == null;
    }

    @Override
    public int hashCode() {
      // Each step multiplies the running result by 31 and adds the next field's hash, so field
      // order counts. With two fields hashing to a and b, the result would be 31*(31+a)+b. int
      // overflow wraps silently, and values equal under equals hash alike because both use the
      // same five fields.
      int result = 1;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      result = 31 * result + (state != null ? state.hashCode() : 0);
      result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
      result = 31 * result + (startedAt != null ? startedAt.hashCode() : 0);
      result = 31 * result + (imageId != null ? imageId.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      // Prints as App{name=..., state=..., createdAt=..., startedAt=..., imageId=...}, with each
      // Instant in its own toString form.
      return "App{" +
             "name=" + name +
             ", state=" + state +
             ", createdAt=" + createdAt +
             ", startedAt=" + startedAt +
             ", imageId=" + imageId +
             '}';
    }
  }
}
