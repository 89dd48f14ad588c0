/*
 * Mutable builder for immutable RmOptions values that hold one optional uuidFile setting, which
 * starts empty. The String setter turns null into an empty Optional and so clears the setting,
 * while the Optional setter rejects a null Optional. build() passes the current Optional to the
 * private Value class, which checks it for null again. from() and Value.builder() seed a new
 * builder from an existing value or builder.
 */
package io.telrotro.rkt.launcher.options;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

@SuppressWarnings({"checkstyle:ParenPad", "checkstyle:MethodParamPad"})
public final class RmOptionsBuilder {

    private Optional<String> uuidFile = Optional.empty();

    public RmOptionsBuilder() {
    }

    // Reads through the accessor, so any RmOptions implementation can seed a builder.
    private RmOptionsBuilder(final RmOptions v) {
        this.uuidFile = v.uuidFile();
    }

    private RmOptionsBuilder(final RmOptionsBuilder v) {
        this.uuidFile = v.uuidFile;
    }

    public Optional<String> uuidFile() {
        return uuidFile;
    }

    public RmOptionsBuilder uuidFile(final String uuidFile) {
        return uuidFile(Optional.ofNullable(uuidFile));
    }

    // The passed Optional instance itself is stored; the cast changes only its static type.
    public RmOptionsBuilder uuidFile(final Optional<? extends String> uuidFile) {
        if (uuidFile == null) {
            throw new NullPointerException("uuidFile");
        }

        this.uuidFile = (Optional<String>) uuidFile;
        return this;
    }

    public RmOptions build() {
        return new RmOptionsBuilder.Value(uuidFile);
    }

    public static RmOptionsBuilder from(final RmOptions v) {
        return new RmOptionsBuilder(v);
    }

    public static RmOptionsBuilder from(final RmOptionsBuilder v) {
        return new RmOptionsBuilder(v);
    }

    @SuppressWarnings({"checkstyle:HiddenField", "checkstyle:MissingJavadocMethod"})
    private static final class Value implements RmOptions {

        private final Optional<String> uuidFile;

        // Rejects null so uuidFile() never returns null.
        private Value(@AutoMatter.Field("uuidFile") final Optional<String> uuidFile) {
            if (uuidFile == null) {
                throw new NullPointerException("uuidFile");
            }
            this.uuidFile = uuidFile;
        }

        @Override
        @AutoMatter.Field
        public Optional<String> uuidFile() {
            return uuidFile;
        }

        public RmOptionsBuilder builder() {
            return new RmOptionsBuilder(this);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // Any RmOptions implementation counts as equal when its uuidFile Optional is equal, so
            // two empty settings match.
            if (!(o instanceof RmOptions)) {
                return false;
            }

            final RmOptions that = (RmOptions) o;

            if (uuidFile != null ? !uuidFile.equals(that.uuidFile()) : that.uuidFile() != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // An empty uuidFile hashes to 31 * 1 + 0 = 31; a set file adds its String hash instead
            // of 0, since an Optional hashes as its content.
            int result = 1;
            result = 31 * result + (uuidFile != null ? uuidFile.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Prints RmOptions{uuidFile=Optional.empty} when unset and
            // RmOptions{uuidFile=Optional[path]} when a path is set.
            return "RmOptions{" +
                   "uuidFile=" + uuidFile +
                   '}';
        }
    }
}
