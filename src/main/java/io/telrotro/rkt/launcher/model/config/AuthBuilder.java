/*
 * Builds Stage0Entry.Auth values from three required strings (rktVersion, rktKind, type), a list
 * of domains and a string-to-string credentials map. The builder holds its own copies of the
 * collections. The lazy getters for domains and credentials hand out those live collections, so
 * edits made through them show up in the next build(). build() copies both collections again,
 * wraps them unmodifiable, and leaves the private Value constructor to reject a missing required
 * string. from() and Value.builder() copy the list and map, so builder and source never share one.
 */
package io.telrotro.rkt.launcher.model.config;

import io.norberg.automatter.AutoMatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AuthBuilder {

  private String rktVersion;
  private String rktKind;
  private List<String> domains;
  private String type;
  private Map<String, String> credentials;

  public AuthBuilder() {
  }

  /**
   * Copies the source list and map into a new ArrayList and HashMap, so changes to this builder
   * never reach the source. A null collection from the source stays null here and later builds as
   * empty.
   */
  private AuthBuilder(final Stage0Entry.Auth source) {
    this.rktVersion = source.rktVersion();
    this.rktKind = source.rktKind();
    final List<? extends String> _domains = source.domains();
    this.domains = _domains == null ? null : new ArrayList<>(_domains);
    this.type = source.type();
    final Map<? extends String, ? extends String> _credentials = source.credentials();
    this.credentials = _credentials == null ? null : new HashMap<>(_credentials);
  }

  /**
   * Uses the same copying as the value-based constructor, so after from() the two builders never
   * share collection instances.
   */
  private AuthBuilder(final AuthBuilder source) {
    this.rktVersion = source.rktVersion;
    this.rktKind = source.rktKind;
    this.domains = source.domains == null ? null : new ArrayList<>(source.domains);
    this.type = source.type;
    this.credentials = source.credentials == null ? null : new HashMap<>(source.credentials);
  }

  public String rktVersion() {
    return rktVersion;
  }

  public AuthBuilder rktVersion(final String rktVersion) {
    if (rktVersion == null) {
      throw new NullPointerException("rktVersion");
    }

    this.rktVersion = rktVersion;
    return this;
  }

  public String rktKind() {
    return rktKind;
  }

  public AuthBuilder rktKind(final String rktKind) {
    if (rktKind == null) {
      throw new NullPointerException("rktKind");
    }

    this.rktKind = rktKind;
    return this;
  }

  /**
   * Creates the list on first access and returns the builder's own list, not a copy. Adding to it
   * changes what build() will copy.
   */
  public List<String> domains() {
    if (domains == null) {
      domains = new ArrayList<>();
    }

    return domains;
  }

  /**
   * The cast only selects the Collection overload, which validates and copies.
   */
  public AuthBuilder domains(final List<? extends String> domains) {
    return domains((Collection<? extends String>) domains);
  }

  /**
   * Checks every item before replacing anything. A null item throws and leaves the previous
   * domains untouched.
   */
  public AuthBuilder domains(final Collection<? extends String> domains) {
    if (domains == null) {
      throw new NullPointerException("domains");
    }

    for (final String item : domains) {
      if (item == null) {
        throw new NullPointerException("domains: null item");
      }
    }

    this.domains = new ArrayList<>(domains);
    return this;
  }

  /**
   * Sends Collections to the overload that checks up front; other Iterables go through the
   * Iterator overload.
   */
  public AuthBuilder domains(final Iterable<? extends String> domains) {
    if (domains == null) {
      throw new NullPointerException("domains");
    }

    if (domains instanceof Collection) {
      return domains((Collection<? extends String>) domains);
    }

    return domains(domains.iterator());
  }

  /**
   * Replaces the list before reading, so a null item found midway throws after the old domains are
   * gone, keeping only the items read so far. For example, iterating "a" then null leaves domains
   * as ["a"] and throws.
   */
  public AuthBuilder domains(final Iterator<? extends String> domains) {
    if (domains == null) {
      throw new NullPointerException("domains");
    }

    this.domains = new ArrayList<>();

    while (domains.hasNext()) {
      final String item = domains.next();

      if (item == null) {
        throw new NullPointerException("domains: null item");
      }

      this.domains.add(item);
    }

    return this;
  }

  /**
   * Arrays.asList wraps the array without copying, and the Collection overload then copies it, so
   * later changes to the array do not reach the builder.
   */
  @SafeVarargs
  public final AuthBuilder domains(final String... domains) {
    if (domains == null) {
      throw new NullPointerException("domains");
    }

    return domains(Arrays.asList(domains));
  }

  /**
   * Appends rather than replaces, creating the list if none was set; duplicates are kept.
   */
  public AuthBuilder addDomain(final String domain) {
    if (domain == null) {
      throw new NullPointerException("domain");
    }

    if (this.domains == null) {
      this.domains = new ArrayList<>();
    }

    this.domains.add(domain);
    return this;
  }

  public String type() {
    return type;
  }

  public AuthBuilder type(final String type) {
    if (type == null) {
      throw new NullPointerException("type");
    }

    this.type = type;
    return this;
  }

  /**
   * Like domains(), creates the map lazily and returns the builder's live map.
   */
  public Map<String, String> credentials() {
    if (credentials == null) {
      credentials = new HashMap<>();
    }

    return credentials;
  }

  /**
   * Validates every key and value before replacing the map, so a failed call leaves the old map in
   * place.
   */
  public AuthBuilder credentials(final Map<? extends String, ? extends String> credentials) {
    if (credentials == null) {
      throw new NullPointerException("credentials");
    }

    for (final Map.Entry<? extends String, ? extends String> entry : credentials.entrySet()) {
      if (entry.getKey() == null) {
        throw new NullPointerException("credentials: null key");
      }

      if (entry.getValue() == null) {
        throw new NullPointerException("credentials: null value");
      }
    }

    this.credentials = new HashMap<>(credentials);
    return this;
  }

  /**
   * Discards any existing credentials and starts a fresh map with one pair. The longer overloads
   * build on this one.
   */
  public AuthBuilder credentials(
      final String k1, final String v1
  ) {
    if (k1 == null) {
      throw new NullPointerException("credentials: k1");
    }

    if (v1 == null) {
      throw new NullPointerException("credentials: v1");
    }

    this.credentials = new HashMap<>();
    this.credentials.put(k1, v1);
    return this;
  }

  /**
   * Calls the shorter overload first, so pair 1 is already stored if a null k2 or v2 throws. A
   * repeated key keeps the later value: ("a","1","a","2") ends with a=2.
   */
  public AuthBuilder credentials(
      final String k1, final String v1, final String k2, final String v2
  ) {
    credentials(k1, v1);

    if (k2 == null) {
      throw new NullPointerException("credentials: k2");
    }

    if (v2 == null) {
      throw new NullPointerException("credentials: v2");
    }

    credentials.put(k2, v2);
    return this;
  }

  /**
   * Uses the same chaining: the first two pairs are stored before k3 and v3 are checked.
   */
  public AuthBuilder credentials(
      final String k1, final String v1, final String k2, final String v2, final String k3, final String v3
  ) {
    credentials(k1, v1, k2, v2);

    if (k3 == null) {
      throw new NullPointerException("credentials: k3");
    }

    if (v3 == null) {
      throw new NullPointerException("credentials: v3");
    }

    credentials.put(k3, v3);
    return this;
  }

  /**
   * Each longer overload adds one more pair after the shorter overload has stored the earlier
   * ones.
   */
  public AuthBuilder credentials(
      final String k1, final String v1, final String k2, final String v2, final String k3, final String v3, final String k4, final String v4
  ) {
    credentials(k1, v1, k2, v2, k3, v3);

    if (k4 == null) {
      throw new NullPointerException("credentials: k4");
    }

    if (v4 == null) {
      throw new NullPointerException("credentials: v4");
    }

    credentials.put(k4, v4);
    return this;
  }

  public AuthBuilder credentials(
      final String k1, final String v1, final String k2, final String v2, final String k3, final String v3, final String k4, final String v4, final String k5, final String v5
  ) {
    credentials(k1, v1, k2, v2, k3, v3, k4, v4);

    if (k5 == null) {
      throw new NullPointerException("credentials: k5");
    }

    if (v5 == null) {
      throw new NullPointerException("credentials: v5");
    }

    credentials.put(k5, v5);
    return this;
  }

  /**
   * Adds or overwrites one entry without clearing the others, creating the map if needed.
   */
  public AuthBuilder putCredential(final String key, final String value) {
    if (key == null) {
      throw new NullPointerException("credential: key");
    }

    if (value == null) {
      throw new NullPointerException("credential: value");
    }

    if (credentials == null) {
      credentials = new HashMap<>();
    }

    credentials.put(key, value);
    return this;
  }

  /**
   * Copies both collections so later builder changes cannot reach the built value, and substitutes
   * empty ones when never set. The three required strings are checked only in the Value
   * constructor.
   */
  public Stage0Entry.Auth build() {
    final List<String> _domains = domains != null ? Collections.unmodifiableList(new ArrayList<>(domains)) : Collections.emptyList();
    final Map<String, String> _credentials = credentials != null ? Collections.unmodifiableMap(new HashMap<>(credentials)) : Collections.emptyMap();
    return new Value(rktVersion, rktKind, _domains, type, _credentials);
  }

  public static AuthBuilder from(final Stage0Entry.Auth source) {
    return new AuthBuilder(source);
  }

  public static AuthBuilder from(final AuthBuilder source) {
    return new AuthBuilder(source);
  }

  /**
   * Stores the collections it receives as they are; through build() these are unmodifiable copies.
   */
  private static final class Value implements Stage0Entry.Auth {

    private final String rktVersion;
    private final String rktKind;
    private final List<String> domains;
    private final String type;
    private final Map<String, String> credentials;

    /**
     * Only the three strings are required. Null domains or credentials become empty collections,
     * so the accessors never return null.
     */
    private Value(
        @AutoMatter.Field("rktVersion") final String rktVersion,
        @AutoMatter.Field("rktKind") final String rktKind,
        @AutoMatter.Field("domains") final List<String> domains,
        @AutoMatter.Field("type") final String type,
        @AutoMatter.Field("credentials") final Map<String, String> credentials
    ) {
      if (rktVersion == null) {
        throw new NullPointerException("rktVersion");
      }

      if (rktKind == null) {
        throw new NullPointerException("rktKind");
      }

      if (type == null) {
        throw new NullPointerException("type");
      }

      this.rktVersion = rktVersion;
      this.rktKind = rktKind;
      this.domains = domains != null ? domains : Collections.emptyList();
      this.type = type;
      this.credentials = credentials != null ? credentials : Collections.emptyMap();
    }

    @AutoMatter.Field
    @Override
    public String rktVersion() {
      return rktVersion;
    }

    @AutoMatter.Field
    @Override
    public String rktKind() {
      return rktKind;
    }

    @AutoMatter.Field
    @Override
    public List<String> domains() {
      return domains;
    }

    @AutoMatter.Field
    @Override
    public String type() {
      return type;
    }

    @AutoMatter.Field
    @Override
    public Map<String, String> credentials() {
      return credentials;
    }

    public AuthBuilder builder() {
      return new AuthBuilder(this);
    }

    /**
     * Compares with any Stage0Entry.Auth using List and Map equality, so domain order matters but
     * credential insertion order does not.
     */
    @Override
    public boolean equals(final Object o) {
      if (this == o) return true;

      if (!(o instanceof Stage0Entry.Auth)) {
        return false;
      }

      final Stage0Entry.Auth that = (Stage0Entry.Auth) o;

      if (rktVersion != null ? !rktVersion.equals(that.rktVersion()) : that.rktVersion() != null) {
        return false;
      }

      if (rktKind != null ? !rktKind.equals(that.rktKind()) : that.rktKind() != null) {
        return false;
      }

      if (domains != null ? !domains.equals(that.domains()) : that.domains() != null) {
        return false;
      }

      if (type != null ? !type.equals(that.type()) : that.type() != null) {
        return false;
      }

      if (credentials != null ? !credentials.equals(that.credentials()) : that.credentials() != null) {
        return false;
      }

      return true;
    }

    /**
     * Combines the five hashes in declaration order with multiplier 31 from a seed of 1. This
     * stays consistent with equals because List and Map hash codes follow their equality rules.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (rktVersion != null ? rktVersion.hashCode() : 0);
      result = 31 * result + (rktKind != null ? rktKind.hashCode() : 0);
      result = 31 * result + (domains != null ? domains.hashCode() : 0);
      result = 31 * result + (type != null ? type.hashCode() : 0);
      result = 31 * result + (credentials != null ? credentials.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Stage0Entry.Auth{" +
             "rktVersion=" + rktVersion  +
             ", rktKind=" + rktKind  +
             ", domains=" + domains  +
             ", type=" + type  +
             ", credentials=" + credentials  +
             '}';
    }
  }
}
