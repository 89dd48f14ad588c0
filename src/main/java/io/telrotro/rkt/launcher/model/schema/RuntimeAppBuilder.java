/*
 * Collects the fields of a PodManifest.RuntimeApp in mutable state and turns them into an
 * immutable Value on build(). Name and image are plain references with no default; app and
 * readOnlyRootFS are Optionals that start empty; mounts and annotations are lists that are created
 * only when first needed. Setters return this so calls can be chained. build() copies the lists
 * into unmodifiable snapshots, so the builder can keep changing without affecting values already
 * built. from() and Value.builder() load an existing value or builder into a new builder and copy
 * its lists, so changing the new builder's lists leaves the source's lists unchanged.
 */
package io.telrotro.rkt.launcher.model.schema;

import io.telrotro.rkt.launcher.model.schema.type.Annotation;
import io.telrotro.rkt.launcher.model.schema.type.App;
import io.telrotro.rkt.launcher.model.schema.type.Mount;
import io.norberg.automatter.AutoMatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class RuntimeAppBuilder {

  /**
   * Starts null and has no default; if name or image is still unset, build() fails with a
   * NullPointerException thrown by the Value constructor.
   */
  private String name;
  private PodManifest.RuntimeImage image;
  /**
   * The public constructor sets both Optionals to empty, so a value can be built without ever
   * setting them.
   */
  private Optional<App> app;
  private Optional<Boolean> readOnlyRootFS;
  /**
   * Both lists stay null until a getter, a setter or an add method creates them; build() turns a
   * null list into an empty list.
   */
  private List<Mount> mounts;
  private List<Annotation> annotations;

  public RuntimeAppBuilder() {
    this.app = Optional.empty();
    this.readOnlyRootFS = Optional.empty();
  }

  /**
   * The Optional and element references are shared with the value, but each list is copied into a
   * new ArrayList, so edits made through this builder never reach the value's own list. A null
   * list, which another RuntimeApp implementation could return, stays null.
   */
  private RuntimeAppBuilder(final PodManifest.RuntimeApp v) {
    this.name = v.name();
    this.image = v.image();
    this.app = v.app();
    this.readOnlyRootFS = v.readOnlyRootFS();
    final List<? extends Mount> _mounts = v.mounts();
    this.mounts = _mounts == null ? null : new ArrayList<Mount>(_mounts);
    final List<? extends Annotation> _annotations = v.annotations();
    this.annotations = _annotations == null ? null : new ArrayList<Annotation>(_annotations);
  }

  /**
   * Copies list contents the same way, so two builders can change their mounts and annotations
   * independently.
   */
  private RuntimeAppBuilder(final RuntimeAppBuilder v) {
    this.name = v.name;
    this.image = v.image;
    this.app = v.app;
    this.readOnlyRootFS = v.readOnlyRootFS;
    this.mounts = v.mounts == null ? null : new ArrayList<Mount>(v.mounts);
    this.annotations = v.annotations == null ? null : new ArrayList<Annotation>(v.annotations);
  }

  public String name() {
    return this.name;
  }

  /**
   * Null is rejected here, at the call, instead of surfacing later in build().
   */
  public RuntimeAppBuilder name(final String name) {
    if (name == null) {
      throw new NullPointerException("name");
    }
    this.name = name;
    return this;
  }

  public PodManifest.RuntimeImage image() {
    return this.image;
  }

  public RuntimeAppBuilder image(final PodManifest.RuntimeImage image) {
    if (image == null) {
      throw new NullPointerException("image");
    }
    this.image = image;
    return this;
  }

  public Optional<App> app() {
    return this.app;
  }

  /**
   * Null becomes Optional.empty(), so passing null clears app instead of failing; only the
   * Optional overload rejects a null argument.
   */
  public RuntimeAppBuilder app(final App app) {
    return app(Optional.ofNullable(app));
  }

  public RuntimeAppBuilder app(final Optional<? extends App> app) {
    if (app == null) {
      throw new NullPointerException("app");
    }
    // The unchecked cast holds because an Optional can only be read, and any value read from it is
    // an App.
    this.app = (Optional<App>) app;
    return this;
  }

  public Optional<Boolean> readOnlyRootFS() {
    return this.readOnlyRootFS;
  }

  /**
   * As with app, null clears the field instead of throwing.
   */
  public RuntimeAppBuilder readOnlyRootFS(final Boolean readOnlyRootFS) {
    return readOnlyRootFS(Optional.ofNullable(readOnlyRootFS));
  }

  public RuntimeAppBuilder readOnlyRootFS(final Optional<? extends Boolean> readOnlyRootFS) {
    if (readOnlyRootFS == null) {
      throw new NullPointerException("readOnlyRootFS");
    }
    this.readOnlyRootFS = (Optional<Boolean>) readOnlyRootFS;
    return this;
  }

  /**
   * Returns the live list, not a copy, so callers can add to it or clear it directly; the first
   * call replaces null with an empty list.
   */
  public List<Mount> mounts() {
    if (this.mounts == null) {
      this.mounts = new ArrayList<Mount>();
    }
    return this.mounts;
  }

  /**
   * The cast picks the Collection overload; a List argument would otherwise match both the
   * Collection and the Iterable overloads.
   */
  public RuntimeAppBuilder mounts(final List<? extends Mount> mounts) {
    return mounts((Collection<? extends Mount>) mounts);
  }

  /**
   * Every item is checked before the field is assigned, so input such as [m1, null] throws and
   * leaves the previous mounts in place.
   */
  public RuntimeAppBuilder mounts(final Collection<? extends Mount> mounts) {
    if (mounts == null) {
      throw new NullPointerException("mounts");
    }
    for (final Mount item : mounts) {
      if (item == null) {
        throw new NullPointerException("mounts: null item");
      }
    }
    // Copying means later changes to the caller's collection do not show up in the builder.
    this.mounts = new ArrayList<Mount>(mounts);
    return this;
  }

  /**
   * Collections go through the check-first path; any other Iterable is consumed through its
   * iterator.
   */
  public RuntimeAppBuilder mounts(final Iterable<? extends Mount> mounts) {
    if (mounts == null) {
      throw new NullPointerException("mounts");
    }
    if (mounts instanceof Collection) {
      return mounts((Collection<? extends Mount>) mounts);
    }

    return mounts(mounts.iterator());
  }

  /**
   * Here the field is replaced before the items are checked, so an iterator that yields m1 and
   * then null throws with mounts left as [m1].
   */
  public RuntimeAppBuilder mounts(final Iterator<? extends Mount> mounts) {
    if (mounts == null) {
      throw new NullPointerException("mounts");
    }
    this.mounts = new ArrayList<Mount>();
    while (mounts.hasNext()) {
      final Mount item = mounts.next();
      if (item == null) {
        throw new NullPointerException("mounts: null item");
      }
      this.mounts.add(item);
    }
    return this;
  }

  @SafeVarargs
  public final RuntimeAppBuilder mounts(final Mount... mounts) {
    if (mounts == null) {
      throw new NullPointerException("mounts");
    }
    return mounts(Arrays.asList(mounts));
  }

  /**
   * Appends to the existing items, where the mounts setters replace them all.
   */
  public RuntimeAppBuilder addMount(final Mount mount) {
    if (mount == null) {
      throw new NullPointerException("mount");
    }
    if (this.mounts == null) {
      this.mounts = new ArrayList<Mount>();
    }
    this.mounts.add(mount);
    return this;
  }

  /**
   * Follows the same rules as mounts(): it returns the live list and creates it on first use.
   */
  public List<Annotation> annotations() {
    if (this.annotations == null) {
      this.annotations = new ArrayList<Annotation>();
    }
    return this.annotations;
  }

  public RuntimeAppBuilder annotations(final List<? extends Annotation> annotations) {
    return annotations((Collection<? extends Annotation>) annotations);
  }

  /**
   * All items are checked before assignment, so a null item leaves the earlier annotations
   * unchanged.
   */
  public RuntimeAppBuilder annotations(final Collection<? extends Annotation> annotations) {
    if (annotations == null) {
      throw new NullPointerException("annotations");
    }
    for (final Annotation item : annotations) {
      if (item == null) {
        throw new NullPointerException("annotations: null item");
      }
    }
    this.annotations = new ArrayList<Annotation>(annotations);
    return this;
  }

  public RuntimeAppBuilder annotations(final Iterable<? extends Annotation> annotations) {
    if (annotations == null) {
      throw new NullPointerException("annotations");
    }
    if (annotations instanceof Collection) {
      return annotations((Collection<? extends Annotation>) annotations);
    }

    return annotations(annotations.iterator());
  }

  /**
   * As with mounts, the old list is dropped before the loop, so a null item leaves only the
   * annotations read before it.
   */
  public RuntimeAppBuilder annotations(final Iterator<? extends Annotation> annotations) {
    if (annotations == null) {
      throw new NullPointerException("annotations");
    }
    this.annotations = new ArrayList<Annotation>();
    while (annotations.hasNext()) {
      final Annotation item = annotations.next();
      if (item == null) {
        throw new NullPointerException("annotations: null item");
      }
      this.annotations.add(item);
    }
    return this;
  }

  @SafeVarargs
  public final RuntimeAppBuilder annotations(final Annotation... annotations) {
    if (annotations == null) {
      throw new NullPointerException("annotations");
    }
    return annotations(Arrays.asList(annotations));
  }

  public RuntimeAppBuilder addAnnotation(final Annotation annotation) {
    if (annotation == null) {
      throw new NullPointerException("annotation");
    }
    if (this.annotations == null) {
      this.annotations = new ArrayList<Annotation>();
    }
    this.annotations.add(annotation);
    return this;
  }

  /**
   * Each list is copied and then wrapped, so later addMount or addAnnotation calls on this builder
   * do not change the built value, and the builder can be reused.
   */
  public PodManifest.RuntimeApp build() {
    final List<Mount> _mounts = (this.mounts != null)
                           ? Collections.unmodifiableList(new ArrayList<Mount>(this.mounts))
                           : Collections.<Mount>emptyList();
    final List<Annotation> _annotations = (this.annotations != null)
                           ? Collections.unmodifiableList(new ArrayList<Annotation>(this.annotations))
                           : Collections.<Annotation>emptyList();
    // The Value constructor checks that name, image, app and readOnlyRootFS are non-null, so
    // building without a name or an image throws here.
    return new Value(this.name, this.image, this.app, this.readOnlyRootFS, _mounts, _annotations);
  }

  /**
   * Starts from a built value and copies its lists so they can be edited.
   */
  public static RuntimeAppBuilder from(final PodManifest.RuntimeApp v) {
    return new RuntimeAppBuilder(v);
  }

  public static RuntimeAppBuilder from(final RuntimeAppBuilder v) {
    return new RuntimeAppBuilder(v);
  }

  /**
   * Immutable result type; its private constructor means instances come only from build().
   */
  private static final class Value implements PodManifest.RuntimeApp {
    private final String name;
    private final PodManifest.RuntimeImage image;
    private final Optional<App> app;
    private final Optional<Boolean> readOnlyRootFS;
    private final List<Mount> mounts;
    private final List<Annotation> annotations;

    private Value(
        @AutoMatter.Field("name") final String name,
        @AutoMatter.Field("image") final PodManifest.RuntimeImage image,
        @AutoMatter.Field("app") final Optional<App> app,
        @AutoMatter.Field("readOnlyRootFS") final Optional<Boolean> readOnlyRootFS,
        @AutoMatter.Field("mounts") final List<Mount> mounts,
        @AutoMatter.Field("annotations") final List<Annotation> annotations) {
      // The four scalar fields must be non-null, but a null list is replaced with an empty list
      // instead of failing.
      if (name == null) {
        throw new NullPointerException("name");
      }
      if (image == null) {
        throw new NullPointerException("image");
      }
      if (app == null) {
        throw new NullPointerException("app");
      }
      if (readOnlyRootFS == null) {
        throw new NullPointerException("readOnlyRootFS");
      }
      this.name = name;
      this.image = image;
      this.app = app;
      this.readOnlyRootFS = readOnlyRootFS;
      this.mounts = (mounts != null) ? mounts : Collections.<Mount>emptyList();
      this.annotations = (annotations != null) ? annotations : Collections.<Annotation>emptyList();
    }

    @Override
    @AutoMatter.Field
    public String name() {
      return this.name;
    }

    @Override
    @AutoMatter.Field
    public PodManifest.RuntimeImage image() {
      return this.image;
    }

    @Override
    @AutoMatter.Field
    public Optional<App> app() {
      return this.app;
    }

    @Override
    @AutoMatter.Field
    public Optional<Boolean> readOnlyRootFS() {
      return this.readOnlyRootFS;
    }

    @Override
    @AutoMatter.Field
    public List<Mount> mounts() {
      return this.mounts;
    }

    @Override
    @AutoMatter.Field
    public List<Annotation> annotations() {
      return this.annotations;
    }

    /**
     * Returns a builder preloaded with this value's fields and with its own copies of the lists.
     */
    public RuntimeAppBuilder builder() {
      return new RuntimeAppBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      // Accepts any RuntimeApp implementation and compares through its accessors, so a Value can
      // equal another implementation that has the same field contents.
      if (!(o instanceof PodManifest.RuntimeApp)) {
        return false;
      }
      final PodManifest.RuntimeApp that = (PodManifest.RuntimeApp) o;
      // Fields are compared in declaration order, and the first mismatch returns false; list and
      // Optional equality depend on their contents.
      if (this.name != null ? !this.name.equals(that.name()) : that.name() != null) {
        return false;
      }
      if (this.image != null ? !this.image.equals(that.image()) : that.image() != null) {
        return false;
      }
      if (this.app != null ? !this.app.equals(that.app()) : that.app() != null) {
        return false;
      }
      if (this.readOnlyRootFS != null ? !this.readOnlyRootFS.equals(that.readOnlyRootFS()) : that.readOnlyRootFS() != null) {
        return false;
      }
      if (this.mounts != null ? !this.mounts.equals(that.mounts()) : that.mounts() != null) {
        return false;
      }
      if (this.annotations != null ? !this.annotations.equals(that.annotations()) : that.annotations() != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the six fields in the same order that equals uses; after name the result is 31 +
      // name.hashCode(), and each later field multiplies by 31 again, so equal values always give
      // equal hashes.
      int result = 1;
      result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
      result = 31 * result + (this.image != null ? this.image.hashCode() : 0);
      result = 31 * result + (this.app != null ? this.app.hashCode() : 0);
      result = 31 * result + (this.readOnlyRootFS != null ? this.readOnlyRootFS.hashCode() : 0);
      result = 31 * result + (this.mounts != null ? this.mounts.hashCode() : 0);
      result = 31 * result + (this.annotations != null ? this.annotations.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      // The output prints each field's own toString, so Optionals appear in their Optional form.
      return "PodManifest.RuntimeApp{" +
             "name=" + this.name +
             ", image=" + this.image +
             ", app=" + this.app +
             ", readOnlyRootFS=" + this.readOnlyRootFS +
             ", mounts=" + this.mounts +
             ", annotations=" + this.annotations +
             '}';
    }
  }
}
