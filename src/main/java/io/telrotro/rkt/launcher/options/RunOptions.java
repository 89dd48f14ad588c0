/*
 * Turns the run command's options into command-line arguments, followed by each image's arguments.
 * Optional single values add one element when present. Optional lists repeat their flag once per
 * entry, and absent options add nothing. Images come last, each closed by a "---" separator.
 */
package io.telrotro.rkt.launcher.options;

import com.google.common.collect.ImmutableList;

import io.telrotro.rkt.launcher.model.Network;
import io.telrotro.rkt.launcher.model.schema.type.Environment;
import io.telrotro.rkt.launcher.model.schema.type.Mount;
import io.telrotro.rkt.launcher.model.schema.type.Volume;
import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

/**
 * Options for the run command, followed by its images.
 */
@AutoMatter
public interface RunOptions extends Options {

    Optional<List<Volume>> volume();

    Optional<List<Mount>> mount();

    Optional<String> podManifest();

    Optional<List<Environment>> setEnv();

    Optional<String> setEnvFile();

    Optional<String> uuidFileSave();

    Optional<List<String>> dns();

    Optional<List<String>> dnsDomain();

    Optional<List<String>> dnsOpt();

    Optional<List<String>> dnsSearch();

    Optional<String> hostname();

    Optional<List<String>> hostsEntry();

    Optional<Boolean> mdsRegister();

    Optional<List<Network>> net();

    List<PerImageOptions> imagesOptions();

    @Override
    default List<String> asList() {
        final ImmutableList.Builder<String> builder = ImmutableList.builder();

        // The order of these steps fixes the order of the arguments, whatever order the options
        // were set in.
        volume().ifPresent(v -> v.forEach(e -> builder.add(join("--volume", e.toOption()))));
        mount().ifPresent(v -> v.forEach(e -> builder.add(join("--mount", e.toOption()))));
        podManifest().ifPresent(v -> builder.add(join("--pod-manifest", v)));
        setEnv().ifPresent(v -> v.forEach(e -> builder.add(join("--set-env", e.toOption()))));
        setEnvFile().ifPresent(v -> builder.add(join("--set-env-file", v)));
        uuidFileSave().ifPresent(v -> builder.add(join("--uuid-file-save", v)));
        dns().ifPresent(v -> v.forEach(e -> builder.add(join("--dns", e))));
        dnsDomain().ifPresent(v -> v.forEach(e -> builder.add(join("--dns-domain", e))));
        dnsOpt().ifPresent(v -> v.forEach(e -> builder.add(join("--dns-opt", e))));
        dnsSearch().ifPresent(v -> v.forEach(e -> builder.add(join("--dns-search", e))));
        hostname().ifPresent(v -> builder.add(join("--hostname", v)));
        hostsEntry().ifPresent(v -> v.forEach(e -> builder.add(join("--hosts-entry", e))));
        mdsRegister().ifPresent(v -> builder.add(join("--mds-register", v)));
        net().ifPresent(v -> v.forEach(e -> builder.add(join("--net", e.toOption()))));
        // Required list; each image's arguments are followed by "---", including the last image.
        imagesOptions().forEach(v -> builder.addAll(v.asList()).add("---"));

        return builder.build();
    }

    static RunOptionsBuilder builder() {
        return new RunOptionsBuilder();
    }
}
