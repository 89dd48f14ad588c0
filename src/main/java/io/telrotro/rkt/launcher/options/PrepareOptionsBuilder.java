/*
 * Mutable builder for immutable PrepareOptions values. It handles five Optional settings the same
 * way as the other option builders and adds a list of PerImageOptions that behaves as a real
 * collection. The list field stays null until a setter, adder or the list getter needs it. build()
 * copies the list into an unmodifiable list, or uses an empty list if it was never touched, and
 * passes everything to the private Value class. The list setters reject a null collection and any
 * null element. from() and Value.builder() copy the list, so the source and the new builder never
 * share it.
 */
package io.telrotro.rkt.launcher.options;

import io.telrotro.rkt.launcher.model.schema.type.Environment;
import io.telrotro.rkt.launcher.model.schema.type.Mount;
import io.telrotro.rkt.launcher.model.schema.type.Volume;
import io.norberg.automatter.AutoMatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

@SuppressWarnings({"checkstyle:ParenPad", "checkstyle:MethodParamPad"})
public final class PrepareOptionsBuilder {

    // The Optional settings default to empty; imagesOptions alone has no initializer and stays
    // null until first needed, a case that build(), the getter and addImagesOption all handle.
    private Optional<List<Volume>> volume = Optional.empty();
    private Optional<List<Mount>> mount = Optional.empty();
    private Optional<String> podManifest = Optional.empty();
    private Optional<List<Environment>> setEnv = Optional.empty();
    private Optional<String> setEnvFile = Optional.empty();
    private List<PerImageOptions> imagesOptions;

    public PrepareOptionsBuilder() {
    }

    private PrepareOptionsBuilder(final PrepareOptions v) {
        this.volume = v.volume();
        this.mount = v.mount();
        this.podManifest = v.podManifest();
        this.setEnv = v.setEnv();
        this.setEnvFile = v.setEnvFile();
        // Copied into a fresh ArrayList so that adding to this builder cannot change the value it
        // was seeded from; a null list from another PrepareOptions implementation is kept as null.
        final List<? extends PerImageOptions> _imagesOptions = v.imagesOptions();
        this.imagesOptions = _imagesOptions == null ? null : new ArrayList<>(_imagesOptions);
    }

    private PrepareOptionsBuilder(final PrepareOptionsBuilder v) {
        this.volume = v.volume;
        this.mount = v.mount;
        this.podManifest = v.podManifest;
        this.setEnv = v.setEnv;
        this.setEnvFile = v.setEnvFile;
        // Same copy for a builder source; afterwards the two builders each own a separate list.
        this.imagesOptions = v.imagesOptions == null ? null : new ArrayList<>(v.imagesOptions);
    }

    public Optional<List<Volume>> volume() {
        return volume;
    }

    // Passing null stores Optional.empty() and clears any earlier volumes; a non-null list is
    // wrapped as given, not copied.
    public PrepareOptionsBuilder volume(final List<Volume> volume) {
        return volume(Optional.ofNullable(volume));
    }

    // A null Optional is rejected so the field is never null; the cast changes only the static
    // type and stores the same instance.
    public PrepareOptionsBuilder volume(final Optional<? extends List<Volume>> volume) {
        if (volume == null) {
            throw new NullPointerException("volume");
        }

        this.volume = (Optional<List<Volume>>) volume;
        return this;
    }

    public Optional<List<Mount>> mount() {
        return mount;
    }

    public PrepareOptionsBuilder mount(final List<Mount> mount) {
        return mount(Optional.ofNullable(mount));
    }

    public PrepareOptionsBuilder mount(final Optional<? extends List<Mount>> mount) {
        if (mount == null) {
            throw new NullPointerException("mount");
        }

        this.mount = (Optional<List<Mount>>) mount;
        return this;
    }

    public Optional<String> podManifest() {
        return podManifest;
    }

    // Example: podManifest("pod.json") stores Optional.of("pod.json"), and podManifest((String)
    // null) resets it to empty.
    public PrepareOptionsBuilder podManifest(final String podManifest) {
        return podManifest(Optional.ofNullable(podManifest));
    }

    public PrepareOptionsBuilder podManifest(final Optional<? extends String> podManifest) {
        if (podManifest == null) {
            throw new NullPointerException("podManifest");
        }

        this.podManifest = (Optional<String>) podManifest;
        return this;
    }

    public Optional<List<Environment>> setEnv() {
        return setEnv;
    }

    // The environment list is wrapped as given, so the built value refers to this same list
    // object.
    public PrepareOptionsBuilder setEnv(final List<Environment> setEnv) {
        return setEnv(Optional.ofNullable(setEnv));
    }

    public PrepareOptionsBuilder setEnv(final Optional<? extends List<Environment>> setEnv) {
        if (setEnv == null) {
            throw new NullPointerException("setEnv");
        }

        this.setEnv = (Optional<List<Environment>>) setEnv;
        return this;
    }

    public Optional<String> setEnvFile() {
        return setEnvFile;
    }

    public PrepareOptionsBuilder setEnvFile(final String setEnvFile) {
        return setEnvFile(Optional.ofNullable(setEnvFile));
    }

    public PrepareOptionsBuilder setEnvFile(final Optional<? extends String> setEnvFile) {
        if (setEnvFile == null) {
            throw new NullPointerException("setEnvFile");
        }

        this.setEnvFile = (Optional<String>) setEnvFile;
        return this;
    }

    // Returns the live list, creating an empty one on the first call, so a caller can fill it
    // directly, e.g. builder.imagesOptions().add(x), and the addition shows up in the next
    // build().
    public List<PerImageOptions> imagesOptions() {
        if (imagesOptions == null) {
            imagesOptions = new ArrayList<>();
        }
        return imagesOptions;
    }

    public PrepareOptionsBuilder imagesOptions(final List<? extends PerImageOptions> imagesOptions) {
        // The cast makes this call resolve to the Collection overload; without it, overload
        // resolution would pick this List method again and recurse without end.
        return imagesOptions((Collection<? extends PerImageOptions>)  imagesOptions);
    }

    // All elements are validated before the field is replaced, so a rejected call leaves the
    // previously set list in place; the stored list is a copy, so later changes to the argument do
    // not reach the builder.
    public PrepareOptionsBuilder imagesOptions(final Collection<? extends PerImageOptions> imagesOptions) {
        if (imagesOptions == null) {
            throw new NullPointerException("imagesOptions");
        }

        // Check for nulls before copying
        for (final PerImageOptions item : imagesOptions) {
            if (item == null) {
                throw new NullPointerException("imagesOptions: null item");
            }
        }

        this.imagesOptions = new ArrayList<>(imagesOptions);
        return this;

    }

    public PrepareOptionsBuilder imagesOptions(final Iterable<? extends PerImageOptions> imagesOptions) {
        if (imagesOptions == null) {
            throw new NullPointerException("imagesOptions");
        }

        // Collections go through the Collection overload with its up-front null scan; any other
        // Iterable is walked once through its iterator.
        if (imagesOptions instanceof Collection<?>) {
            return imagesOptions(((Collection<? extends PerImageOptions>) imagesOptions));
        } else {
            return imagesOptions(imagesOptions.iterator());
        }
    }

    public PrepareOptionsBuilder imagesOptions(final Iterator<? extends PerImageOptions> imagesOptions) {
        if (imagesOptions == null) {
            throw new NullPointerException("imagesOptions");
        }

        // The field is replaced with a fresh list before reading, so earlier entries are
        // discarded, and the iterator is read to its end.
        this.imagesOptions = new ArrayList<>();
        while (imagesOptions.hasNext()) {
            final PerImageOptions item = imagesOptions.next();
            if (item == null) {
                throw new NullPointerException("imagesOptions: null item");
            }
            this.imagesOptions.add(item);
        }
        return this;
    }

    @SafeVarargs
    public final PrepareOptionsBuilder imagesOptions(final PerImageOptions... imagesOptions) {
        // A null array is rejected here; a null element is caught later, e.g. imagesOptions(a,
        // null) reaches the Collection overload and throws "imagesOptions: null item".
        if (imagesOptions == null) {
            throw new NullPointerException("imagesOptions");
        }

        // Arrays.asList has the static type List, so this goes through the List overload and then
        // the Collection one, which copies the elements out of the array view.
        return imagesOptions(Arrays.asList(imagesOptions));
    }

    // Appends one entry and creates the list on first use; calls accumulate, e.g. imagesOptions(a)
    // followed by two addImagesOption calls leaves three entries.
    public PrepareOptionsBuilder addImagesOption(final PerImageOptions imagesOption) {
        if (imagesOption == null) {
            throw new NullPointerException("imagesOption");
        }

        if (imagesOptions == null) {
            imagesOptions = new ArrayList<>();
        }

        imagesOptions.add(imagesOption);
        return this;
    }

    // Copying lets the builder keep changing without affecting the returned value, and the
    // unmodifiable wrapper makes the value's list read-only.
    public PrepareOptions build() {
        final List<PerImageOptions> _imagesOptions;
        if (imagesOptions != null) {
            _imagesOptions = Collections.unmodifiableList(new ArrayList<>(imagesOptions));
        } else {
            // A builder that never touched the list builds a value with an empty list rather than
            // null.
            _imagesOptions = Collections.emptyList();
        }

        return new PrepareOptionsBuilder.Value(volume, mount, podManifest, setEnv, setEnvFile, _imagesOptions);
    }

    public static PrepareOptionsBuilder from(final PrepareOptions v) {
        return new PrepareOptionsBuilder(v);
    }

    public static PrepareOptionsBuilder from(final PrepareOptionsBuilder v) {
        return new PrepareOptionsBuilder(v);
    }

    // Immutable PrepareOptions implementation whose fields are final and set once in the
    // constructor.
    @SuppressWarnings({"checkstyle:HiddenField", "checkstyle:MissingJavadocMethod"})
    private static final class Value implements PrepareOptions {

        private final Optional<List<Volume>> volume;
        private final Optional<List<Mount>> mount;
        private final Optional<String> podManifest;
        private final Optional<List<Environment>> setEnv;
        private final Optional<String> setEnvFile;
        private final List<PerImageOptions> imagesOptions;

        private Value(@AutoMatter.Field("volume") final Optional<List<Volume>> volume,
                      @AutoMatter.Field("mount") final Optional<List<Mount>> mount,
                      @AutoMatter.Field("podManifest") final Optional<String> podManifest,
                      @AutoMatter.Field("setEnv") final Optional<List<Environment>> setEnv,
                      @AutoMatter.Field("setEnvFile") final Optional<String> setEnvFile,
                      @AutoMatter.Field("imagesOptions") final List<PerImageOptions> imagesOptions) {
            // Only the five Optional fields must be non-null; a null imagesOptions is accepted
            // here and replaced by an empty list below.
            if (volume == null) {
                throw new NullPointerException("volume");
            }
            if (mount == null) {
                throw new NullPointerException("mount");
            }
            if (podManifest == null) {
                throw new NullPointerException("podManifest");
            }
            if (setEnv == null) {
                throw new NullPointerException("setEnv");
            }
            if (setEnvFile == null) {
                throw new NullPointerException("setEnvFile");
            }
            this.volume = volume;
            this.mount = mount;
            this.podManifest = podManifest;
            this.setEnv = setEnv;
            this.setEnvFile = setEnvFile;
            this.imagesOptions = imagesOptions != null ? imagesOptions : Collections.emptyList();
        }

        @Override
        @AutoMatter.Field
        public Optional<List<Volume>> volume() {
            return volume;
        }

        @Override
        @AutoMatter.Field
        public Optional<List<Mount>> mount() {
            return mount;
        }

        @Override
        @AutoMatter.Field
        public Optional<String> podManifest() {
            return podManifest;
        }

        @Override
        @AutoMatter.Field
        public Optional<List<Environment>> setEnv() {
            return setEnv;
        }

        @Override
        @AutoMatter.Field
        public Optional<String> setEnvFile() {
            return setEnvFile;
        }

        // Returns the stored list; when it came from build() it is unmodifiable, so calling add()
        // on it throws UnsupportedOperationException.
        @Override
        @AutoMatter.Field
        public List<PerImageOptions> imagesOptions() {
            return imagesOptions;
        }

        // Seeds a new builder from this value; the builder gets its own modifiable copy of the
        // list.
        public PrepareOptionsBuilder builder() {
            return new PrepareOptionsBuilder(this);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // Any PrepareOptions implementation can equal this one, since the comparison goes
            // through the other object's accessors.
            if (!(o instanceof PrepareOptions)) {
                return false;
            }

            final PrepareOptions that = (PrepareOptions) o;

            if (volume != null ? !volume.equals(that.volume()) : that.volume() != null) {
                return false;
            }
            if (mount != null ? !mount.equals(that.mount()) : that.mount() != null) {
                return false;
            }
            if (podManifest != null ? !podManifest.equals(that.podManifest()) : that.podManifest() != null) {
                return false;
            }
            if (setEnv != null ? !setEnv.equals(that.setEnv()) : that.setEnv() != null) {
                return false;
            }
            if (setEnvFile != null ? !setEnvFile.equals(that.setEnvFile()) : that.setEnvFile() != null) {
                return false;
            }
            // List.equals compares elements in order, so the same image options in a different
            // order make two values unequal.
            if (imagesOptions != null ? !imagesOptions.equals(that.imagesOptions()) : that.imagesOptions() != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // With all Optionals empty and an empty list, the first five steps leave 31^5 =
            // 28629151; the empty list hashes to 1, giving 31 * 28629151 + 1 = 887503682.
            int result = 1;
            result = 31 * result + (volume != null ? volume.hashCode() : 0);
            result = 31 * result + (mount != null ? mount.hashCode() : 0);
            result = 31 * result + (podManifest != null ? podManifest.hashCode() : 0);
            result = 31 * result + (setEnv != null ? setEnv.hashCode() : 0);
            result = 31 * result + (setEnvFile != null ? setEnvFile.hashCode() : 0);
            result = 31 * result + (imagesOptions != null ? imagesOptions.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // An untouched builder's value prints PrepareOptions{volume=Optional.empty, …,
            // imagesOptions=[]}.
            return "PrepareOptions{" +
                   "volume=" + volume +
                   ", mount=" + mount +
                   ", podManifest=" + podManifest +
                   ", setEnv=" + setEnv +
                   ", setEnvFile=" + setEnvFile +
                   ", imagesOptions=" + imagesOptions +
                   '}';
        }
    }
}
