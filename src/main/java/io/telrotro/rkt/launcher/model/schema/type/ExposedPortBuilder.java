/*
 * Builds an ExposedPort from a name and a host port and freezes them into an immutable value with
 * build(). Only the name is required; hostPort is an int that defaults to 0 and is stored without
 * any range check. from() and Value.builder() copy an existing port or builder into a new builder
 * that can change independently.
 */
package io.telrotro.rkt.launcher.model.schema.type;

import io.norberg.automatter.AutoMatter;

public final class ExposedPortBuilder {

  private String name;
  private int hostPort;

  public ExposedPortBuilder() {
  }

  /**
   * Seeds from any ExposedPort through its accessors.
   */
  private ExposedPortBuilder(final ExposedPort v) {
    this.name = v.name();
    this.hostPort = v.hostPort();
  }

  private ExposedPortBuilder(final ExposedPortBuilder v) {
    this.name = v.name;
    this.hostPort = v.hostPort;
  }

  public String name() {
    return this.name;
  }

  public ExposedPortBuilder name(final String name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    return this;
  }

  public int hostPort() {
    return this.hostPort;
  }

  /**
   * Any int is accepted, including 0, negative values and values above 65535; nothing here
   * validates it as a port number.
   */
  public ExposedPortBuilder hostPort(final int hostPort) {
    this.hostPort = hostPort;
    return this;
  }

  public ExposedPort build() {
    return new Value(this.name, this.hostPort);
  }

  public static ExposedPortBuilder from(final ExposedPort v) {
    return new ExposedPortBuilder(v);
  }

  public static ExposedPortBuilder from(final ExposedPortBuilder v) {
    return new ExposedPortBuilder(v);
  }

  private static final class Value implements ExposedPort {
    private final String name;
    private final int hostPort;

    private Value(
        @AutoMatter.Field("name") final String name,
        @AutoMatter.Field("hostPort") final int hostPort) {
      // Only the name can be missing, because an unset hostPort arrives here as 0.
      if (name == null) {
        throw new NullPointerException("name");
      }
      this.name = name;
      this.hostPort = hostPort;
    }

    @Override
    @AutoMatter.Field
    public String name() {
      return this.name;
    }

    @Override
    @AutoMatter.Field
    public int hostPort() {
      return this.hostPort;
    }

    public ExposedPortBuilder builder() {
      return new ExposedPortBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ExposedPort)) {
        return false;
      }
      final ExposedPort that = (ExposedPort) o;
      if (this.name != null ? !this.name.equals(that.name()) : that.name() != null) {
        return false;
      }
      // Ports compare by value, so a port built without hostPort equals one built with
      // hostPort(0).
      if (this.hostPort != that.hostPort()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
      // The port is added as is: name "a" with hostPort 8080 gives 31 * (31 * 1 + 97) + 8080 =
      // 12048.
      result = 31 * result + this.hostPort;
      return result;
    }

    @Override
    public String toString() {
      return "ExposedPort{" +
             "name=" + this.name +
             ", hostPort=" + this.hostPort +
             '}';
    }
  }
}
