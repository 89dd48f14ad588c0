/*
 * Builds Config values from a list of Stage0Entry items and an optional list of Stage1Entry items.
 * stage0 is copied in the setters and again at build(), where it is wrapped unmodifiable. stage1
 * is stored and passed on as the same Optional object, without copying its list. A new builder
 * starts with stage1 empty, so build() succeeds with nothing set and yields an empty stage0 list
 * and an empty stage1. from() and Value.builder() copy stage0 but hand the same stage1 Optional to
 * the copy.
 */
package io.telrotro.rkt.launcher.model.config;

import io.norberg.automatter.AutoMatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class ConfigBuilder {

  private List<Stage0Entry> stage0;
  private Optional<List<Stage1Entry>> stage1;

  /**
   * Starts stage1 as empty because the Value constructor rejects a null stage1.
   */
  public ConfigBuilder() {
    this.stage1 = Optional.empty();
  }

  /**
   * Takes stage1 straight from the source, so a source that returns null here makes build() throw
   * later.
   */
  private ConfigBuilder(final Config source) {
    final List<? extends Stage0Entry> _stage0 = source.stage0();
    this.stage0 = _stage0 == null ? null : new ArrayList<>(_stage0);
    this.stage1 = source.stage1();
  }

  private ConfigBuilder(final ConfigBuilder source) {
    this.stage0 = source.stage0 == null ? null : new ArrayList<>(source.stage0);
    this.stage1 = source.stage1;
  }

  /**
   * Creates the list lazily and returns the builder's live list, so edits through it reach the
   * next build().
   */
  public List<Stage0Entry> stage0() {
    if (stage0 == null) {
      stage0 = new ArrayList<>();
    }

    return stage0;
  }

  public ConfigBuilder stage0(final List<? extends Stage0Entry> stage0) {
    return stage0((Collection<? extends Stage0Entry>) stage0);
  }

  /**
   * Validates every item before replacing the list, so a null item leaves the old list untouched.
   */
  public ConfigBuilder stage0(final Collection<? extends Stage0Entry> stage0) {
    if (stage0 == null) {
      throw new NullPointerException("stage0");
    }

    for (final Stage0Entry item : stage0) {
      if (item == null) {
        throw new NullPointerException("stage0: null item");
      }
    }

    this.stage0 = new ArrayList<>(stage0);
    return this;
  }

  public ConfigBuilder stage0(final Iterable<? extends Stage0Entry> stage0) {
    if (stage0 == null) {
      throw new NullPointerException("stage0");
    }

    if (stage0 instanceof Collection) {
      return stage0((Collection<? extends Stage0Entry>) stage0);
    }

    return stage0(stage0.iterator());
  }

  /**
   * Replaces the list first, so a null item found midway throws with only the items before it
   * kept.
   */
  public ConfigBuilder stage0(final Iterator<? extends Stage0Entry> stage0) {
    if (stage0 == null) {
      throw new NullPointerException("stage0");
    }

    this.stage0 = new ArrayList<>();

    while (stage0.hasNext()) {
      final Stage0Entry item = stage0.next();

      if (item == null) {
        throw new NullPointerException("stage0: null item");
      }

      this.stage0.add(item);
    }

    return this;
  }

  @SafeVarargs
  public final ConfigBuilder stage0(final io.telrotro.rkt.launcher.model.config.Stage0Entry... stage0) {
    if (stage0 == null) {
      throw new NullPointerException("stage0");
    }

    return stage0(Arrays.asList(stage0));
  }

  public Optional<List<Stage1Entry>> stage1() {
    return stage1;
  }

  /**
   * A null list becomes Optional.empty() here rather than an error, unlike the Optional overload,
   * which rejects null.
   */
  public ConfigBuilder stage1(final List<io.telrotro.rkt.launcher.model.config.Stage1Entry> stage1) {
    return stage1(Optional.ofNullable(stage1));
  }

  public ConfigBuilder stage1(final Optional<? extends List<Stage1Entry>> stage1) {
    if (stage1 == null) {
      throw new NullPointerException("stage1");
    }

    // The cast only narrows the wildcard type. The Optional object itself is stored without
    // copying.
    this.stage1 = (Optional<List<Stage1Entry>>) stage1;
    return this;
  }

  /**
   * stage1 goes into the value as held, so the list inside it is the one the caller supplied.
   */
  public Config build() {
    final List<Stage0Entry> _stage0 = stage0 != null ? Collections.unmodifiableList(new ArrayList<>(stage0)) : Collections.emptyList();
    return new Value(_stage0, stage1);
  }

  public static ConfigBuilder from(final Config source) {
    return new ConfigBuilder(source);
  }

  public static ConfigBuilder from(final ConfigBuilder source) {
    return new ConfigBuilder(source);
  }

  private static final class Value implements Config {

    private final List<Stage0Entry> stage0;
    private final Optional<List<Stage1Entry>> stage1;

    /**
     * stage1 must be non-null; an absent list is expressed as Optional.empty(). A null stage0
     * becomes an empty list.
     */
    private Value(
        @AutoMatter.Field("stage0") final List<Stage0Entry> stage0,
        @AutoMatter.Field("stage1") final Optional<List<Stage1Entry>> stage1
    ) {
      if (stage1 == null) {
        throw new NullPointerException("stage1");
      }

      this.stage0 = stage0 != null ? stage0 : Collections.emptyList();
      this.stage1 = stage1;
    }

    @AutoMatter.Field
    @Override
    public List<Stage0Entry> stage0() {
      return stage0;
    }

    @AutoMatter.Field
    @Override
    public Optional<List<Stage1Entry>> stage1() {
      return stage1;
    }

    public ConfigBuilder builder() {
      return new ConfigBuilder(this);
    }

    /**
     * Compares with any Config by list equality on stage0 and Optional equality on stage1, so the
     * order of stage0 entries matters.
     */
    @Override
    public boolean equals(final Object o) {
      if (this == o) return true;

      if (!(o instanceof Config)) {
        return false;
      }

      final Config that = (Config) o;

      if (stage0 != null ? !stage0.equals(that.stage0()) : that.stage0() != null) {
        return false;
      }

      if (stage1 != null ? !stage1.equals(that.stage1()) : that.stage1() != null) {
        return false;
      }

      return true;
    }

    /**
     * Combines the two hashes with multiplier 31 from a seed of 1, matching the fields compared in
     * equals.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (stage0 != null ? stage0.hashCode() : 0);
      result = 31 * result + (stage1 != null ? stage1.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "Config{" +
             "stage0=" + stage0  +
             ", stage1=" + stage1  +
             '}';
    }
  }
}
