/*
 * Turns the trust command's optional HTTP flag, prefix and root flag into command-line arguments,
 * in that fixed order.
 */
package io.telrotro.rkt.launcher.options;

import com.google.common.collect.ImmutableList;

import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

/**
 * Options for the trust command.
 */
@AutoMatter
public interface TrustOptions extends Options {

    Optional<Boolean> insecureAllowHttp();

    Optional<String> prefix();

    Optional<Boolean> root();

    @Override
    default List<String> asList() {
        final ImmutableList.Builder<String> builder = ImmutableList.builder();

        // Each option adds one element only when present, so unset options stay off the command
        // line.
        insecureAllowHttp().ifPresent(v -> builder.add(join("--insecure-allow-http", v)));
        prefix().ifPresent(v -> builder.add(join("--prefix", v)));
        root().ifPresent(v -> builder.add(join("--root", v)));

        return builder.build();
    }

    static TrustOptionsBuilder builder() {
        return new TrustOptionsBuilder();
    }
}
