/*
 * Turns rkt's global settings into command-line arguments. Each Optional accessor that holds a
 * value adds one element to the list that asList builds, and absent ones add nothing.
 * InsecureOption supplies the lower-case, hyphenated names that --insecure-options takes.
 */
package io.telrotro.rkt.launcher.options;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;

import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * rkt's global options, given before the command.
 */
@AutoMatter
public interface GlobalOptions extends Options {

    Optional<String> dir();

    Optional<List<InsecureOption>> insecureOptions();

    Optional<String> localConfig();

    Optional<String> systemConfig();

    Optional<Boolean> trustKeysFromHttps();

    Optional<String> userConfig();

    /**
     * Elements come out in a fixed order, dir first and user config last, whatever order the
     * builder set them in.
     */
    @Override
    default List<String> asList() {
        final ImmutableList.Builder<String> builder = ImmutableList.builder();

        dir().ifPresent(v -> builder.add(join("--dir", v)));
        // The enum values are joined with commas through their toString, so [TLS, ALL_FETCH] gives
        // "tls,all-fetch". An empty list gives an empty value.
        insecureOptions().ifPresent(v -> builder.add(join("--insecure-options", Joiner.on(",").join(v))));
        localConfig().ifPresent(v -> builder.add(join("--local-config", v)));
        systemConfig().ifPresent(v -> builder.add(join("--system-config", v)));
        trustKeysFromHttps().ifPresent(v -> builder.add(join("--trust-keys-from-https", v)));
        userConfig().ifPresent(v -> builder.add(join("--user-config", v)));

        return builder.build();
    }

    static GlobalOptionsBuilder builder() {
        return new GlobalOptionsBuilder();
    }

    /**
     * The security features that {@code --insecure-options} turns off.
     */
    enum InsecureOption {
        NONE,
        IMAGE,
        TLS,
        ONDISK,
        HTTP,
        PUBKEY,
        CAPABILITIES,
        PATHS,
        SECCOMP,
        ALL_FETCH,
        ALL_RUN,
        ALL;

        @Override
        public String toString() {
            // Lower-cases with Locale.ROOT so the result does not change with the default locale.
            // Underscores become hyphens, so ALL_RUN gives "all-run".
            return name().toLowerCase(Locale.ROOT).replace('_', '-');
        }
    }
}
