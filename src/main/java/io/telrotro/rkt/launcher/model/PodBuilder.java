/*
 * Builds immutable Pod values in which name and state are required and the other six fields are
 * Optionals that default to empty. Each Optional field has two setters. One takes the plain value
 * and wraps it with Optional.ofNullable, so null clears the field. The other takes the Optional
 * itself and rejects only a null Optional. build() hands the fields to Value, whose constructor
 * rejects null for all eight; on a builder from the no-arg constructor, only an unset name or
 * state can trigger that. Lists and maps are stored as given, not copied, so later changes to them
 * show in every builder and Pod that holds them.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Optional;

// JAVADOC:OFF
public final class PodBuilder {

  /**
   * Required. These start null and must be set through name(...) and state(...) before build().
   */
  private String name;
  private String state;
  /**
   * None of these six Optional fields is null after the no-arg constructor. A from(Pod) copy holds
   * whatever the source Pod returned.
   */
  private Optional<List<NetInfo>> networks;
  private Optional<List<String>> appNames;
  private Optional<List<App>> apps;
  private Optional<Instant> startedAt;
  private Optional<Map<String, String>> userAnnotations;
  private Optional<Map<String, String>> userLabels;

  /**
   * Because the six Optionals start empty here, new PodBuilder().name(n).state(s).build() already
   * succeeds.
   */
  public PodBuilder() {
    this.networks = Optional.empty();
    this.appNames = Optional.empty();
    this.apps = Optional.empty();
    this.startedAt = Optional.empty();
    this.userAnnotations = Optional.empty();
    this.userLabels = Optional.empty();
  }

  private PodBuilder(final Pod pod) {
    this.name = pod.name();
    this.state = pod.state();
    this.networks = pod.networks();
    this.appNames = pod.appNames();
    this.apps = pod.apps();
    this.startedAt = pod.startedAt();
    this.userAnnotations = pod.userAnnotations();
    this.userLabels = pod.userLabels();
  }

  /**
   * Shares the same Optional objects and the lists or maps inside them. Reassigning a field later
   * on either builder leaves the other alone, but mutating a shared list affects both.
   */
  private PodBuilder(final PodBuilder other) {
    this.name = other.name;
    this.state = other.state;
    this.networks = other.networks;
    this.appNames = other.appNames;
    this.apps = other.apps;
    this.startedAt = other.startedAt;
    this.userAnnotations = other.userAnnotations;
    this.userLabels = other.userLabels;
  }

  public String name() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public PodBuilder name(final String name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    return this;
  }

  public String state() {
    return state;
  }

  @SuppressWarnings("unchecked")
  public PodBuilder state(final String state) {
    if (state == null) {
      throw new NullPointerException("state");
    }
    this.state = state;
    return this;
  }

  public Optional<List<NetInfo>> networks() {
    return networks;
  }

  @SuppressWarnings("unchecked")
  public PodBuilder networks(final List<NetInfo> networks) {
    // A null list becomes Optional.empty(), so networks((List<NetInfo>) null) clears the field
    // instead of throwing. A bare null literal matches both overloads and will not compile, so a
    // cast is needed to choose one.
    return networks(Optional.ofNullable(networks));
  }

  @SuppressWarnings("unchecked")
  public PodBuilder networks(final Optional<? extends List<NetInfo>> networks) {
    // Only the Optional wrapper must be non-null. Passing Optional.empty() is the way to clear the
    // field through this overload.
    if (networks == null) {
      throw new NullPointerException("networks");
    }
    // The cast narrows Optional<? extends List<NetInfo>> to the field type. Optional offers no way
    // to insert a value, so no element of the wrong type can get in through it.
    this.networks = (Optional<List<NetInfo>>) networks;
    return this;
  }

  public Optional<List<String>> appNames() {
    return appNames;
  }

  @SuppressWarnings("unchecked")
  public PodBuilder appNames(final List<String> appNames) {
    return appNames(Optional.ofNullable(appNames));
  }

  @SuppressWarnings("unchecked")
  public PodBuilder appNames(final Optional<? extends List<String>> appNames) {
    if (appNames == null) {
      throw new NullPointerException("appNames");
    }
    this.appNames = (Optional<List<String>>) appNames;
    return this;
  }

  public Optional<List<App>> apps() {
    return apps;
  }

  @SuppressWarnings("unchecked")
  public PodBuilder apps(final List<App> apps) {
    return apps(Optional.ofNullable(apps));
  }

  @SuppressWarnings("unchecked")
  public PodBuilder apps(final Optional<? extends List<App>> apps) {
    if (apps == null) {
      throw new NullPointerException("apps");
    }
    this.apps = (Optional<List<App>>) apps;
    return this;
  }

  public Optional<Instant> startedAt() {
    return startedAt;
  }

  @SuppressWarnings("unchecked")
  public PodBuilder startedAt(final Instant startedAt) {
    // Same wrapping as networks(List): startedAt((Instant) null) leaves startedAt() empty.
    return startedAt(Optional.ofNullable(startedAt));
  }

  @SuppressWarnings("unchecked")
  public PodBuilder startedAt(final Optional<? extends Instant> startedAt) {
    if (startedAt == null) {
      throw new NullPointerException("startedAt");
    }
    this.startedAt = (Optional<Instant>) startedAt;
    return this;
  }

  public Optional<Map<String, String>> userAnnotations() {
    return userAnnotations;
  }

  @SuppressWarnings("unchecked")
  public PodBuilder userAnnotations(final Map<String, String> userAnnotations) {
    return userAnnotations(Optional.ofNullable(userAnnotations));
  }

  @SuppressWarnings("unchecked")
  public PodBuilder userAnnotations(final Optional<? extends Map<String, String>> userAnnotations) {
    if (userAnnotations == null) {
      throw new NullPointerException("userAnnotations");
    }
    this.userAnnotations = (Optional<Map<String, String>>) userAnnotations;
    return this;
  }

  public Optional<Map<String, String>> userLabels() {
    return userLabels;
  }

  @SuppressWarnings("unchecked")
  public PodBuilder userLabels(final Map<String, String> userLabels) {
    return userLabels(Optional.ofNullable(userLabels));
  }

  @SuppressWarnings("unchecked")
  public PodBuilder userLabels(final Optional<? extends Map<String, String>> userLabels) {
    if (userLabels == null) {
      throw new NullPointerException("userLabels");
    }
    this.userLabels = (Optional<Map<String, String>>) userLabels;
    return this;
  }

  public Pod build() {
    // Passes all eight fields in constructor order. name is checked before state, so a builder
    // missing both fails with NullPointerException("name").
    return new Value(name, state, networks, appNames, apps, startedAt, userAnnotations, userLabels);
  }

  /**
   * Copies the Pod's Optionals by reference through its accessors. If that Pod returns null from
   * any of them, build() on this builder throws for that field.
   */
  public static PodBuilder from(final Pod pod) {
    return new PodBuilder(pod);
  }

  public static PodBuilder from(final PodBuilder other) {
    return new PodBuilder(other);
  }

  /**
   * Its fields are final, but the lists and maps inside the Optionals are the same objects the
   * builder held.
   */
  private static final class Value implements Pod {

    private final String name;
    private final String state;
    private final Optional<List<NetInfo>> networks;
    private final Optional<List<String>> appNames;
    private final Optional<List<App>> apps;
    private final Optional<Instant> startedAt;
    private final Optional<Map<String, String>> userAnnotations;
    private final Optional<Map<String, String>> userLabels;

    private Value(
        @AutoMatter.Field("name") final String name,
        @AutoMatter.Field("state") final String state,
        @AutoMatter.Field("networks") final Optional<List<NetInfo>> networks,
        @AutoMatter.Field("appNames") final Optional<List<String>> appNames,
        @AutoMatter.Field("apps") final Optional<List<App>> apps,
        @AutoMatter.Field("startedAt") final Optional<Instant> startedAt,
        @AutoMatter.Field("userAnnotations") final Optional<Map<String, String>> userAnnotations,
        @AutoMatter.Field("userLabels") final Optional<Map<String, String>> userLabels) {
      // Only the Optional wrappers are checked here. An empty Optional passes, and list or map
      // contents, including null elements, are not inspected.
      if (name == null) {
        throw new NullPointerException("name");
      }
      if (state == null) {
        throw new NullPointerException("state");
      }
      if (networks == null) {
        throw new NullPointerException("networks");
      }
      if (appNames == null) {
        throw new NullPointerException("appNames");
      }
      if (apps == null) {
        throw new NullPointerException("apps");
      }
      if (startedAt == null) {
        throw new NullPointerException("startedAt");
      }
      if (userAnnotations == null) {
        throw new NullPointerException("userAnnotations");
      }
      if (userLabels == null) {
        throw new NullPointerException("userLabels");
      }
      this.name = name;
      this.state = state;
      this.networks = networks;
      this.appNames = appNames;
      this.apps = apps;
      this.startedAt = startedAt;
      this.userAnnotations = userAnnotations;
      this.userLabels = userLabels;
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
    public Optional<List<NetInfo>> networks() {
      return networks;
    }

    @AutoMatter.Field
    @Override
    public Optional<List<String>> appNames() {
      return appNames;
    }

    @AutoMatter.Field
    @Override
    public Optional<List<App>> apps() {
      return apps;
    }

    @AutoMatter.Field
    @Override
    public Optional<Instant> startedAt() {
      return startedAt;
    }

    @AutoMatter.Field
    @Override
    public Optional<Map<String, String>> userAnnotations() {
      return userAnnotations;
    }

    @AutoMatter.Field
    @Override
    public Optional<Map<String, String>> userLabels() {
      return userLabels;
    }

    /**
     * Returns a builder holding this Pod's fields, so one field can be changed to make a new Pod.
     */
    public PodBuilder builder() {
      return new PodBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }

      // instanceof rejects null and other types while allowing any Pod implementation.
      if (!(o instanceof Pod)) {
        return false;
      }

      @SuppressWarnings("unchecked") final Pod that = (Pod) o;
      if (name != null ? !name.equals(that.name()) : that.name() != null) {
        return false;
      }
      if (state != null ? !state.equals(that.state()) : that.state() != null) {
        return false;
      }
      // Optional.equals compares the wrapped values, so Pods with equal lists in the same order
      // are equal even when the list objects differ. Optional.empty() and an Optional holding an
      // empty list are not equal.
      if (networks != null ? !networks.equals(that.networks()) : that.networks() != null) {
        return false;
      }
      if (appNames != null ? !appNames.equals(that.appNames()) : that.appNames() != null) {
        return false;
      }
      if (apps != null ? !apps.equals(that.apps()) : that.apps() != null) {
        return false;
      }
      if (startedAt != null ? !startedAt.equals(that.startedAt()) : that.startedAt() != null) {
        return false;
      }
      if (userAnnotations != null ? !userAnnotations.equals(that.userAnnotations()) : that.userAnnotations() != null) {
        return false;
      }
      return userLabels != null ? userLabels.equals(that.userLabels()) : that.userLabels() == null;
    }

    @Override
    public int hashCode() {
      // Uses the same 31-based fold as the other models. Optional.hashCode is the wrapped value's
      // hash, or 0 when empty, so the result follows list and map contents and changes if a held
      // list is mutated.
      int result = 1;
      result = 31 * result + (name != null ? name.hashCode() : 0);
      result = 31 * result + (state != null ? state.hashCode() : 0);
      result = 31 * result + (networks != null ? networks.hashCode() : 0);
      result = 31 * result + (appNames != null ? appNames.hashCode() : 0);
      result = 31 * result + (apps != null ? apps.hashCode() : 0);
      result = 31 * result + (startedAt != null ? startedAt.hashCode() : 0);
      result = 31 * result + (userAnnotations != null ? userAnnotations.hashCode() : 0);
      result = 31 * result + (userLabels != null ? userLabels.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      // Each Optional prints in Optional's own toString format inside Pod{name=..., state=...,
      // ...}, in field order.
      return "Pod{" +
             "name=" + name +
             ", state=" + state +
             ", networks=" + networks +
             ", appNames=" + appNames +
             ", apps=" + apps +
             ", startedAt=" + startedAt +
             ", userAnnotations=" + userAnnotations +
             ", userLabels=" + userLabels +
             '}';
    }
  }
}
