/*
 * Holds three optional trust settings in a mutable builder: insecureAllowHttp, prefix and root.
 * build copies the current references into the immutable nested Value. Setters come in pairs: the
 * plain-value form wraps its argument with ofNullable and forwards to the Optional form, which
 * alone checks for null and stores. A builder can start empty, from any TrustOptions via its
 * accessors, or as a copy of another builder. Value compares, hashes and prints all three fields
 * in declaration order.
 */
package io.telrotro.rkt.launcher.options;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

/**
 * TrustOptionsBuilder is the builder for {@link TrustOptions}.
 */
@SuppressWarnings("all")
public final class TrustOptionsBuilder {

  /**
   * Empty until set; a null handed to the Boolean setter also stores empty.
   */
  private Optional<Boolean> insecureAllowHttp;

  private Optional<String> prefix;

  private Optional<Boolean> root;

  public TrustOptionsBuilder() {
    insecureAllowHttp = Optional.empty();
    prefix = Optional.empty();
    root = Optional.empty();
  }

  /**
   * Reads through the accessors, so any TrustOptions implementation can seed a builder, not only
   * Value.
   */
  private TrustOptionsBuilder(final TrustOptions v) {
    this.insecureAllowHttp = v.insecureAllowHttp();
    this.prefix = v.prefix();
    this.root = v.root();
  }

  /**
   * Shares the source's Optional references. Since an Optional cannot change, later setter calls
   * on either builder do not affect the other.
   */
  private TrustOptionsBuilder(final TrustOptionsBuilder v) {
    this.insecureAllowHttp = v.insecureAllowHttp;
    this.prefix = v.prefix;
    this.root = v.root;
  }

  public Optional<Boolean> insecureAllowHttp() {
    return insecureAllowHttp;
  }

  public TrustOptionsBuilder insecureAllowHttp(final Boolean v) {
    return insecureAllowHttp(Optional.ofNullable(v));
  }

  /**
   * Rejects only a null Optional; Optional.empty() is accepted and clears the field.
   */
  public TrustOptionsBuilder insecureAllowHttp(
      final Optional<? extends Boolean> v) {
    if (v == null) {
      throw new NullPointerException("insecureAllowHttp");
    }
    insecureAllowHttp = (Optional<Boolean>) v;
    return this;
  }

  public Optional<String> prefix() {
    return prefix;
  }

  public TrustOptionsBuilder prefix(final String v) {
    return prefix(Optional.ofNullable(v));
  }

  public TrustOptionsBuilder prefix(final Optional<? extends String> v) {
    if (v == null) {
      throw new NullPointerException("prefix");
    }
    prefix = (Optional<String>) v;
    return this;
  }

  public Optional<Boolean> root() {
    return root;
  }

  public TrustOptionsBuilder root(final Boolean v) {
    return root(Optional.ofNullable(v));
  }

  public TrustOptionsBuilder root(final Optional<? extends Boolean> v) {
    if (v == null) {
      throw new NullPointerException("root");
    }
    root = (Optional<Boolean>) v;
    return this;
  }

  /**
   * Value's constructor checks all three again and throws NullPointerException named after the
   * first null one, in the order insecureAllowHttp, prefix, root.
   */
  public TrustOptions build() {
    return new Value(
        insecureAllowHttp,
        prefix,
        root
    );
  }

  /**
   * Create builder from {@link TrustOptions}.
   *
   * @param v TrustOptions
   *
   * @return {@link io.telrotro.rkt.launcher.options.TrustOptionsBuilder}
   */
  public static TrustOptionsBuilder from(final TrustOptions v) {
    return new TrustOptionsBuilder(v);
  }

  /**
   * Create builder from {@link io.telrotro.rkt.launcher.options.TrustOptionsBuilder}.
   *
   * @param v TrustOptionsBuilder
   *
   * @return a copy of {@link io.telrotro.rkt.launcher.options.TrustOptionsBuilder}
   */
  public static TrustOptionsBuilder from(final TrustOptionsBuilder v) {
    return new TrustOptionsBuilder(v);
  }

  private static final class Value implements TrustOptions {

    private final Optional<Boolean> insecureAllowHttp;
    private final Optional<String> prefix;
    private final Optional<Boolean> root;

    private Value(@AutoMatter.Field("insecureAllowHttp") final Optional<Boolean> insecureAllowHttp,
                  @AutoMatter.Field("prefix") final Optional<String> prefix,
                  @AutoMatter.Field("root") final Optional<Boolean> root) {
      if (insecureAllowHttp == null) {
        throw new NullPointerException("insecureAllowHttp");
      }
      if (prefix == null) {
        throw new NullPointerException("prefix");
      }
      if (root == null) {
        throw new NullPointerException("root");
      }
      this.insecureAllowHttp = insecureAllowHttp;
      this.prefix = prefix;
      this.root = root;
    }

    @Override
    @AutoMatter.Field
    public Optional<Boolean> insecureAllowHttp() {
      return insecureAllowHttp;
    }

    @Override
    @AutoMatter.Field
    public Optional<String> prefix() {
      return prefix;
    }

    @Override
    @AutoMatter.Field
    public Optional<Boolean> root() {
      return root;
    }

    /**
     * Turn this value into a builder.
     *
     * @return {@link TrustOptionsBuilder}
     */
    public TrustOptionsBuilder builder() {
      return new TrustOptionsBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof TrustOptions)) {
        return false;
      }

      final TrustOptions that = (TrustOptions) o;
      // Fields are compared in declaration order, and the method returns false at the first
      // mismatch without looking at the rest.
      if (this.insecureAllowHttp != null ?
          !this.insecureAllowHttp.equals(that.insecureAllowHttp()) :
          that.insecureAllowHttp() != null) {
        return false;
      }
      if (this.prefix != null ?
          !this.prefix.equals(that.prefix()) :
          that.prefix() != null) {
        return false;
      }
      return this.root != null ?
             this.root.equals(that.root()) :
             that.root() == null;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: insecureAllowHttp and prefix empty, root = Optional.of(false): 1, then 31, then
      // 961, then 29791+1237 = 31028.
      result = 31 * result +
               ((this.insecureAllowHttp != null) ? this.insecureAllowHttp.hashCode() : 0);
      result = 31 * result + ((this.prefix != null) ? this.prefix.hashCode() : 0);
      result = 31 * result + ((this.root != null) ? this.root.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      // Optional prints as Optional[value] or Optional.empty, giving for example
      // TrustOptions{insecureAllowHttp=Optional.empty, prefix=Optional.empty,
      // root=Optional[false]}.
      return "TrustOptions{" +
             "insecureAllowHttp=" + insecureAllowHttp +
             ", prefix=" + prefix +
             ", root=" + root +
             '}';
    }
  }
}
