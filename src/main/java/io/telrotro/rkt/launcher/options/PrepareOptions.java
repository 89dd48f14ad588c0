/*
 * Turns the prepare command's options into command-line arguments, then adds each image's own
 * arguments. Repeatable options add one element per list entry, rendered by that entry's toOption.
 * The image list is required, and each image's group is closed by a separator.
 */
package io.telrotro.rkt.launcher.options;

import com.google.common.collect.ImmutableList;

import io.telrotro.rkt.launcher.model.schema.type.Environment;
import io.telrotro.rkt.launcher.model.schema.type.Mount;
import io.telrotro.rkt.launcher.model.schema.type.Volume;
import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

/**
 * Options for the prepare command, followed by its images.
 */
@AutoMatter
public interface PrepareOptions extends Options {

    Optional<List<Volume>> volume();

    Optional<List<Mount>> mount();

    Optional<String> podManifest();

    Optional<List<Environment>> setEnv();

    Optional<String> setEnvFile();

    List<PerImageOptions> imagesOptions();

    @Override
    default List<String> asList() {
        final ImmutableList.Builder<String> builder = ImmutableList.builder();

        // Each volume adds its own --volume element, so two volumes give two elements in list
        // order.
        volume().ifPresent(v -> v.forEach(e -> builder.add(join("--volume", e.toOption()))));
        mount().ifPresent(v -> v.forEach(e -> builder.add(join("--mount", e.toOption()))));
        podManifest().ifPresent(v -> builder.add(join("--pod-manifest", v)));
        setEnv().ifPresent(v -> v.forEach(e -> builder.add(join("--set-env", e.toOption()))));
        setEnvFile().ifPresent(v -> builder.add(join("--set-env-file", v)));
        // A "---" follows each image's arguments, the last one included. With no images nothing is
        // added.
        imagesOptions().forEach(v -> builder.addAll(v.asList()).add("---"));

        return builder.build();
    }

    static PrepareOptionsBuilder builder() {
        return new PrepareOptionsBuilder();
    }
}
