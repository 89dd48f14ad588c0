package io.telrotro.rkt.launcher.options;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;

import io.telrotro.rkt.launcher.model.Capability;
import io.telrotro.rkt.launcher.model.PullPolicy;
import io.telrotro.rkt.launcher.model.schema.type.Annotation;
import io.telrotro.rkt.launcher.model.schema.type.Environment;
import io.telrotro.rkt.launcher.model.schema.type.ExposedPort;
import io.telrotro.rkt.launcher.model.schema.type.Label;
import io.norberg.automatter.AutoMatter;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * An image of a run or prepare command, with the options that apply to it alone.
 */
@AutoMatter
public interface PerImageOptions extends Options {

    String image();

    Optional<List<String>> imageOptions();

    Optional<List<String>> imageArgs();

    Optional<List<Capability>> capsRemove();

    Optional<List<Capability>> capsRetain();

    Optional<String> cpu();

    Optional<Integer> cpuShares();

    Optional<List<Environment>> environment();

    Optional<String> exec();

    Optional<String> group();

    Optional<Boolean> inheritEnv();

    Optional<String> memory();

    Optional<String> name();

    Optional<Boolean> noOverlay();

    Optional<Integer> oomScoreAdj();

    Optional<List<ExposedPort>> port();

    Optional<Boolean> privateUsers();

    Optional<PullPolicy> pullPolicy();

    Optional<Boolean> readonlyRootfs();

    Optional<List<Seccomp>> seccomp();

    Optional<String> signature();

    Optional<String> stage1FromDir();

    Optional<String> stage1Hash();

    Optional<String> stage1Name();

    Optional<String> stage1Path();

    Optional<URL> stage1Url();

    Optional<List<Integer>> supplementaryGIDs();

    Optional<String> user();

    Optional<List<Annotation>> userAnnotation();

    Optional<List<Label>> userLabel();

    Optional<String> workingDir();

    /**
     * The layout is: the image first, then its flags, then "--" followed by image options and
     * arguments. Flags must stay before "--".
     */
    @Override
    default List<String> asList() {
        final ImmutableList.Builder<String> builder = ImmutableList.builder();
        final Joiner comma = Joiner.on(",");

        builder.add(image());
        // Capabilities go into one comma-joined flag using each value's toString. Environment,
        // port, seccomp, annotations and labels instead repeat their flag once per entry.
        capsRemove().ifPresent(v -> builder.add(join("--caps-remove", comma.join(v))));
        capsRetain().ifPresent(v -> builder.add(join("--caps-retain", comma.join(v))));
        cpu().ifPresent(v -> builder.add(join("--cpu", v)));
        cpuShares().ifPresent(v -> builder.add(join("--cpu-shares", v)));
        environment().ifPresent(v -> v.forEach(e -> builder.add(join("--environment", e.toOption()))));
        exec().ifPresent(v -> builder.add(join("--exec", v)));
        group().ifPresent(v -> builder.add(join("--group", v)));
        inheritEnv().ifPresent(v -> builder.add(join("--inherit-env", v)));
        memory().ifPresent(v -> builder.add(join("--memory", v)));
        name().ifPresent(v -> builder.add(join("--name", v)));
        noOverlay().ifPresent(v -> builder.add(join("--no-overlay", v)));
        oomScoreAdj().ifPresent(v -> builder.add(join("--oom-score-adj", v)));
        port().ifPresent(v -> v.forEach(p -> builder.add(join("--port", p.toOption()))));
        privateUsers().ifPresent(v -> builder.add(join("--private-users", v)));
        // Uses the constant's name lower-cased with ROOT locale, not its toString.
        pullPolicy().ifPresent(v -> builder.add(join("--pull-policy", v.name().toLowerCase(Locale.ROOT))));
        readonlyRootfs().ifPresent(v -> builder.add(join("--readonly-rootfs", v)));
        seccomp().ifPresent(v -> v.forEach(s -> builder.add(join("--seccomp", s.toOption()))));
        signature().ifPresent(v -> builder.add(join("--signature", v)));
        stage1FromDir().ifPresent(v -> builder.add(join("--stage1-from-dir", v)));
        stage1Hash().ifPresent(v -> builder.add(join("--stage1-hash", v)));
        stage1Name().ifPresent(v -> builder.add(join("--stage1-name", v)));
        stage1Path().ifPresent(v -> builder.add(join("--stage1-path", v)));
        stage1Url().ifPresent(v -> builder.add(join("--stage1-url", v)));
        // All IDs go in one flag; for example, [10, 20] gives "10,20".
        supplementaryGIDs().ifPresent(v -> builder.add(join("--supplementary-gids", comma.join(v))));
        user().ifPresent(v -> builder.add(join("--user", v)));
        userAnnotation().ifPresent(v -> v.forEach(a -> builder.add(join("--user-annotation", a.toOption()))));
        userLabel().ifPresent(v -> v.forEach(l -> builder.add(join("--user-label", l.toOption()))));
        workingDir().ifPresent(v -> builder.add(join("--working-dir", v)));

        // "--" is added only when either list is present, including a present but empty one. Image
        // options always come before image arguments.
        if (imageOptions().isPresent() || imageArgs().isPresent()) {
            builder.add("--");
            imageOptions().ifPresent(builder::addAll);
            imageArgs().ifPresent(builder::addAll);
        }

        return builder.build();
    }

    static PerImageOptionsBuilder builder() {
        return new PerImageOptionsBuilder();
    }

    /**
     * A {@code --seccomp} filter: {@code mode=retain[,errno=ENOTSUP],sys1,sys2}.
     */
    @AutoMatter
    interface Seccomp {

        Mode mode();

        Optional<String> errno();

        List<String> syscalls();

        default String toOption() {
            final ImmutableList.Builder<String> builder = ImmutableList.builder();

            builder.add("mode=" + mode());
            errno().ifPresent(v -> builder.add("errno=" + v));
            builder.addAll(syscalls());

            return Joiner.on(",").join(builder.build());
        }

        enum Mode {
            RETAIN,
            REMOVE;

            @Override
            public String toString() {
                // ROOT locale keeps "retain" and "remove" the same under any default locale.
                return name().toLowerCase(Locale.ROOT);
            }
        }
    }
}
