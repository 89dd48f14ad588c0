/*
 * Builds an immutable Seccomp from a required mode, an optional errno and a list of syscalls. The
 * syscalls list stays null until a setter, addSyscall or the getter creates it, and build() turns
 * null into an empty list. Every syscalls overload leads to a copy into a new ArrayList and
 * rejects null items. build() takes another copy, so later changes to the builder never reach a
 * value already built. from() and Value.builder() start a new builder with its own copy of the
 * list.
 */
package io.telrotro.rkt.launcher.options;

import io.telrotro.rkt.launcher.options.PerImageOptions.Seccomp;
import io.norberg.automatter.AutoMatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

@SuppressWarnings({"checkstyle:ParenPad", "checkstyle:MethodParamPad"})
public final class SeccompBuilder {

    // Required: build() fails with NullPointerException "mode" while this is still null.
    private Seccomp.Mode mode;
    private Optional<String> errno = Optional.empty();
    // Null means never set; it is created on first use so that building with no syscalls still
    // gives an empty list.
    private List<String> syscalls;

    public SeccompBuilder() {
    }

    // The list is copied, so changes made through the new builder do not touch the Seccomp's list.
    private SeccompBuilder(final Seccomp v) {
        this.mode = v.mode();
        this.errno = v.errno();
        final List<? extends String> _syscalls = v.syscalls();
        this.syscalls = _syscalls == null ? null : new ArrayList<>(_syscalls);
    }

    private SeccompBuilder(final SeccompBuilder v) {
        this.mode = v.mode;
        this.errno = v.errno;
        // Copies the list so that two builders never share one mutable list.
        this.syscalls = v.syscalls == null ? null : new ArrayList<>(v.syscalls);
    }

    public Seccomp.Mode mode() {
        return mode;
    }

    public SeccompBuilder mode(final Seccomp.Mode mode) {
        if (mode == null) {
            throw new NullPointerException("mode");
        }

        this.mode = mode;
        return this;
    }

    public Optional<String> errno() {
        return errno;
    }

    public SeccompBuilder errno(final String errno) {
        return errno(Optional.ofNullable(errno));
    }

    public SeccompBuilder errno(final Optional<? extends String> errno) {
        if (errno == null) {
            throw new NullPointerException("errno");
        }

        this.errno = (Optional<String>) errno;
        return this;
    }

    // Returns the live list, created if needed, so callers can add to it directly and build() sees
    // those changes.
    public List<String> syscalls() {
        if (syscalls == null) {
            syscalls = new ArrayList<>();
        }
        return syscalls;
    }

    public SeccompBuilder syscalls(final List<? extends String> syscalls) {
        // The cast picks the Collection overload; without it, the call would resolve back to this
        // List overload.
        return syscalls((Collection<? extends String>) syscalls);
    }

    // Every item is checked before the field is replaced, so a null item leaves the earlier
    // syscalls in place.
    public SeccompBuilder syscalls(final Collection<? extends String> syscalls) {
        if (syscalls == null) {
            throw new NullPointerException("syscalls");
        }

        for (final String item : syscalls) {
            if (item == null) {
                throw new NullPointerException("syscalls: null item");
            }
        }

        this.syscalls = new ArrayList<>(syscalls);
        return this;
    }

    public SeccompBuilder syscalls(final Iterable<? extends String> syscalls) {
        if (syscalls == null) {
            throw new NullPointerException("syscalls");
        }

        // Collections go through the overload that checks all items first; other iterables are
        // read once through their iterator.
        if (syscalls instanceof Collection<?>) {
            return syscalls((Collection<? extends String>) syscalls);
        } else {
            return syscalls(syscalls.iterator());
        }
    }

    // The field is replaced before items are read, so on a null item the exception comes after the
    // earlier items went into the new list, and the previous syscalls are already gone.
    public SeccompBuilder syscalls(final Iterator<? extends String> syscalls) {
        if (syscalls == null) {
            throw new NullPointerException("syscalls");
        }

        this.syscalls = new ArrayList<>();
        while (syscalls.hasNext()) {
            final String item = syscalls.next();
            if (item == null) {
                throw new NullPointerException("syscalls: null item");
            }
            this.syscalls.add(item);
        }
        return this;
    }

    public SeccompBuilder syscalls(final String... syscalls) {
        if (syscalls == null) {
            throw new NullPointerException("syscalls");
        }

        // Arrays.asList wraps the array, and the Collection overload then copies it, so later
        // edits to the array do not affect the builder.
        return syscalls(Arrays.asList(syscalls));
    }

    // Appends to the current list, creating it if needed. Unlike the syscalls setters, it adds to
    // the list instead of replacing it.
    public SeccompBuilder addSyscall(final String syscall) {
        if (syscall == null) {
            throw new NullPointerException("syscall");
        }

        if (syscalls == null) {
            syscalls = new ArrayList<>();
        }

        syscalls.add(syscall);
        return this;
    }

    // Copies the list again, so adding to the builder after build() leaves the built value
    // unchanged. A never-set list becomes an empty list.
    public Seccomp build() {
        final List<String> _syscalls;
        if (syscalls != null) {
            _syscalls = Collections.unmodifiableList(new ArrayList<>(syscalls));
        } else {
            _syscalls = Collections.emptyList();
        }

        return new SeccompBuilder.Value(mode, errno, _syscalls);
    }

    public static SeccompBuilder from(final Seccomp v) {
        return new SeccompBuilder(v);
    }

    public static SeccompBuilder from(final SeccompBuilder v) {
        return new SeccompBuilder(v);
    }

    @SuppressWarnings({"checkstyle:HiddenField", "checkstyle:MissingJavadocMethod"})
    private static final class Value implements Seccomp {

        private final Seccomp.Mode mode;
        private final Optional<String> errno;
        private final List<String> syscalls;

        private Value(@AutoMatter.Field("mode") final Seccomp.Mode mode,
                      @AutoMatter.Field("errno") final Optional<String> errno,
                      @AutoMatter.Field("syscalls") final List<String> syscalls) {
            if (mode == null) {
                throw new NullPointerException("mode");
            }
            if (errno == null) {
                throw new NullPointerException("errno");
            }
            this.mode = mode;
            this.errno = errno;
            // A null list is stored as an empty list, so syscalls() on the value never returns
            // null.
            this.syscalls = (syscalls != null) ? syscalls : Collections.emptyList();
        }

        @Override
        @AutoMatter.Field
        public Seccomp.Mode mode() {
            return mode;
        }

        @Override
        @AutoMatter.Field
        public Optional<String> errno() {
            return errno;
        }

        @Override
        @AutoMatter.Field
        public List<String> syscalls() {
            return syscalls;
        }

        public SeccompBuilder builder() {
            return new SeccompBuilder(this);
        }

        // Accepts any Seccomp and compares mode, errno and the syscalls list through its
        // accessors; the lists must hold equal items in the same order.
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Seccomp)) {
                return false;
            }

            final Seccomp that = (Seccomp) o;

            if (mode != null ? !mode.equals(that.mode()) : that.mode() != null) {
                return false;
            }
            if (errno != null ? !errno.equals(that.errno()) : that.errno() != null) {
                return false;
            }
            if (syscalls != null ? !syscalls.equals(that.syscalls()) : that.syscalls() != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (mode != null ? mode.hashCode() : 0);
            result = 31 * result + (errno != null ? errno.hashCode() : 0);
            result = 31 * result + (syscalls != null ? syscalls.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // The name is prefixed with its enclosing type, matching how Seccomp is nested in
            // PerImageOptions.
            return "PerImageOptions.Seccomp{" +
                   "mode=" + mode +
                   ", errno=" + errno +
                   ", syscalls=" + syscalls +
                   '}';
        }
    }
}
