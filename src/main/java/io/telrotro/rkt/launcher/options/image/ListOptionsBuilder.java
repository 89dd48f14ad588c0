/*
 * Holds two optional image-list settings in a mutable builder: a ListOptions.Order and a list of
 * ListOptions.Field for sort. build wraps the current references in the immutable nested Value.
 * Each plain setter maps null to empty and forwards to its Optional form, which rejects only a
 * null Optional. Value compares, hashes and prints both fields; for sort, element order matters. A
 * builder can be seeded from any ListOptions or copied from another builder.
 */
package io.telrotro.rkt.launcher.options.image;

import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

/**
 * ListOptionsBuilder is the builder for {@link ListOptions}.
 */
@SuppressWarnings("all")
public final class ListOptionsBuilder {

  /**
   * Empty unless set.
   */
  private Optional<ListOptions.Order> order;

  /**
   * Holds the caller's list by reference, since nothing here copies it. Later edits to that list
   * show up in the builder and in values built from it.
   */
  private Optional<List<ListOptions.Field>> sort;

  public ListOptionsBuilder() {
    order = Optional.empty();
    sort = Optional.empty();
  }

  private ListOptionsBuilder(final ListOptions v) {
    this.order = v.order();
    this.sort = v.sort();
  }

  private ListOptionsBuilder(final ListOptionsBuilder v) {
    this.order = v.order;
    this.sort = v.sort;
  }

  public Optional<ListOptions.Order> order() {
    return order;
  }

  public ListOptionsBuilder order(final ListOptions.Order v) {
    return order(Optional.ofNullable(v));
  }

  public ListOptionsBuilder order(final Optional<? extends ListOptions.Order> v) {
    if (v == null) {
      throw new NullPointerException("order");
    }
    order = (Optional<ListOptions.Order>) v;
    return this;
  }

  public Optional<List<ListOptions.Field>> sort() {
    return sort;
  }

  /**
   * A null list clears sort to empty rather than throwing.
   */
  public ListOptionsBuilder sort(final List<ListOptions.Field> v) {
    return sort(Optional.ofNullable(v));
  }

  public ListOptionsBuilder sort(
      final Optional<? extends List<ListOptions.Field>> v) {
    if (v == null) {
      throw new NullPointerException("sort");
    }
    // The cast goes through the raw Optional type to turn the wildcard type into
    // Optional<List<ListOptions.Field>>; the instance itself is unchanged.
    sort = (Optional<List<ListOptions.Field>>) (Optional) v;
    return this;
  }

  public ListOptions build() {
    return new Value(
        order,
        sort
    );
  }

  /**
   * Create builder from {@link ListOptions}.
   *
   * @param v ListOptions
   *
   * @return {@link io.telrotro.rkt.launcher.options.image.ListOptionsBuilder}
   */
  public static ListOptionsBuilder from(final ListOptions v) {
    return new ListOptionsBuilder(v);
  }

  /**
   * Create builder from {@link io.telrotro.rkt.launcher.options.image.ListOptionsBuilder}.
   *
   * @param v ListOptionsBuilder
   *
   * @return a copy of {@link io.telrotro.rkt.launcher.options.image.ListOptionsBuilder}
   */
  public static ListOptionsBuilder from(final ListOptionsBuilder v) {
    return new ListOptionsBuilder(v);
  }

  private static final class Value implements ListOptions {

    private final Optional<ListOptions.Order> order;
    private final Optional<List<ListOptions.Field>> sort;

    private Value(@AutoMatter.Field("order") final Optional<ListOptions.Order> order,
                  @AutoMatter.Field("sort") final Optional<List<ListOptions.Field>> sort) {
      if (order == null) {
        throw new NullPointerException("order");
      }
      if (sort == null) {
        throw new NullPointerException("sort");
      }
      this.order = order;
      this.sort = sort;
    }

    @Override
    @AutoMatter.Field
    public Optional<ListOptions.Order> order() {
      return order;
    }

    @Override
    @AutoMatter.Field
    public Optional<List<ListOptions.Field>> sort() {
      return sort;
    }

    /**
     * Turn this value into a builder.
     *
     * @return {@link ListOptionsBuilder}
     */
    public ListOptionsBuilder builder() {
      return new ListOptionsBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ListOptions)) {
        return false;
      }

      final ListOptions that = (ListOptions) o;
      if (this.order != null ?
          !this.order.equals(that.order()) :
          that.order() != null) {
        return false;
      }
      // List.equals compares elements pairwise in order, so sort [A, B] differs from [B, A], and
      // an empty list differs from an absent one.
      return this.sort != null ?
             this.sort.equals(that.sort()) :
             that.sort() == null;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + ((this.order != null) ? this.order.hashCode() : 0);
      // The list hash also depends on element order, which matches the order-sensitive equals
      // above.
      result = 31 * result + ((this.sort != null) ? this.sort.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "ListOptions{" +
             "order=" + order +
             ", sort=" + sort +
             '}';
    }
  }
}
