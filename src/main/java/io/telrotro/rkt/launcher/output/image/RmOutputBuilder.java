/*
 * Mutable builder for the list of removed names that creates the list on first use and produces an
 * immutable value. The list can be replaced from a collection, iterable, iterator or string array,
 * each rejecting null arguments and null items, or edited directly through the list the getter
 * returns. build freezes a copy, and from or the value's builder method copy the list back into a
 * new builder, so neither side sees the other's later changes.
 */
package io.telrotro.rkt.launcher.output.image;

import io.norberg.automatter.AutoMatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class RmOutputBuilder {

  private List<String> removed;

  public RmOutputBuilder() {}

  private RmOutputBuilder(RmOutput v) {
    List<? extends String> _removed = v.removed();
    removed = _removed == null ? null : new ArrayList<>(_removed);
  }

  private RmOutputBuilder(RmOutputBuilder v) {
    removed = v.removed == null ? null : new ArrayList<>(v.removed);
  }

  /**
   * Hands out the builder's own list, not a copy, so names added to it are kept for the next
   * build.
   */
  public List<String> removed() {
    if (removed == null) {
      this.removed = new ArrayList<>();
    }
    return removed;
  }

  public RmOutputBuilder removed(List<? extends String> removed) {
    return removed((Collection<? extends String>) removed);
  }

  /**
   * Every item is checked first; a single null throws before the field changes, which keeps the
   * previous list.
   */
  public RmOutputBuilder removed(Collection<? extends String> removed) {
    if (removed == null) {
      throw new NullPointerException("removed");
    } else {
      for (String item : removed) {
        if (item == null) {
          throw new NullPointerException("removed: null item");
        }
      }
    }
    this.removed = new ArrayList<>(removed);
    return this;
  }

  public RmOutputBuilder removed(Iterable<? extends String> removed) {
    if (removed == null) {
      throw new NullPointerException("removed");
    } else if (removed instanceof Collection<?>) {
      return removed((Collection<? extends String>) removed);
    } else {
      return removed(removed.iterator());
    }
  }

  /**
   * Replaces the field before reading, so a null item after a and b leaves the list as [a, b].
   */
  public RmOutputBuilder removed(Iterator<? extends String> removed) {
    if (removed == null) {
      throw new NullPointerException("removed");
    }
    this.removed = new ArrayList<>();
    while (removed.hasNext()) {
      String item = removed.next();
      if (item == null) {
        throw new NullPointerException("removed: null item");
      }
      this.removed.add(item);
    }
    return this;
  }

  @SuppressWarnings("varargs")
  @SafeVarargs
  public final RmOutputBuilder removed(String... removed) {
    if (removed == null) {
      throw new NullPointerException("removed");
    }
    return removed(Arrays.asList(removed));
  }

  /**
   * If no setter or getter has run, the value gets an empty list; otherwise it gets a copy, so
   * later builder edits leave it unchanged.
   */
  public RmOutput build() {
    List<String> _removed = removed != null
        ? Collections.unmodifiableList(new ArrayList<>(removed)) : Collections.<String>emptyList();
          return new Value(_removed);
  }

  public static RmOutputBuilder from(RmOutput v) {
    return new RmOutputBuilder(v);
  }

  public static RmOutputBuilder from(RmOutputBuilder v) {
    return new RmOutputBuilder(v);
  }

  private static final class Value implements RmOutput {

    private final List<String> removed;

    private Value(@AutoMatter.Field("removed") List<String> removed) {
      this.removed = removed != null ? removed : Collections.<String>emptyList();
    }

    @Override
    @AutoMatter.Field
    public List<String> removed() {
      return removed;
    }

    public RmOutputBuilder builder() {
      return new RmOutputBuilder(this);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;

      if (!(o instanceof RmOutput)) return false;

      RmOutput that = (RmOutput) o;

      if (removed != null ? !removed.equals(that.removed()) : that.removed() != null) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // An empty list hashes to 1, which gives 31 * 1 + 1 = 32 for a value with no removed names.
      result = 31 * result + (removed != null ? removed.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "RmOutput{" +
          "removed=" + removed +
          '}';
    }
  }
}
