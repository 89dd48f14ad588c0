/*
 * Assembles a Network from a name and optional arguments and freezes them into an immutable value
 * with build(). The name must be set before build(), while args starts empty, so a name alone is
 * enough. Setters return the builder for chaining. from() and Value.builder() copy an existing
 * network or builder into a fresh one.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

// JAVADOC:OFF
public final class NetworkBuilder {

  private String name;
  private Optional<String> args;

  public NetworkBuilder() {
    // Starts empty rather than null, so build() succeeds when args is never set, and toOption()
    // then renders just the name.
    this.args = Optional.empty();
  }

  private NetworkBuilder(final Network network) {
    this.name = network.name();
    this.args = network.args();
  }

  private NetworkBuilder(final NetworkBuilder other) {
    this.name = other.name;
    this.args = other.args;
  }

  public String name() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public NetworkBuilder name(final String name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    return this;
  }

  public Optional<String> args() {
    return args;
  }

  @SuppressWarnings("unchecked")
  public NetworkBuilder args(final String args) {
    // A null string becomes Optional.empty(), which clears any args set earlier instead of
    // throwing.
    return args(Optional.ofNullable(args));
  }

  @SuppressWarnings("unchecked")
  public NetworkBuilder args(final Optional<? extends String> args) {
    // Only the Optional itself must be non-null; passing an empty Optional is how args are
    // cleared.
    if (args == null) {
      throw new NullPointerException("args");
    }
    // The cast is unchecked; String is final, so the only element type the wildcard admits is
    // String.
    this.args = (Optional<String>) args;
    return this;
  }

  public Network build() {
    return new Value(name, args);
  }

  public static NetworkBuilder from(final Network network) {
    return new NetworkBuilder(network);
  }

  public static NetworkBuilder from(final NetworkBuilder other) {
    return new NetworkBuilder(other);
  }

  private static final class Value implements Network {

    private final String name;
    private final Optional<String> args;

    private Value(
        @AutoMatter.Field("name") final String name,
        @AutoMatter.Field("args") final Optional<String> args) {
      // A builder whose name was never set fails here, so build() throws
      // NullPointerException("name").
      if (name == null) {
        throw new NullPointerException("name");
      }
      if (args == null) {
        throw new NullPointerException("args");
      }
      this.name = name;
      this.args = args;
    }

    @AutoMatter.Field
    @Override
    public String name() {
      return name;
    }

    @AutoMatter.Field
    @Override
    public Optional<String> args() {
      return args;
    }

    public NetworkBuilder builder() {
      return new NetworkBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }

      if (!(o instanceof Network)) {
        return false;
      }

      @SuppressWarnings("unchecked") final Network that = (Network) o;
      if (name != null ? !name.equals(that.name()) : that.name() != null) {
        return false;
      }
      // Optional.equals compares presence and contents: Optional.of("x") equals Optional.of("x"),
      // and an empty Optional equals only another empty one.
      return args != null ? args.equals(that.args()) : that.args() == null;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      result = 31 * result + (args != null ? args.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Network{" +
             "name=" + name +
             ", args=" + args +
             '}';
    }
  }
}
