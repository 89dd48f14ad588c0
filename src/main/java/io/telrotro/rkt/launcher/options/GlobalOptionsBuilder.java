/*
 * Mutable builder for immutable GlobalOptions values. Each of its six settings is held as an
 * Optional that setters replace, and each setter returns the builder so calls can be chained.
 * build() passes the current Optionals to the private Value class. Plain-value setters wrap their
 * argument with Optional.ofNullable, so passing null clears a setting, while the Optional
 * overloads reject a null Optional outright. from() and Value.builder() start a new builder from a
 * built value or another builder, so a copy can be changed without touching the source. Value
 * provides equality, hashing and a text form over all six fields.
 */
package io.telrotro.rkt.launcher.options;

import io.telrotro.rkt.launcher.options.GlobalOptions.InsecureOption;
import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

@SuppressWarnings({"checkstyle:ParenPad", "checkstyle:MethodParamPad"})
public final class GlobalOptionsBuilder {

    // Every setting starts as Optional.empty() rather than null, so a builder built with no setter
    // calls yields a value whose accessors all return empty Optionals.
    private Optional<String> dir = Optional.empty();
    private Optional<List<InsecureOption>> insecureOptions = Optional.empty();
    private Optional<String> localConfig = Optional.empty();
    private Optional<String> systemConfig = Optional.empty();
    private Optional<Boolean> trustKeysFromHttps = Optional.empty();
    private Optional<String> userConfig = Optional.empty();

    public GlobalOptionsBuilder() {
    }

    // Reads the six settings through the accessors of any GlobalOptions implementation; the same
    // Optional instances are reused, and a list held by insecureOptions is not copied.
    private GlobalOptionsBuilder(final GlobalOptions v) {
        this.dir = v.dir();
        this.insecureOptions = v.insecureOptions();
        this.localConfig = v.localConfig();
        this.systemConfig = v.systemConfig();
        this.trustKeysFromHttps = v.trustKeysFromHttps();
        this.userConfig = v.userConfig();
    }

    // Field-by-field copy of another builder; a later setter call on either builder changes only
    // that builder, because setters assign a new Optional to the field.
    private GlobalOptionsBuilder(final GlobalOptionsBuilder v) {
        this.dir = v.dir;
        this.insecureOptions = v.insecureOptions;
        this.localConfig = v.localConfig;
        this.systemConfig = v.systemConfig;
        this.trustKeysFromHttps = v.trustKeysFromHttps;
        this.userConfig = v.userConfig;
    }

    public Optional<String> dir() {
        return dir;
    }

    // Example: dir("/var/lib") stores Optional.of("/var/lib"), while dir((String) null) stores
    // Optional.empty() and so clears an earlier value.
    public GlobalOptionsBuilder dir(final String dir) {
        return dir(Optional.ofNullable(dir));
    }

    // A null Optional is rejected with a NullPointerException naming the field, which keeps every
    // field non-null.
    public GlobalOptionsBuilder dir(final Optional<? extends String> dir) {
        if (dir == null) {
            throw new NullPointerException("dir");
        }

        // The cast changes only the static type; the passed Optional instance itself is stored.
        this.dir = (Optional<String>) dir;
        return this;
    }

    public Optional<List<InsecureOption>> insecureOptions() {
        return insecureOptions;
    }

    // The list is wrapped as given, not copied, so the built value refers to this same list
    // object.
    public GlobalOptionsBuilder insecureOptions(final List<InsecureOption> insecureOptions) {
        return insecureOptions(Optional.ofNullable(insecureOptions));
    }

    public GlobalOptionsBuilder insecureOptions(final Optional<? extends List<InsecureOption>> insecureOptions) {
        if (insecureOptions == null) {
            throw new NullPointerException("insecureOptions");
        }

        this.insecureOptions = (Optional<List<InsecureOption>>) insecureOptions;
        return this;
    }

    public Optional<String> localConfig() {
        return localConfig;
    }

    public GlobalOptionsBuilder localConfig(final String localConfig) {
        return localConfig(Optional.ofNullable(localConfig));
    }

    public GlobalOptionsBuilder localConfig(final Optional<? extends String> localConfig) {
        if (localConfig == null) {
            throw new NullPointerException("localConfig");
        }

        this.localConfig = (Optional<String>) localConfig;
        return this;
    }

    public Optional<String> systemConfig() {
        return systemConfig;
    }

    public GlobalOptionsBuilder systemConfig(final String systemConfig) {
        return systemConfig(Optional.ofNullable(systemConfig));
    }

    public GlobalOptionsBuilder systemConfig(final Optional<? extends String> systemConfig) {
        if (systemConfig == null) {
            throw new NullPointerException("systemConfig");
        }

        this.systemConfig = (Optional<String>) systemConfig;
        return this;
    }

    public Optional<Boolean> trustKeysFromHttps() {
        return trustKeysFromHttps;
    }

    // Null clears the setting to empty, so an unset flag stays distinguishable from an explicit
    // Boolean.FALSE.
    public GlobalOptionsBuilder trustKeysFromHttps(final Boolean trustKeysFromHttps) {
        return trustKeysFromHttps(Optional.ofNullable(trustKeysFromHttps));
    }

    public GlobalOptionsBuilder trustKeysFromHttps(
        final Optional<? extends Boolean> trustKeysFromHttps) {
        if (trustKeysFromHttps == null) {
            throw new NullPointerException("trustKeysFromHttps");
        }

        this.trustKeysFromHttps = (Optional<Boolean>) trustKeysFromHttps;
        return this;
    }

    public Optional<String> userConfig() {
        return userConfig;
    }

    public GlobalOptionsBuilder userConfig(final String userConfig) {
        return userConfig(Optional.ofNullable(userConfig));
    }

    public GlobalOptionsBuilder userConfig(final Optional<? extends String> userConfig) {
        if (userConfig == null) {
            throw new NullPointerException("userConfig");
        }

        this.userConfig = (Optional<String>) userConfig;
        return this;
    }

    // Hands the current fields straight to Value; the builder stays usable, and later setter calls
    // do not alter values already built, since they reassign fields rather than change the stored
    // Optionals.
    public GlobalOptions build() {
        return new GlobalOptionsBuilder.Value(dir, insecureOptions, localConfig, systemConfig,
                                              trustKeysFromHttps, userConfig);
    }

    // Reads through accessors, so a builder can be seeded from any GlobalOptions implementation,
    // not only from Value.
    public static GlobalOptionsBuilder from(final GlobalOptions v) {
        return new GlobalOptionsBuilder(v);
    }

    public static GlobalOptionsBuilder from(final GlobalOptionsBuilder v) {
        return new GlobalOptionsBuilder(v);
    }

    // Immutable GlobalOptions implementation whose fields are final and set once in the
    // constructor; the AutoMatter.Field annotations tie each constructor parameter and accessor to
    // its field name.
    @SuppressWarnings({"checkstyle:HiddenField", "checkstyle:MissingJavadocMethod"})
    private static final class Value implements GlobalOptions {

        private final Optional<String> dir;
        private final Optional<List<InsecureOption>> insecureOptions;
        private final Optional<String> localConfig;
        private final Optional<String> systemConfig;
        private final Optional<Boolean> trustKeysFromHttps;
        private final Optional<String> userConfig;

        private Value(@AutoMatter.Field("dir") final Optional<String> dir,
                      @AutoMatter.Field("insecureOptions") final Optional<List<InsecureOption>> insecureOptions,
                      @AutoMatter.Field("localConfig") final Optional<String> localConfig,
                      @AutoMatter.Field("systemConfig") final Optional<String> systemConfig,
                      @AutoMatter.Field("trustKeysFromHttps") final Optional<Boolean> trustKeysFromHttps,
                      @AutoMatter.Field("userConfig") final Optional<String> userConfig) {
            // Fields are checked in declaration order, so when several are null the exception
            // names the first one, e.g. "dir" before "userConfig".
            if (dir == null) {
                throw new NullPointerException("dir");
            }
            if (insecureOptions == null) {
                throw new NullPointerException("insecureOptions");
            }
            if (localConfig == null) {
                throw new NullPointerException("localConfig");
            }
            if (systemConfig == null) {
                throw new NullPointerException("systemConfig");
            }
            if (trustKeysFromHttps == null) {
                throw new NullPointerException("trustKeysFromHttps");
            }
            if (userConfig == null) {
                throw new NullPointerException("userConfig");
            }
            this.dir = dir;
            this.insecureOptions = insecureOptions;
            this.localConfig = localConfig;
            this.systemConfig = systemConfig;
            this.trustKeysFromHttps = trustKeysFromHttps;
            this.userConfig = userConfig;
        }

        @Override
        @AutoMatter.Field
        public Optional<String> dir() {
            return dir;
        }

        @Override
        @AutoMatter.Field
        public Optional<List<InsecureOption>> insecureOptions() {
            return insecureOptions;
        }

        @Override
        @AutoMatter.Field
        public Optional<String> localConfig() {
            return localConfig;
        }

        @Override
        @AutoMatter.Field
        public Optional<String> systemConfig() {
            return systemConfig;
        }

        @Override
        @AutoMatter.Field
        public Optional<Boolean> trustKeysFromHttps() {
            return trustKeysFromHttps;
        }

        @Override
        @AutoMatter.Field
        public Optional<String> userConfig() {
            return userConfig;
        }

        // Returns a new builder seeded with this value's fields, the way to derive a changed copy
        // of a built value.
        public GlobalOptionsBuilder builder() {
            return new GlobalOptionsBuilder(this);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // Any GlobalOptions implementation can equal this one, because the comparison goes
            // through the other object's accessors rather than its class.
            if (!(o instanceof GlobalOptions)) {
                return false;
            }

            final GlobalOptions that = (GlobalOptions) o;

            // Optional.equals is true when both are empty or both hold equal contents; the first
            // field that differs returns false.
            if (dir != null ? !dir.equals(that.dir()) : that.dir() != null) {
                return false;
            }
            if (insecureOptions != null ? !insecureOptions.equals(that.insecureOptions())
                                        : that.insecureOptions() != null) {
                return false;
            }
            if (localConfig != null ? !localConfig.equals(that.localConfig())
                                    : that.localConfig() != null) {
                return false;
            }
            if (systemConfig != null ? !systemConfig.equals(that.systemConfig())
                                     : that.systemConfig() != null) {
                return false;
            }
            if (trustKeysFromHttps != null ? !trustKeysFromHttps.equals(that.trustKeysFromHttps())
                                           : that.trustKeysFromHttps() != null) {
                return false;
            }
            if (userConfig != null ? !userConfig.equals(that.userConfig())
                                   : that.userConfig() != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds the six field hashes with multiplier 31. With every setting empty, each
            // Optional hashes to 0, so result goes 1, 31, 961, … and ends at 31^6 = 887503681.
            int result = 1;
            result = 31 * result + (dir != null ? dir.hashCode() : 0);
            result = 31 * result + (insecureOptions != null ? insecureOptions.hashCode() : 0);
            result = 31 * result + (localConfig != null ? localConfig.hashCode() : 0);
            result = 31 * result + (systemConfig != null ? systemConfig.hashCode() : 0);
            result = 31 * result + (trustKeysFromHttps != null ? trustKeysFromHttps.hashCode() : 0);
            result = 31 * result + (userConfig != null ? userConfig.hashCode() : 0);
            return result;
        }

        // With only dir set to "/x" this prints GlobalOptions{dir=Optional[/x],
        // insecureOptions=Optional.empty, …}, one entry per field in declaration order.
        @Override
        public String toString() {
            return "GlobalOptions{" +
                   "dir=" + dir +
                   ", insecureOptions=" + insecureOptions +
                   ", localConfig=" + localConfig +
                   ", systemConfig=" + systemConfig +
                   ", trustKeysFromHttps=" + trustKeysFromHttps +
                   ", userConfig=" + userConfig +
                   '}';
        }
    }
}
