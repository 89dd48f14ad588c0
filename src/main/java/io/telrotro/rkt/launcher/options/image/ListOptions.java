/*
 * Turns the image list command's optional sort order and sort columns into command-line arguments,
 * then always adds the JSON format flag. Order and Field supply the text rkt expects through their
 * toString.
 */
package io.telrotro.rkt.launcher.options.image;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;

import io.telrotro.rkt.launcher.options.Options;
import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * Options for the image list command; its output is always asked for as JSON.
 */
@AutoMatter
public interface ListOptions extends Options {

  Optional<Order> order();

  Optional<List<Field>> sort();

  @Override
  default List<String> asList() {
    final ImmutableList.Builder<String> builder = ImmutableList.builder();

    order().ifPresent(v -> builder.add(join("--order", v)));
    // Columns are joined with commas through Field.toString, so [NAME, SIZE] gives "name,size".
    sort().ifPresent(v -> builder.add(join("--sort", Joiner.on(",").join(v))));
    // Always added last, whether or not order or sort is set.
    builder.add("--format=json");

    return builder.build();
  }

  static ListOptionsBuilder builder() {
    return new ListOptionsBuilder();
  }

  enum Order {
    ASC,
    DESC;

    @Override
    public String toString() {
      // ASC gives "asc" and DESC gives "desc".
      return name().toLowerCase(Locale.ROOT);
    }
  }

  /**
   * The columns that {@code --sort} takes.
   */
  enum Field {
    ID("id"),
    NAME("name"),
    /**
     * The key drops the underscore instead of hyphenating it, so IMPORT_TIME renders as
     * "importtime".
     */
    IMPORT_TIME("importtime"),
    LAST_USED("lastused"),
    SIZE("size");

    private final String key;

    Field(final String key) {
      this.key = key;
    }

    @Override
    public String toString() {
      return key;
    }
  }
}
