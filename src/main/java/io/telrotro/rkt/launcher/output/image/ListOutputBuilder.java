/*
 * Mutable builder that gathers images into a list and produces an immutable result holding them in
 * insertion order. The list starts null, is created on first use and may be replaced from a
 * collection, iterable, iterator or array, or grown with addImage; these setters reject a null
 * argument or a null item. build copies the list into an unmodifiable snapshot, and from or the
 * value's builder method copy the list back out, so a value and the builders made from it never
 * share a list.
 */
package io.telrotro.rkt.launcher.output.image;

import io.telrotro.rkt.launcher.model.Image;
import io.norberg.automatter.AutoMatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ListOutputBuilder {

  private List<Image> images;

  public ListOutputBuilder() {}

  private ListOutputBuilder(ListOutput v) {
    List<? extends Image> _images = v.images();
    images = _images == null ? null : new ArrayList<>(_images);
  }

  private ListOutputBuilder(ListOutputBuilder v) {
    images = v.images == null ? null : new ArrayList<>(v.images);
  }

  /**
   * Returns the builder's own list, created if absent, so edits made through it are kept for the
   * next build.
   */
  public List<Image> images() {
    if (images == null) {
      this.images = new ArrayList<>();
    }
    return images;
  }

  public ListOutputBuilder images(List<? extends Image> images) {
    return images((Collection<? extends Image>) images);
  }

  /**
   * Validates every item before replacing the field, so a null item leaves the earlier list
   * untouched.
   */
  public ListOutputBuilder images(Collection<? extends Image> images) {
    if (images == null) {
      throw new NullPointerException("images");
    } else {
      for (Image item : images) {
        if (item == null) {
          throw new NullPointerException("images: null item");
        }
      }
    }
    this.images = new ArrayList<>(images);
    return this;
  }

  public ListOutputBuilder images(Iterable<? extends Image> images) {
    if (images == null) {
      throw new NullPointerException("images");
    } else if (images instanceof Collection<?>) {
      return images((Collection<? extends Image>) images);
    } else {
      return images(images.iterator());
    }
  }

  /**
   * Unlike the collection path, the field is replaced first, so a null item part way through
   * leaves the images read before it.
   */
  public ListOutputBuilder images(Iterator<? extends Image> images) {
    if (images == null) {
      throw new NullPointerException("images");
    }
    this.images = new ArrayList<>();
    while (images.hasNext()) {
      Image item = images.next();
      if (item == null) {
        throw new NullPointerException("images: null item");
      }
      this.images.add(item);
    }
    return this;
  }

  @SuppressWarnings("varargs")
  @SafeVarargs
  public final ListOutputBuilder images(Image... images) {
    if (images == null) {
      throw new NullPointerException("images");
    }
    return images(Arrays.asList(images));
  }

  public ListOutputBuilder addImage(Image image) {
    if (image == null) {
      throw new NullPointerException("image");
    }
    if (images == null) {
      images = new ArrayList<>();
    }
    images.add(image);
    return this;
  }

  /**
   * If images was never set, the value gets an empty list; otherwise it gets a copy the builder
   * can no longer change.
   */
  public ListOutput build() {
    List<Image> _images = images != null
        ? Collections.unmodifiableList(new ArrayList<>(images)) : Collections.<Image>emptyList();
          return new Value(_images);
  }

  public static ListOutputBuilder from(ListOutput v) {
    return new ListOutputBuilder(v);
  }

  public static ListOutputBuilder from(ListOutputBuilder v) {
    return new ListOutputBuilder(v);
  }

  private static final class Value implements ListOutput {

    private final List<Image> images;

    private Value(@AutoMatter.Field("images") List<Image> images) {
      this.images = images != null ? images : Collections.<Image>emptyList();
    }

    @Override
    @AutoMatter.Field
    public List<Image> images() {
      return images;
    }

    public ListOutputBuilder builder() {
      return new ListOutputBuilder(this);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;

      // Compares against the interface, so any ListOutput with an equal image list in the same
      // order is equal.
      if (!(o instanceof ListOutput)) return false;

      ListOutput that = (ListOutput) o;

      if (images != null ? !images.equals(that.images()) : that.images() != null) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (images != null ? images.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      return "ListOutput{" +
          "images=" + images +
          '}';
    }
  }
}
