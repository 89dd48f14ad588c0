/*
 * Holds the launch settings for one image in a mutable builder and turns them into an immutable
 * PerImageOptions value. A caller creates a builder (empty, or copied by from() from a value or
 * another builder), chains setters that each return the same builder, then calls build(). build()
 * hands every field, in a fixed order, to the private Value constructor, which rejects any null.
 * Every setting except image is an Optional that starts empty, so image is the only setting that
 * must be supplied before build() succeeds. A built Value can be turned back into a builder
 * through builder() or from().
 */
package io.telrotro.rkt.launcher.options;

import io.telrotro.rkt.launcher.model.Capability;
import io.telrotro.rkt.launcher.model.PullPolicy;
import io.telrotro.rkt.launcher.model.schema.type.Annotation;
import io.telrotro.rkt.launcher.model.schema.type.Environment;
import io.telrotro.rkt.launcher.model.schema.type.ExposedPort;
import io.telrotro.rkt.launcher.model.schema.type.Label;
import io.norberg.automatter.AutoMatter.Field;

import java.net.URL;
import java.util.List;
import java.util.Optional;

/**
 * Mutable, chainable builder whose fields are the whole shared state between the setters and
 * build(); the annotation silences unused-member warnings for every member of the class.
 */
@SuppressWarnings("unused")
public final class PerImageOptionsBuilder {

    /**
     * Only setting held as a bare reference with no default; it stays null until image(String) or
     * a from() copy sets it, and build() throws NullPointerException("image") while it is null.
     */
    private String image;
    /**
     * Each Optional field means "unset" when empty; the public setters never store a null
     * Optional, so build() only meets a null here if a copied PerImageOptions returned one from
     * its accessor.
     */
    private Optional<List<String>> imageOptions;
    private Optional<List<String>> imageArgs;
    /**
     * Capability lists are stored as handed in; the builder neither sorts, deduplicates nor copies
     * them, so a list given to both capsRemove and capsRetain is kept in both.
     */
    private Optional<List<Capability>> capsRemove;
    private Optional<List<Capability>> capsRetain;
    private Optional<String> cpu;
    private Optional<Integer> cpuShares;
    private Optional<List<Environment>> environment;
    private Optional<String> exec;
    private Optional<String> group;
    private Optional<Boolean> inheritEnv;
    private Optional<String> memory;
    private Optional<String> name;
    private Optional<Boolean> noOverlay;
    private Optional<Integer> oomScoreAdj;
    private Optional<List<ExposedPort>> port;
    private Optional<Boolean> privateUsers;
    private Optional<PullPolicy> pullPolicy;
    private Optional<Boolean> readonlyRootfs;
    /**
     * Element type is the Seccomp type nested in PerImageOptions; the builder treats the list as
     * an opaque value like the other list settings.
     */
    private Optional<List<PerImageOptions.Seccomp>> seccomp;
    private Optional<String> signature;
    private Optional<String> stage1FromDir;
    private Optional<String> stage1Hash;
    private Optional<String> stage1Name;
    private Optional<String> stage1Path;
    /**
     * Held as java.net.URL, so equality and hashing of a built value go through URL.equals and
     * URL.hashCode for this field.
     */
    private Optional<URL> stage1Url;
    private Optional<List<Integer>> supplementaryGIDs;
    private Optional<String> user;
    private Optional<List<Annotation>> userAnnotation;
    private Optional<List<Label>> userLabel;
    private Optional<String> workingDir;

    /**
     * Creates a new {@link PerImageOptionsBuilder}.
     */
    public PerImageOptionsBuilder() {
        // Starts every Optional setting as empty so getters and build() never see null for them;
        // image is deliberately left out and so begins as null.
        this.imageOptions = Optional.empty();
        this.imageArgs = Optional.empty();
        this.capsRemove = Optional.empty();
        this.capsRetain = Optional.empty();
        this.cpu = Optional.empty();
        this.cpuShares = Optional.empty();
        this.environment = Optional.empty();
        this.exec = Optional.empty();
        this.group = Optional.empty();
        this.inheritEnv = Optional.empty();
        this.memory = Optional.empty();
        this.name = Optional.empty();
        this.noOverlay = Optional.empty();
        this.oomScoreAdj = Optional.empty();
        this.port = Optional.empty();
        this.privateUsers = Optional.empty();
        this.pullPolicy = Optional.empty();
        this.readonlyRootfs = Optional.empty();
        this.seccomp = Optional.empty();
        this.signature = Optional.empty();
        this.stage1FromDir = Optional.empty();
        this.stage1Hash = Optional.empty();
        this.stage1Name = Optional.empty();
        this.stage1Path = Optional.empty();
        this.stage1Url = Optional.empty();
        this.supplementaryGIDs = Optional.empty();
        this.user = Optional.empty();
        this.userAnnotation = Optional.empty();
        this.userLabel = Optional.empty();
        this.workingDir = Optional.empty();
    }

    /**
     * Copies a value through its accessors, so it accepts any PerImageOptions implementation, not
     * just Value; the Optional objects, and the lists inside them, are shared by reference with
     * the source rather than duplicated.
     */
    private PerImageOptionsBuilder(final PerImageOptions v) {
        // A source whose image() is null yields a builder that will fail in build() until image is
        // set again.
        this.image = v.image();
        this.imageOptions = v.imageOptions();
        this.imageArgs = v.imageArgs();
        this.capsRemove = v.capsRemove();
        this.capsRetain = v.capsRetain();
        this.cpu = v.cpu();
        this.cpuShares = v.cpuShares();
        this.environment = v.environment();
        this.exec = v.exec();
        this.group = v.group();
        this.inheritEnv = v.inheritEnv();
        this.memory = v.memory();
        this.name = v.name();
        this.noOverlay = v.noOverlay();
        this.oomScoreAdj = v.oomScoreAdj();
        this.port = v.port();
        this.privateUsers = v.privateUsers();
        this.pullPolicy = v.pullPolicy();
        this.readonlyRootfs = v.readonlyRootfs();
        this.seccomp = v.seccomp();
        this.signature = v.signature();
        this.stage1FromDir = v.stage1FromDir();
        this.stage1Hash = v.stage1Hash();
        this.stage1Name = v.stage1Name();
        this.stage1Path = v.stage1Path();
        this.stage1Url = v.stage1Url();
        this.supplementaryGIDs = v.supplementaryGIDs();
        this.user = v.user();
        this.userAnnotation = v.userAnnotation();
        this.userLabel = v.userLabel();
        this.workingDir = v.workingDir();
    }

    /**
     * Copies another builder's field slots one by one; after this the two builders can be changed
     * independently, though both still point at the same Optional and list objects until one of
     * them is given a new value.
     */
    private PerImageOptionsBuilder(final PerImageOptionsBuilder v) {
        this.image = v.image;
        this.imageOptions = v.imageOptions;
        this.imageArgs = v.imageArgs;
        this.capsRemove = v.capsRemove;
        this.capsRetain = v.capsRetain;
        this.cpu = v.cpu;
        this.cpuShares = v.cpuShares;
        this.environment = v.environment;
        this.exec = v.exec;
        this.group = v.group;
        this.inheritEnv = v.inheritEnv;
        this.memory = v.memory;
        this.name = v.name;
        this.noOverlay = v.noOverlay;
        this.oomScoreAdj = v.oomScoreAdj;
        this.port = v.port;
        this.privateUsers = v.privateUsers;
        this.pullPolicy = v.pullPolicy;
        this.readonlyRootfs = v.readonlyRootfs;
        this.seccomp = v.seccomp;
        this.signature = v.signature;
        this.stage1FromDir = v.stage1FromDir;
        this.stage1Hash = v.stage1Hash;
        this.stage1Name = v.stage1Name;
        this.stage1Path = v.stage1Path;
        this.stage1Url = v.stage1Url;
        this.supplementaryGIDs = v.supplementaryGIDs;
        this.user = v.user;
        this.userAnnotation = v.userAnnotation;
        this.userLabel = v.userLabel;
        this.workingDir = v.workingDir;
    }

    /**
     * Returns null on a builder made with the public constructor until image(String) has been
     * called.
     */
    public String image() {
        return image;
    }

    /**
     * Unlike the other settings, image has no Optional overload and cannot be cleared; passing
     * null is refused immediately instead of being turned into an empty value.
     */
    public PerImageOptionsBuilder image(final String image) {
        // The check runs before the assignment, so a rejected call leaves the previously set image
        // in place.
        if (image == null) {
            throw new NullPointerException("image");
        }

        this.image = image;
        // Returning the same builder lets calls chain, e.g. new
        // PerImageOptionsBuilder().image("x").cpu("2").build().
        return this;
    }

    /**
     * Returns the stored Optional instance itself; an empty result means the setting was never set
     * or was cleared.
     */
    public Optional<List<String>> imageOptions() {
        return imageOptions;
    }

    /**
     * Convenience overload: a null list becomes Optional.empty(), which clears any earlier value
     * rather than failing; a non-null list is wrapped and stored by reference.
     */
    public PerImageOptionsBuilder imageOptions(final List<String> imageOptions) {
        return imageOptions(Optional.ofNullable(imageOptions));
    }

    /**
     * Accepts an Optional of any List<String> subtype so a caller can pass, for example, an
     * Optional<ArrayList<String>> without re-wrapping it.
     */
    public PerImageOptionsBuilder imageOptions(final Optional<? extends List<String>> imageOptions) {
        // A null Optional is rejected, unlike a null list in the other overload; because the throw
        // comes before the assignment, the old value survives a rejected call.
        if (imageOptions == null) {
            throw new NullPointerException("imageOptions");
        }

        // Unchecked cast from Optional<? extends List<String>> to Optional<List<String>>; Optional
        // has no method that stores a value, so reading through the wider type returns the same
        // elements the caller supplied.
        this.imageOptions = (Optional<List<String>>) imageOptions;
        return this;
    }

    public Optional<List<String>> imageArgs() {
        return imageArgs;
    }

    /**
     * Same null-to-empty rule as imageOptions; an empty list is stored as present, which build()
     * and equals() treat as different from an unset value.
     */
    public PerImageOptionsBuilder imageArgs(final List<String> imageArgs) {
        return imageArgs(Optional.ofNullable(imageArgs));
    }

    public PerImageOptionsBuilder imageArgs(final Optional<? extends List<String>> imageArgs) {
        if (imageArgs == null) {
            throw new NullPointerException("imageArgs");
        }

        this.imageArgs = (Optional<List<String>>) imageArgs;
        return this;
    }

    public Optional<List<Capability>> capsRemove() {
        return capsRemove;
    }

    /**
     * Null clears the removal list; a present empty list is kept as a distinct, set value.
     */
    public PerImageOptionsBuilder capsRemove(final List<Capability> capsRemove) {
        return capsRemove(Optional.ofNullable(capsRemove));
    }

    public PerImageOptionsBuilder capsRemove(final Optional<? extends List<Capability>> capsRemove) {
        if (capsRemove == null) {
            throw new NullPointerException("capsRemove");
        }

        this.capsRemove = (Optional<List<Capability>>) capsRemove;
        return this;
    }

    public Optional<List<Capability>> capsRetain() {
        return capsRetain;
    }

    /**
     * Null clears the retain list; nothing here checks it against capsRemove, so both may be set
     * at once.
     */
    public PerImageOptionsBuilder capsRetain(final List<Capability> capsRetain) {
        return capsRetain(Optional.ofNullable(capsRetain));
    }

    public PerImageOptionsBuilder capsRetain(final Optional<? extends List<Capability>> capsRetain) {
        if (capsRetain == null) {
            throw new NullPointerException("capsRetain");
        }

        this.capsRetain = (Optional<List<Capability>>) capsRetain;
        return this;
    }

    public Optional<String> cpu() {
        return cpu;
    }

    /**
     * The String and Optional overloads share a name, so a bare null literal matches both and does
     * not compile; pass a typed null or Optional.empty() to clear the value.
     */
    public PerImageOptionsBuilder cpu(final String cpu) {
        return cpu(Optional.ofNullable(cpu));
    }

    /**
     * Stores the string as given; no parsing or format check happens here or in build().
     */
    public PerImageOptionsBuilder cpu(final Optional<? extends String> cpu) {
        if (cpu == null) {
            throw new NullPointerException("cpu");
        }

        this.cpu = (Optional<String>) cpu;
        return this;
    }

    public Optional<Integer> cpuShares() {
        return cpuShares;
    }

    /**
     * A null Integer clears the setting, while 0 is stored as Optional[0], a set value that is not
     * equal to an unset one.
     */
    public PerImageOptionsBuilder cpuShares(final Integer cpuShares) {
        return cpuShares(Optional.ofNullable(cpuShares));
    }

    /**
     * Any int value is accepted; there is no range check on the share count.
     */
    public PerImageOptionsBuilder cpuShares(final Optional<? extends Integer> cpuShares) {
        if (cpuShares == null) {
            throw new NullPointerException("cpuShares");
        }

        this.cpuShares = (Optional<Integer>) cpuShares;
        return this;
    }

    public Optional<List<Environment>> environment() {
        return environment;
    }

    /**
     * Environment entries are kept in the given list order and by reference; the builder does not
     * merge duplicates.
     */
    public PerImageOptionsBuilder environment(final List<Environment> environment) {
        return environment(Optional.ofNullable(environment));
    }

    public PerImageOptionsBuilder environment(final Optional<? extends List<Environment>> environment) {
        if (environment == null) {
            throw new NullPointerException("environment");
        }

        this.environment = (Optional<List<Environment>>) environment;
        return this;
    }

    public Optional<String> exec() {
        return exec;
    }

    /**
     * Null clears the setting; an empty string is stored as a present value.
     */
    public PerImageOptionsBuilder exec(final String exec) {
        return exec(Optional.ofNullable(exec));
    }

    public PerImageOptionsBuilder exec(final Optional<? extends String> exec) {
        if (exec == null) {
            throw new NullPointerException("exec");
        }

        this.exec = (Optional<String>) exec;
        return this;
    }

    public Optional<String> group() {
        return group;
    }

    /**
     * Null clears the group; the string is not validated.
     */
    public PerImageOptionsBuilder group(final String group) {
        return group(Optional.ofNullable(group));
    }

    public PerImageOptionsBuilder group(final Optional<? extends String> group) {
        if (group == null) {
            throw new NullPointerException("group");
        }

        this.group = (Optional<String>) group;
        return this;
    }

    public Optional<Boolean> inheritEnv() {
        return inheritEnv;
    }

    /**
     * Three states exist: unset (null or never called), Optional[true] and Optional[false]; false
     * is a set value and is not the same as unset in equals().
     */
    public PerImageOptionsBuilder inheritEnv(final Boolean inheritEnv) {
        return inheritEnv(Optional.ofNullable(inheritEnv));
    }

    public PerImageOptionsBuilder inheritEnv(final Optional<? extends Boolean> inheritEnv) {
        if (inheritEnv == null) {
            throw new NullPointerException("inheritEnv");
        }

        this.inheritEnv = (Optional<Boolean>) inheritEnv;
        return this;
    }

    public Optional<String> memory() {
        return memory;
    }

    /**
     * Stored as an uninterpreted string; no unit or size parsing happens in this class.
     */
    public PerImageOptionsBuilder memory(final String memory) {
        return memory(Optional.ofNullable(memory));
    }

    public PerImageOptionsBuilder memory(final Optional<? extends String> memory) {
        if (memory == null) {
            throw new NullPointerException("memory");
        }

        this.memory = (Optional<String>) memory;
        return this;
    }

    public Optional<String> name() {
        return name;
    }

    /**
     * Null clears the name; any string, including an empty one, is stored as present.
     */
    public PerImageOptionsBuilder name(final String name) {
        return name(Optional.ofNullable(name));
    }

    public PerImageOptionsBuilder name(final Optional<? extends String> name) {
        if (name == null) {
            throw new NullPointerException("name");
        }

        this.name = (Optional<String>) name;
        return this;
    }

    public Optional<Boolean> noOverlay() {
        return noOverlay;
    }

    /**
     * As with inheritEnv, false is kept as a present value distinct from unset.
     */
    public PerImageOptionsBuilder noOverlay(final Boolean noOverlay) {
        return noOverlay(Optional.ofNullable(noOverlay));
    }

    public PerImageOptionsBuilder noOverlay(final Optional<? extends Boolean> noOverlay) {
        if (noOverlay == null) {
            throw new NullPointerException("noOverlay");
        }

        this.noOverlay = (Optional<Boolean>) noOverlay;
        return this;
    }

    public Optional<Integer> oomScoreAdj() {
        return oomScoreAdj;
    }

    /**
     * Any Integer is accepted, including negatives and 0; a null Integer clears the setting.
     */
    public PerImageOptionsBuilder oomScoreAdj(final Integer oomScoreAdj) {
        return oomScoreAdj(Optional.ofNullable(oomScoreAdj));
    }

    public PerImageOptionsBuilder oomScoreAdj(final Optional<? extends Integer> oomScoreAdj) {
        if (oomScoreAdj == null) {
            throw new NullPointerException("oomScoreAdj");
        }

        this.oomScoreAdj = (Optional<Integer>) oomScoreAdj;
        return this;
    }

    public Optional<List<ExposedPort>> port() {
        return port;
    }

    /**
     * A null list clears the ports; an empty list is stored as a present, empty list.
     */
    public PerImageOptionsBuilder port(final List<ExposedPort> port) {
        return port(Optional.ofNullable(port));
    }

    public PerImageOptionsBuilder port(final Optional<? extends List<ExposedPort>> port) {
        if (port == null) {
            throw new NullPointerException("port");
        }

        this.port = (Optional<List<ExposedPort>>) port;
        return this;
    }

    public Optional<Boolean> privateUsers() {
        return privateUsers;
    }

    /**
     * Null clears the setting; true and false are both stored as present values.
     */
    public PerImageOptionsBuilder privateUsers(final Boolean privateUsers) {
        return privateUsers(Optional.ofNullable(privateUsers));
    }

    public PerImageOptionsBuilder privateUsers(final Optional<? extends Boolean> privateUsers) {
        if (privateUsers == null) {
            throw new NullPointerException("privateUsers");
        }

        this.privateUsers = (Optional<Boolean>) privateUsers;
        return this;
    }

    public Optional<PullPolicy> pullPolicy() {
        return pullPolicy;
    }

    /**
     * Null clears the pull policy so the built value reports it as absent.
     */
    public PerImageOptionsBuilder pullPolicy(final PullPolicy pullPolicy) {
        return pullPolicy(Optional.ofNullable(pullPolicy));
    }

    public PerImageOptionsBuilder pullPolicy(final Optional<? extends PullPolicy> pullPolicy) {
        if (pullPolicy == null) {
            throw new NullPointerException("pullPolicy");
        }

        this.pullPolicy = (Optional<PullPolicy>) pullPolicy;
        return this;
    }

    public Optional<Boolean> readonlyRootfs() {
        return readonlyRootfs;
    }

    /**
     * Null clears; false is stored as a present value, not as unset.
     */
    public PerImageOptionsBuilder readonlyRootfs(final Boolean readonlyRootfs) {
        return readonlyRootfs(Optional.ofNullable(readonlyRootfs));
    }

    public PerImageOptionsBuilder readonlyRootfs(final Optional<? extends Boolean> readonlyRootfs) {
        if (readonlyRootfs == null) {
            throw new NullPointerException("readonlyRootfs");
        }

        this.readonlyRootfs = (Optional<Boolean>) readonlyRootfs;
        return this;
    }

    public Optional<List<PerImageOptions.Seccomp>> seccomp() {
        return seccomp;
    }

    /**
     * Null clears the seccomp list; elements are not inspected.
     */
    public PerImageOptionsBuilder seccomp(final List<PerImageOptions.Seccomp> seccomp) {
        return seccomp(Optional.ofNullable(seccomp));
    }

    public PerImageOptionsBuilder seccomp(final Optional<? extends List<PerImageOptions.Seccomp>> seccomp) {
        if (seccomp == null) {
            throw new NullPointerException("seccomp");
        }

        this.seccomp = (Optional<List<PerImageOptions.Seccomp>>) seccomp;
        return this;
    }

    public Optional<String> signature() {
        return signature;
    }

    /**
     * Stored as an uninterpreted string; null clears it.
     */
    public PerImageOptionsBuilder signature(final String signature) {
        return signature(Optional.ofNullable(signature));
    }

    public PerImageOptionsBuilder signature(final Optional<? extends String> signature) {
        if (signature == null) {
            throw new NullPointerException("signature");
        }

        this.signature = (Optional<String>) signature;
        return this;
    }

    public Optional<String> stage1FromDir() {
        return stage1FromDir;
    }

    /**
     * The stage1 settings (from-dir, hash, name, path, url) are independent fields; nothing here
     * makes them exclusive, so several may be set together.
     */
    public PerImageOptionsBuilder stage1FromDir(final String stage1FromDir) {
        return stage1FromDir(Optional.ofNullable(stage1FromDir));
    }

    public PerImageOptionsBuilder stage1FromDir(final Optional<? extends String> stage1FromDir) {
        if (stage1FromDir == null) {
            throw new NullPointerException("stage1FromDir");
        }

        this.stage1FromDir = (Optional<String>) stage1FromDir;
        return this;
    }

    public Optional<String> stage1Hash() {
        return stage1Hash;
    }

    /**
     * Stored as given; no format check on the hash string is made.
     */
    public PerImageOptionsBuilder stage1Hash(final String stage1Hash) {
        return stage1Hash(Optional.ofNullable(stage1Hash));
    }

    public PerImageOptionsBuilder stage1Hash(final Optional<? extends String> stage1Hash) {
        if (stage1Hash == null) {
            throw new NullPointerException("stage1Hash");
        }

        this.stage1Hash = (Optional<String>) stage1Hash;
        return this;
    }

    public Optional<String> stage1Name() {
        return stage1Name;
    }

    public PerImageOptionsBuilder stage1Name(final String stage1Name) {
        return stage1Name(Optional.ofNullable(stage1Name));
    }

    public PerImageOptionsBuilder stage1Name(final Optional<? extends String> stage1Name) {
        if (stage1Name == null) {
            throw new NullPointerException("stage1Name");
        }

        this.stage1Name = (Optional<String>) stage1Name;
        return this;
    }

    public Optional<String> stage1Path() {
        return stage1Path;
    }

    /**
     * Stored as a plain string; the path is not resolved or checked for existence here.
     */
    public PerImageOptionsBuilder stage1Path(final String stage1Path) {
        return stage1Path(Optional.ofNullable(stage1Path));
    }

    public PerImageOptionsBuilder stage1Path(final Optional<? extends String> stage1Path) {
        if (stage1Path == null) {
            throw new NullPointerException("stage1Path");
        }

        this.stage1Path = (Optional<String>) stage1Path;
        return this;
    }

    public Optional<URL> stage1Url() {
        return stage1Url;
    }

    /**
     * Null clears the URL; a non-null URL is wrapped and stored by reference.
     */
    public PerImageOptionsBuilder stage1Url(final URL stage1Url) {
        return stage1Url(Optional.ofNullable(stage1Url));
    }

    public PerImageOptionsBuilder stage1Url(final Optional<? extends URL> stage1Url) {
        if (stage1Url == null) {
            throw new NullPointerException("stage1Url");
        }

        this.stage1Url = (Optional<URL>) stage1Url;
        return this;
    }

    public Optional<List<Integer>> supplementaryGIDs() {
        return supplementaryGIDs;
    }

    /**
     * Group ids are kept as given, with no range or duplicate check; a null list clears the
     * setting.
     */
    public PerImageOptionsBuilder supplementaryGIDs(final List<Integer> supplementaryGIDs) {
        return supplementaryGIDs(Optional.ofNullable(supplementaryGIDs));
    }

    public PerImageOptionsBuilder supplementaryGIDs(final Optional<? extends List<Integer>> supplementaryGIDs) {
        if (supplementaryGIDs == null) {
            throw new NullPointerException("supplementaryGIDs");
        }

        this.supplementaryGIDs = (Optional<List<Integer>>) supplementaryGIDs;
        return this;
    }

    public Optional<String> user() {
        return user;
    }

    /**
     * Null clears the user; the string is stored without interpretation.
     */
    public PerImageOptionsBuilder user(final String user) {
        return user(Optional.ofNullable(user));
    }

    public PerImageOptionsBuilder user(final Optional<? extends String> user) {
        if (user == null) {
            throw new NullPointerException("user");
        }

        this.user = (Optional<String>) user;
        return this;
    }

    public Optional<List<Annotation>> userAnnotation() {
        return userAnnotation;
    }

    /**
     * Annotation entries are kept by reference in caller order; null clears the list.
     */
    public PerImageOptionsBuilder userAnnotation(final List<Annotation> userAnnotation) {
        return userAnnotation(Optional.ofNullable(userAnnotation));
    }

    public PerImageOptionsBuilder userAnnotation(final Optional<? extends List<Annotation>> userAnnotation) {
        if (userAnnotation == null) {
            throw new NullPointerException("userAnnotation");
        }

        this.userAnnotation = (Optional<List<Annotation>>) userAnnotation;
        return this;
    }

    public Optional<List<Label>> userLabel() {
        return userLabel;
    }

    /**
     * Label entries are kept by reference in caller order; null clears the list.
     */
    public PerImageOptionsBuilder userLabel(final List<Label> userLabel) {
        return userLabel(Optional.ofNullable(userLabel));
    }

    public PerImageOptionsBuilder userLabel(final Optional<? extends List<Label>> userLabel) {
        if (userLabel == null) {
            throw new NullPointerException("userLabel");
        }

        this.userLabel = (Optional<List<Label>>) userLabel;
        return this;
    }

    public Optional<String> workingDir() {
        return workingDir;
    }

    /**
     * Null clears the working directory; the path string is not resolved.
     */
    public PerImageOptionsBuilder workingDir(final String workingDir) {
        return workingDir(Optional.ofNullable(workingDir));
    }

    public PerImageOptionsBuilder workingDir(final Optional<? extends String> workingDir) {
        if (workingDir == null) {
            throw new NullPointerException("workingDir");
        }

        this.workingDir = (Optional<String>) workingDir;
        return this;
    }

    /**
     * Produces a Value holding the builder's current Optional references; the builder stays
     * usable, and later setter calls replace its own fields without touching the built value,
     * though in-place edits to a shared list are visible through both.
     */
    public PerImageOptions build() {
        // Arguments must follow the Value constructor's parameter order; runs of same-typed
        // neighbours such as exec and group, or the four Optional<String> stage1 settings, would
        // still compile if swapped, silently moving values between settings. With image never set,
        // this call throws NullPointerException("image").
        return new Value(image, imageOptions, imageArgs, capsRemove, capsRetain, cpu, cpuShares, environment, exec,
            group, inheritEnv, memory, name, noOverlay, oomScoreAdj, port, privateUsers, pullPolicy, readonlyRootfs,
            seccomp, signature, stage1FromDir, stage1Hash, stage1Name, stage1Path, stage1Url, supplementaryGIDs, user,
            userAnnotation, userLabel, workingDir);
    }

    /**
     * Starts a builder pre-filled from an existing value, reading it through its accessors, so it
     * works on any PerImageOptions.
     */
    public static PerImageOptionsBuilder from(final PerImageOptions v) {
        return new PerImageOptionsBuilder(v);
    }

    /**
     * Duplicates a builder so one can be changed without altering the other's fields; the two
     * still share the current Optional and list objects.
     */
    public static PerImageOptionsBuilder from(final PerImageOptionsBuilder v) {
        return new PerImageOptionsBuilder(v);
    }

    /**
     * Immutable PerImageOptions implementation created only by build(); its fields are final and
     * are checked non-null once, in the constructor.
     */
    @SuppressWarnings("RedundantIfStatement")
    private static final class Value implements PerImageOptions {

        /**
         * Final fields fix each setting at construction; the Optional objects themselves are
         * shared with the builder that created this value.
         */
        private final String image;
        private final Optional<List<String>> imageOptions;
        private final Optional<List<String>> imageArgs;
        private final Optional<List<Capability>> capsRemove;
        private final Optional<List<Capability>> capsRetain;
        private final Optional<String> cpu;
        private final Optional<Integer> cpuShares;
        private final Optional<List<Environment>> environment;
        private final Optional<String> exec;
        private final Optional<String> group;
        private final Optional<Boolean> inheritEnv;
        private final Optional<String> memory;
        private final Optional<String> name;
        private final Optional<Boolean> noOverlay;
        private final Optional<Integer> oomScoreAdj;
        private final Optional<List<ExposedPort>> port;
        private final Optional<Boolean> privateUsers;
        private final Optional<PullPolicy> pullPolicy;
        private final Optional<Boolean> readonlyRootfs;
        private final Optional<List<PerImageOptions.Seccomp>> seccomp;
        private final Optional<String> signature;
        private final Optional<String> stage1FromDir;
        private final Optional<String> stage1Hash;
        private final Optional<String> stage1Name;
        private final Optional<String> stage1Path;
        private final Optional<URL> stage1Url;
        private final Optional<List<Integer>> supplementaryGIDs;
        private final Optional<String> user;
        private final Optional<List<Annotation>> userAnnotation;
        private final Optional<List<Label>> userLabel;
        private final Optional<String> workingDir;

        private Value(@Field("image") final String image, @Field("imageOptions") final Optional<List<String>> imageOptions, @Field("imageArgs") final Optional<List<String>> imageArgs, @Field("capsRemove") final Optional<List<Capability>> capsRemove, @Field("capsRetain") final Optional<List<Capability>> capsRetain, @Field("cpu") final Optional<String> cpu, @Field("cpuShares") final Optional<Integer> cpuShares, @Field("environment") final Optional<List<Environment>> environment, @Field("exec") final Optional<String> exec, @Field("group") final Optional<String> group, @Field("inheritEnv") final Optional<Boolean> inheritEnv, @Field("memory") final Optional<String> memory, @Field("name") final Optional<String> name, @Field("noOverlay") final Optional<Boolean> noOverlay, @Field("oomScoreAdj") final Optional<Integer> oomScoreAdj, @Field("port") final Optional<List<ExposedPort>> port, @Field("privateUsers") final Optional<Boolean> privateUsers, @Field("pullPolicy") final Optional<PullPolicy> pullPolicy, @Field("readonlyRootfs") final Optional<Boolean> readonlyRootfs, @Field("seccomp") final Optional<List<PerImageOptions.Seccomp>> seccomp, @Field("signature") final Optional<String> signature, @Field("stage1FromDir") final Optional<String> stage1FromDir, @Field("stage1Hash") final Optional<String> stage1Hash, @Field("stage1Name") final Optional<String> stage1Name, @Field("stage1Path") final Optional<String> stage1Path, @Field("stage1Url") final Optional<URL> stage1Url, @Field("supplementaryGIDs") final Optional<List<Integer>> supplementaryGIDs, @Field("user") final Optional<String> user, @Field("userAnnotation") final Optional<List<Annotation>> userAnnotation, @Field("userLabel") final Optional<List<Label>> userLabel, @Field("workingDir") final Optional<String> workingDir) {
            // Checks run in declaration order, so when several settings are null the exception
            // names the first one, starting with image.
            if (image == null) {
                throw new NullPointerException("image");
            }
            if (imageOptions == null) {
                throw new NullPointerException("imageOptions");
            }
            if (imageArgs == null) {
                throw new NullPointerException("imageArgs");
            }
            if (capsRemove == null) {
                throw new NullPointerException("capsRemove");
            }
            if (capsRetain == null) {
                throw new NullPointerException("capsRetain");
            }
            if (cpu == null) {
                throw new NullPointerException("cpu");
            }
            if (cpuShares == null) {
                throw new NullPointerException("cpuShares");
            }
            if (environment == null) {
                throw new NullPointerException("environment");
            }
            if (exec == null) {
                throw new NullPointerException("exec");
            }
            if (group == null) {
                throw new NullPointerException("group");
            }
            if (inheritEnv == null) {
                throw new NullPointerException("inheritEnv");
            }
            if (memory == null) {
                throw new NullPointerException("memory");
            }
            if (name == null) {
                throw new NullPointerException("name");
            }
            if (noOverlay == null) {
                throw new NullPointerException("noOverlay");
            }
            if (oomScoreAdj == null) {
                throw new NullPointerException("oomScoreAdj");
            }
            if (port == null) {
                throw new NullPointerException("port");
            }
            if (privateUsers == null) {
                throw new NullPointerException("privateUsers");
            }
            if (pullPolicy == null) {
                throw new NullPointerException("pullPolicy");
            }
            if (readonlyRootfs == null) {
                throw new NullPointerException("readonlyRootfs");
            }
            if (seccomp == null) {
                throw new NullPointerException("seccomp");
            }
            if (signature == null) {
                throw new NullPointerException("signature");
            }
            if (stage1FromDir == null) {
                throw new NullPointerException("stage1FromDir");
            }
            if (stage1Hash == null) {
                throw new NullPointerException("stage1Hash");
            }
            if (stage1Name == null) {
                throw new NullPointerException("stage1Name");
            }
            if (stage1Path == null) {
                throw new NullPointerException("stage1Path");
            }
            if (stage1Url == null) {
                throw new NullPointerException("stage1Url");
            }
            if (supplementaryGIDs == null) {
                throw new NullPointerException("supplementaryGIDs");
            }
            if (user == null) {
                throw new NullPointerException("user");
            }
            if (userAnnotation == null) {
                throw new NullPointerException("userAnnotation");
            }
            if (userLabel == null) {
                throw new NullPointerException("userLabel");
            }
            if (workingDir == null) {
                throw new NullPointerException("workingDir");
            }

            // All null checks precede any assignment, so a constructor call either returns a fully
            // set value or throws without creating one.
            this.image = image;
            this.imageOptions = imageOptions;
            this.imageArgs = imageArgs;
            this.capsRemove = capsRemove;
            this.capsRetain = capsRetain;
            this.cpu = cpu;
            this.cpuShares = cpuShares;
            this.environment = environment;
            this.exec = exec;
            this.group = group;
            this.inheritEnv = inheritEnv;
            this.memory = memory;
            this.name = name;
            this.noOverlay = noOverlay;
            this.oomScoreAdj = oomScoreAdj;
            this.port = port;
            this.privateUsers = privateUsers;
            this.pullPolicy = pullPolicy;
            this.readonlyRootfs = readonlyRootfs;
            this.seccomp = seccomp;
            this.signature = signature;
            this.stage1FromDir = stage1FromDir;
            this.stage1Hash = stage1Hash;
            this.stage1Name = stage1Name;
            this.stage1Path = stage1Path;
            this.stage1Url = stage1Url;
            this.supplementaryGIDs = supplementaryGIDs;
            this.user = user;
            this.userAnnotation = userAnnotation;
            this.userLabel = userLabel;
            this.workingDir = workingDir;
        }

        /**
         * Each accessor returns the stored reference unchanged; for the Optional settings an empty
         * result means unset.
         */
        @Field
        @Override
        public String image() {
            return image;
        }

        /**
         * Returns the same Optional instance the builder held at build time, not a copy.
         */
        @Field
        @Override
        public Optional<List<String>> imageOptions() {
            return imageOptions;
        }

        @Field
        @Override
        public Optional<List<String>> imageArgs() {
            return imageArgs;
        }

        @Field
        @Override
        public Optional<List<Capability>> capsRemove() {
            return capsRemove;
        }

        @Field
        @Override
        public Optional<List<Capability>> capsRetain() {
            return capsRetain;
        }

        @Field
        @Override
        public Optional<String> cpu() {
            return cpu;
        }

        @Field
        @Override
        public Optional<Integer> cpuShares() {
            return cpuShares;
        }

        @Field
        @Override
        public Optional<List<Environment>> environment() {
            return environment;
        }

        @Field
        @Override
        public Optional<String> exec() {
            return exec;
        }

        @Field
        @Override
        public Optional<String> group() {
            return group;
        }

        @Field
        @Override
        public Optional<Boolean> inheritEnv() {
            return inheritEnv;
        }

        @Field
        @Override
        public Optional<String> memory() {
            return memory;
        }

        @Field
        @Override
        public Optional<String> name() {
            return name;
        }

        @Field
        @Override
        public Optional<Boolean> noOverlay() {
            return noOverlay;
        }

        @Field
        @Override
        public Optional<Integer> oomScoreAdj() {
            return oomScoreAdj;
        }

        @Field
        @Override
        public Optional<List<ExposedPort>> port() {
            return port;
        }

        @Field
        @Override
        public Optional<Boolean> privateUsers() {
            return privateUsers;
        }

        @Field
        @Override
        public Optional<PullPolicy> pullPolicy() {
            return pullPolicy;
        }

        @Field
        @Override
        public Optional<Boolean> readonlyRootfs() {
            return readonlyRootfs;
        }

        @Field
        @Override
        public Optional<List<PerImageOptions.Seccomp>> seccomp() {
            return seccomp;
        }

        @Field
        @Override
        public Optional<String> signature() {
            return signature;
        }

        @Field
        @Override
        public Optional<String> stage1FromDir() {
            return stage1FromDir;
        }

        @Field
        @Override
        public Optional<String> stage1Hash() {
            return stage1Hash;
        }

        @Field
        @Override
        public Optional<String> stage1Name() {
            return stage1Name;
        }

        @Field
        @Override
        public Optional<String> stage1Path() {
            return stage1Path;
        }

        /**
         * The returned URL is the one supplied to the builder, by reference.
         */
        @Field
        @Override
        public Optional<URL> stage1Url() {
            return stage1Url;
        }

        @Field
        @Override
        public Optional<List<Integer>> supplementaryGIDs() {
            return supplementaryGIDs;
        }

        @Field
        @Override
        public Optional<String> user() {
            return user;
        }

        @Field
        @Override
        public Optional<List<Annotation>> userAnnotation() {
            return userAnnotation;
        }

        @Field
        @Override
        public Optional<List<Label>> userLabel() {
            return userLabel;
        }

        @Field
        @Override
        public Optional<String> workingDir() {
            return workingDir;
        }

        /**
         * Opens a new builder pre-filled with this value's settings, via the private copy
         * constructor that reads the accessors.
         */
        public PerImageOptionsBuilder builder() {
            return new PerImageOptionsBuilder(this);
        }

        /**
         * Compares field by field against any PerImageOptions through its accessors, so a Value
         * can equal another implementation reporting the same settings; the first mismatch returns
         * false.
         */
        @Override
        public boolean equals(Object o) {
            // Fast path for comparing a value with itself.
            if (this == o) return true;
            // A null argument, or any object that is not a PerImageOptions such as a
            // PerImageOptionsBuilder, is never equal.
            if (!(o instanceof PerImageOptions)) return false;

            final PerImageOptions that = (PerImageOptions) o;

            // Each line uses a null-tolerant comparison: equal when both sides are null, otherwise
            // delegate to equals on this side.
            if (image != null ? !image.equals(that.image()) : that.image() != null) return false;
            // Optional equality compares the wrapped values, so Optional.empty() differs from
            // Optional.of(emptyList()), and Optional.of(false) differs from Optional.empty().
            if (imageOptions != null ? !imageOptions.equals(that.imageOptions()) : that.imageOptions() != null)
                return false;
            if (imageArgs != null ? !imageArgs.equals(that.imageArgs()) : that.imageArgs() != null) return false;
            if (capsRemove != null ? !capsRemove.equals(that.capsRemove()) : that.capsRemove() != null) return false;
            if (capsRetain != null ? !capsRetain.equals(that.capsRetain()) : that.capsRetain() != null) return false;
            if (cpu != null ? !cpu.equals(that.cpu()) : that.cpu() != null) return false;
            if (cpuShares != null ? !cpuShares.equals(that.cpuShares()) : that.cpuShares() != null) return false;
            if (environment != null ? !environment.equals(that.environment()) : that.environment() != null)
                return false;
            if (exec != null ? !exec.equals(that.exec()) : that.exec() != null) return false;
            if (group != null ? !group.equals(that.group()) : that.group() != null) return false;
            if (inheritEnv != null ? !inheritEnv.equals(that.inheritEnv()) : that.inheritEnv() != null) return false;
            if (memory != null ? !memory.equals(that.memory()) : that.memory() != null) return false;
            if (name != null ? !name.equals(that.name()) : that.name() != null) return false;
            if (noOverlay != null ? !noOverlay.equals(that.noOverlay()) : that.noOverlay() != null) return false;
            if (oomScoreAdj != null ? !oomScoreAdj.equals(that.oomScoreAdj()) : that.oomScoreAdj() != null)
                return false;
            if (port != null ? !port.equals(that.port()) : that.port() != null) return false;
            if (privateUsers != null ? !privateUsers.equals(that.privateUsers()) : that.privateUsers() != null)
                return false;
            if (pullPolicy != null ? !pullPolicy.equals(that.pullPolicy()) : that.pullPolicy() != null) return false;
            if (readonlyRootfs != null ? !readonlyRootfs.equals(that.readonlyRootfs()) : that.readonlyRootfs() != null)
                return false;
            if (seccomp != null ? !seccomp.equals(that.seccomp()) : that.seccomp() != null) return false;
            if (signature != null ? !signature.equals(that.signature()) : that.signature() != null) return false;
            if (stage1FromDir != null ? !stage1FromDir.equals(that.stage1FromDir()) : that.stage1FromDir() != null)
                return false;
            if (stage1Hash != null ? !stage1Hash.equals(that.stage1Hash()) : that.stage1Hash() != null) return false;
            if (stage1Name != null ? !stage1Name.equals(that.stage1Name()) : that.stage1Name() != null) return false;
            if (stage1Path != null ? !stage1Path.equals(that.stage1Path()) : that.stage1Path() != null) return false;
            // URL equality is java.net.URL.equals, which may resolve host names to compare them,
            // so this comparison can depend on name resolution.
            if (stage1Url != null ? !stage1Url.equals(that.stage1Url()) : that.stage1Url() != null) return false;
            if (supplementaryGIDs != null ? !supplementaryGIDs.equals(that.supplementaryGIDs()) : that.supplementaryGIDs() != null)
                return false;
            if (user != null ? !user.equals(that.user()) : that.user() != null) return false;
            if (userAnnotation != null ? !userAnnotation.equals(that.userAnnotation()) : that.userAnnotation() != null)
                return false;
            if (userLabel != null ? !userLabel.equals(that.userLabel()) : that.userLabel() != null) return false;
            if (workingDir != null ? !workingDir.equals(that.workingDir()) : that.workingDir() != null) return false;

            // Reached only when all 31 settings matched.
            return true;
        }

        /**
         * Combines the 31 fields in the same order as equals, using the multiply-by-31-and-add
         * scheme; a field order change alters every hash.
         */
        @Override
        public int hashCode() {
            // Seed of 1 so that leading fields with hash 0 still shift later contributions.
            int result = 1;

            // Worked case: image "a" (hash 97) gives 31 * 1 + 97 = 128; with every other setting
            // empty, each later step is 31 * result + 0, since an empty Optional hashes to 0.
            result = 31 * result + (image != null ? image.hashCode() : 0);
            // int arithmetic wraps on overflow, which happens after a few fields; wrapping is
            // harmless because only consistency with equals matters.
            result = 31 * result + (imageOptions != null ? imageOptions.hashCode() : 0);
            result = 31 * result + (imageArgs != null ? imageArgs.hashCode() : 0);
            result = 31 * result + (capsRemove != null ? capsRemove.hashCode() : 0);
            result = 31 * result + (capsRetain != null ? capsRetain.hashCode() : 0);
            result = 31 * result + (cpu != null ? cpu.hashCode() : 0);
            result = 31 * result + (cpuShares != null ? cpuShares.hashCode() : 0);
            result = 31 * result + (environment != null ? environment.hashCode() : 0);
            result = 31 * result + (exec != null ? exec.hashCode() : 0);
            result = 31 * result + (group != null ? group.hashCode() : 0);
            result = 31 * result + (inheritEnv != null ? inheritEnv.hashCode() : 0);
            result = 31 * result + (memory != null ? memory.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (noOverlay != null ? noOverlay.hashCode() : 0);
            result = 31 * result + (oomScoreAdj != null ? oomScoreAdj.hashCode() : 0);
            result = 31 * result + (port != null ? port.hashCode() : 0);
            result = 31 * result + (privateUsers != null ? privateUsers.hashCode() : 0);
            result = 31 * result + (pullPolicy != null ? pullPolicy.hashCode() : 0);
            result = 31 * result + (readonlyRootfs != null ? readonlyRootfs.hashCode() : 0);
            result = 31 * result + (seccomp != null ? seccomp.hashCode() : 0);
            result = 31 * result + (signature != null ? signature.hashCode() : 0);
            result = 31 * result + (stage1FromDir != null ? stage1FromDir.hashCode() : 0);
            result = 31 * result + (stage1Hash != null ? stage1Hash.hashCode() : 0);
            result = 31 * result + (stage1Name != null ? stage1Name.hashCode() : 0);
            result = 31 * result + (stage1Path != null ? stage1Path.hashCode() : 0);
            // Hashing a present URL goes through URL.hashCode, which may resolve the host name, as
            // equals does.
            result = 31 * result + (stage1Url != null ? stage1Url.hashCode() : 0);
            result = 31 * result + (supplementaryGIDs != null ? supplementaryGIDs.hashCode() : 0);
            result = 31 * result + (user != null ? user.hashCode() : 0);
            result = 31 * result + (userAnnotation != null ? userAnnotation.hashCode() : 0);
            result = 31 * result + (userLabel != null ? userLabel.hashCode() : 0);
            result = 31 * result + (workingDir != null ? workingDir.hashCode() : 0);

            // Equal Values built from equal settings produce the same result because both methods
            // walk the same fields.
            return result;
        }

        /**
         * Lists every setting in field order; Optional fields print through Optional.toString, so
         * an unset value appears as Optional.empty and a set one as Optional[value].
         */
        @Override
        public String toString() {
            // Prints the interface name PerImageOptions rather than Value; e.g. image "a" with
            // nothing else set begins "PerImageOptions{image=a, imageOptions=Optional.empty,
            // imageArgs=Optional.empty".
            return "PerImageOptions{" +
                "image=" + image +
                ", imageOptions=" + imageOptions +
                ", imageArgs=" + imageArgs +
                ", capsRemove=" + capsRemove +
                ", capsRetain=" + capsRetain +
                ", cpu=" + cpu +
                ", cpuShares=" + cpuShares +
                ", environment=" + environment +
                ", exec=" + exec +
                ", group=" + group +
                ", inheritEnv=" + inheritEnv +
                ", memory=" + memory +
                ", name=" + name +
                ", noOverlay=" + noOverlay +
                ", oomScoreAdj=" + oomScoreAdj +
                ", port=" + port +
                ", privateUsers=" + privateUsers +
                ", pullPolicy=" + pullPolicy +
                ", readonlyRootfs=" + readonlyRootfs +
                ", seccomp=" + seccomp +
                ", signature=" + signature +
                ", stage1FromDir=" + stage1FromDir +
                ", stage1Hash=" + stage1Hash +
                ", stage1Name=" + stage1Name +
                ", stage1Path=" + stage1Path +
                ", stage1Url=" + stage1Url +
                ", supplementaryGIDs=" + supplementaryGIDs +
                ", user=" + user +
                ", userAnnotation=" + userAnnotation +
                ", userLabel=" + userLabel +
                ", workingDir=" + workingDir +
                '}';
        }
    }
}
