/*
 * Mutable builder for the garbage-collection result, holding two independent string lists that
 * start as null and are created on first use. Each list can be replaced wholesale from a
 * collection, iterable, iterator or array, or grown one item at a time; these setters and add
 * methods reject null arguments and null items. build snapshots both lists into unmodifiable
 * copies inside a private immutable value, and from or the value's builder method copy the lists
 * back out, so edits never reach an existing value or builder.
 */
package io.telrotro.rkt.launcher.output.image;

import io.norberg.automatter.AutoMatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class GcOutputBuilder {

  /**
   * Both fields stay null until a setter, add method or getter runs, and build treats null as an
   * empty list.
   */
  private List<String> removedTreestores;
  private List<String> removedImages;

  public GcOutputBuilder() {}

  /**
   * Copies each list of the source value into a new ArrayList, so changes made through this
   * builder never reach the value; a null list stays null.
   */
  private GcOutputBuilder(GcOutput v) {
    List<? extends String> _removedTreestores = v.removedTreestores();
    removedTreestores = _removedTreestores == null ? null : new ArrayList<>(_removedTreestores);
    List<? extends String> _removedImages = v.removedImages();
    removedImages = _removedImages == null ? null : new ArrayList<>(_removedImages);
  }

  private GcOutputBuilder(GcOutputBuilder v) {
    removedTreestores = v.removedTreestores == null ? null : new ArrayList<>(v.removedTreestores);
    removedImages = v.removedImages == null ? null : new ArrayList<>(v.removedImages);
  }

  /**
   * Creates the list on first call and returns the builder's own list, not a copy, so changes made
   * through it become part of the next build.
   */
  public List<String> removedTreestores() {
    if (removedTreestores == null) {
      this.removedTreestores = new ArrayList<>();
    }
    return removedTreestores;
  }

  /**
   * The cast picks the Collection overload at compile time; without it a List argument would match
   * this method again and recurse.
   */
  public GcOutputBuilder removedTreestores(List<? extends String> removedTreestores) {
    return removedTreestores((Collection<? extends String>) removedTreestores);
  }

  /**
   * All items are checked before the field is touched, so a null item throws and leaves the
   * earlier list in place; the argument is copied, so later changes to it are not seen.
   */
  public GcOutputBuilder removedTreestores(Collection<? extends String> removedTreestores) {
    if (removedTreestores == null) {
      throw new NullPointerException("removedTreestores");
    } else {
      for (String item : removedTreestores) {
        if (item == null) {
          throw new NullPointerException("removedTreestores: null item");
        }
      }
    }
    this.removedTreestores = new ArrayList<>(removedTreestores);
    return this;
  }

  /**
   * Collections go to the collection overload, which validates before replacing; any other
   * iterable is read once through its iterator.
   */
  public GcOutputBuilder removedTreestores(Iterable<? extends String> removedTreestores) {
    if (removedTreestores == null) {
      throw new NullPointerException("removedTreestores");
    } else if (removedTreestores instanceof Collection<?>) {
      return removedTreestores((Collection<? extends String>) removedTreestores);
    } else {
      return removedTreestores(removedTreestores.iterator());
    }
  }

  /**
   * The field is replaced before reading, so if the iterator yields a null the builder keeps the
   * items read up to that point; for example a, b, null leaves [a, b].
   */
  public GcOutputBuilder removedTreestores(Iterator<? extends String> removedTreestores) {
    if (removedTreestores == null) {
      throw new NullPointerException("removedTreestores");
    }
    this.removedTreestores = new ArrayList<>();
    while (removedTreestores.hasNext()) {
      String item = removedTreestores.next();
      if (item == null) {
        throw new NullPointerException("removedTreestores: null item");
      }
      this.removedTreestores.add(item);
    }
    return this;
  }

  @SuppressWarnings("varargs")
  @SafeVarargs
  public final GcOutputBuilder removedTreestores(String... removedTreestores) {
    if (removedTreestores == null) {
      throw new NullPointerException("removedTreestores");
    }
    return removedTreestores(Arrays.asList(removedTreestores));
  }

  /**
   * Appends to the current list, creating it if needed; duplicates are kept, so adding the same
   * name twice gives two entries.
   */
  public GcOutputBuilder addRemovedTreestore(String removedTreestore) {
    if (removedTreestore == null) {
      throw new NullPointerException("removedTreestore");
    }
    if (removedTreestores == null) {
      removedTreestores = new ArrayList<>();
    }
    removedTreestores.add(removedTreestore);
    return this;
  }

  /**
   * The removed-images members below follow the same rules as the treestore members above, each
   * working only on its own list.
   */
  public List<String> removedImages() {
    if (removedImages == null) {
      this.removedImages = new ArrayList<>();
    }
    return removedImages;
  }

  public GcOutputBuilder removedImages(List<? extends String> removedImages) {
    return removedImages((Collection<? extends String>) removedImages);
  }

  public GcOutputBuilder removedImages(Collection<? extends String> removedImages) {
    if (removedImages == null) {
      throw new NullPointerException("removedImages");
    } else {
      for (String item : removedImages) {
        if (item == null) {
          throw new NullPointerException("removedImages: null item");
        }
      }
    }
    this.removedImages = new ArrayList<>(removedImages);
    return this;
  }

  public GcOutputBuilder removedImages(Iterable<? extends String> removedImages) {
    if (removedImages == null) {
      throw new NullPointerException("removedImages");
    } else if (removedImages instanceof Collection<?>) {
      return removedImages((Collection<? extends String>) removedImages);
    } else {
      return removedImages(removedImages.iterator());
    }
  }

  public GcOutputBuilder removedImages(Iterator<? extends String> removedImages) {
    if (removedImages == null) {
      throw new NullPointerException("removedImages");
    }
    this.removedImages = new ArrayList<>();
    while (removedImages.hasNext()) {
      String item = removedImages.next();
      if (item == null) {
        throw new NullPointerException("removedImages: null item");
      }
      this.removedImages.add(item);
    }
    return this;
  }

  @SuppressWarnings("varargs")
  @SafeVarargs
  public final GcOutputBuilder removedImages(String... removedImages) {
    if (removedImages == null) {
      throw new NullPointerException("removedImages");
    }
    return removedImages(Arrays.asList(removedImages));
  }

  public GcOutputBuilder addRemovedImage(String removedImage) {
    if (removedImage == null) {
      throw new NullPointerException("removedImage");
    }
    if (removedImages == null) {
      removedImages = new ArrayList<>();
    }
    removedImages.add(removedImage);
    return this;
  }

  /**
   * Each list is copied before wrapping, so later edits to the builder do not change the built
   * value; a list never set becomes an empty list.
   */
  public GcOutput build() {
    List<String> _removedTreestores = removedTreestores != null
        ? Collections.unmodifiableList(new ArrayList<>(removedTreestores)) : Collections.<String>emptyList();
    List<String> _removedImages = removedImages != null
        ? Collections.unmodifiableList(new ArrayList<>(removedImages)) : Collections.<String>emptyList();
          return new Value(_removedTreestores, _removedImages);
  }

  public static GcOutputBuilder from(GcOutput v) {
    return new GcOutputBuilder(v);
  }

  public static GcOutputBuilder from(GcOutputBuilder v) {
    return new GcOutputBuilder(v);
  }

  private static final class Value implements GcOutput {

    private final List<String> removedTreestores;
    private final List<String> removedImages;

    private Value(@AutoMatter.Field("removedTreestores") List<String> removedTreestores, @AutoMatter.Field("removedImages") List<String> removedImages) {
      // Null arguments fall back to empty lists, so the accessors never return null.
      this.removedTreestores = removedTreestores != null ? removedTreestores : Collections.<String>emptyList();
      this.removedImages = removedImages != null ? removedImages : Collections.<String>emptyList();
    }

    @Override
    @AutoMatter.Field
    public List<String> removedTreestores() {
      return removedTreestores;
    }

    @Override
    @AutoMatter.Field
    public List<String> removedImages() {
      return removedImages;
    }

    public GcOutputBuilder builder() {
      return new GcOutputBuilder(this);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;

      // Any GcOutput is compared by its two lists in order, so values from other implementations
      // can be equal too.
      if (!(o instanceof GcOutput)) return false;

      GcOutput that = (GcOutput) o;

      if (removedTreestores != null ? !removedTreestores.equals(that.removedTreestores()) : that.removedTreestores() != null) return false;
      if (removedImages != null ? !removedImages.equals(that.removedImages()) : that.removedImages() != null) return false;

      return true;
    }

    @Override
    public int hashCode() {
      // For two empty lists, each hashing to 1, the result is 31 * 1 + 1 = 32, then 31 * 32 + 1 =
      // 993.
      int result = 1;
      result = 31 * result + (removedTreestores != null ? removedTreestores.hashCode() : 0);
      result = 31 * result + (removedImages != null ? removedImages.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "GcOutput{" +
          "removedTreestores=" + removedTreestores +
          ", removedImages=" + removedImages +
          '}';
    }
  }
}
