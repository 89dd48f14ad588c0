/*
 * Collects three strings (prefix, key and location) in a mutable builder and turns them into a
 * TrustedPubkey through build(). The setters reject null at once. build() itself checks nothing:
 * it passes the held fields to the private Value class, whose constructor throws for any field
 * left unset. from() and Value.builder() copy an existing value or builder field by field, so
 * setter calls on the copy never touch the source. Value compares and hashes by the three strings
 * against any TrustedPubkey implementation.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

public final class TrustedPubkeyBuilder {

  private String prefix;
  private String key;
  private String location;

  public TrustedPubkeyBuilder() {
  }

  /**
   * Reads through the TrustedPubkey accessors, so any implementation of the interface can seed a
   * builder, not only Value.
   */
  private TrustedPubkeyBuilder(final TrustedPubkey source) {
    this.prefix = source.prefix();
    this.key = source.key();
    this.location = source.location();
  }

  private TrustedPubkeyBuilder(final TrustedPubkeyBuilder source) {
    this.prefix = source.prefix;
    this.key = source.key;
    this.location = source.location;
  }

  public String prefix() {
    return prefix;
  }

  public TrustedPubkeyBuilder prefix(final String prefix) {
    if (prefix == null) {
      throw new NullPointerException("prefix");
    }

    this.prefix = prefix;
    return this;
  }

  public String key() {
    return key;
  }

  public TrustedPubkeyBuilder key(final String key) {
    if (key == null) {
      throw new NullPointerException("key");
    }

    this.key = key;
    return this;
  }

  public String location() {
    return location;
  }

  public TrustedPubkeyBuilder location(final String location) {
    if (location == null) {
      throw new NullPointerException("location");
    }

    this.location = location;
    return this;
  }

  /**
   * A builder with a field never set reaches the Value constructor and fails there with a
   * NullPointerException naming the first missing field, checked in prefix, key, location order.
   */
  public TrustedPubkey build() {
    return new Value(prefix, key, location);
  }

  public static TrustedPubkeyBuilder from(final TrustedPubkey source) {
    return new TrustedPubkeyBuilder(source);
  }

  public static TrustedPubkeyBuilder from(final TrustedPubkeyBuilder source) {
    return new TrustedPubkeyBuilder(source);
  }

  /**
   * Fields are final and the constructor requires all three, so an instance never holds null.
   */
  private static final class Value implements TrustedPubkey {

    private final String prefix;
    private final String key;
    private final String location;

    private Value(
        @AutoMatter.Field("prefix") final String prefix,
        @AutoMatter.Field("key") final String key,
        @AutoMatter.Field("location") final String location
    ) {
      if (prefix == null) {
        throw new NullPointerException("prefix");
      }

      if (key == null) {
        throw new NullPointerException("key");
      }

      if (location == null) {
        throw new NullPointerException("location");
      }

      this.prefix = prefix;
      this.key = key;
      this.location = location;
    }

    @AutoMatter.Field
    @Override
    public String prefix() {
      return prefix;
    }

    @AutoMatter.Field
    @Override
    public String key() {
      return key;
    }

    @AutoMatter.Field
    @Override
    public String location() {
      return location;
    }

    public TrustedPubkeyBuilder builder() {
      return new TrustedPubkeyBuilder(this);
    }

    /**
     * Accepts any TrustedPubkey implementation and compares the three strings through its
     * accessors, so a Value equals another implementation holding the same strings.
     */
    @Override
    public boolean equals(final Object o) {
      if (this == o) return true;

      if (!(o instanceof TrustedPubkey)) {
        return false;
      }

      final TrustedPubkey that = (TrustedPubkey) o;

      if (prefix != null ? !prefix.equals(that.prefix()) : that.prefix() != null) {
        return false;
      }

      if (key != null ? !key.equals(that.key()) : that.key() != null) {
        return false;
      }

      if (location != null ? !location.equals(that.location()) : that.location() != null) {
        return false;
      }

      return true;
    }

    /**
     * Folds the three hashes in field order with multiplier 31 from a seed of 1. With every field
     * "a" (hash 97) it goes 1, 128, 4065, 126112. Overflow wraps silently in int arithmetic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (prefix != null ? prefix.hashCode() : 0);
      result = 31 * result + (key != null ? key.hashCode() : 0);
      result = 31 * result + (location != null ? location.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "TrustedPubkey{" +
             "prefix=" + prefix  +
             ", key=" + key  +
             ", location=" + location  +
             '}';
    }
  }
}
