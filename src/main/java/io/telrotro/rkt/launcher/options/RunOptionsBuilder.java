/*
 * Collects optional launch settings and a list of per-image settings in a mutable builder, then
 * freezes them into an immutable RunOptions held by the nested Value class. Each scalar or list
 * setting is kept as an Optional that starts empty. The plain setters wrap their argument with
 * Optional.ofNullable and delegate to the Optional setters, which reject only a null Optional. The
 * per-image list is the one piece of mutable state the builder owns: it stays null until first
 * touched, is copied on each build and on each builder copy, and is handed out live by its getter.
 * A builder can be started empty, from an existing RunOptions, or from another builder, and build
 * may be called any number of times.
 */
package io.telrotro.rkt.launcher.options;

import io.telrotro.rkt.launcher.model.Network;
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

/**
 * Builder for {@link RunOptions}.
 */
public final class RunOptionsBuilder {

    /**
     * The constructors start these as empty Optionals or copy them from a source, and the setters
     * refuse a null Optional; build passes them unchanged to Value, whose constructor rejects any
     * that are null.
     */
    private Optional<List<Volume>> volume;
    private Optional<List<Mount>> mount;
    private Optional<String> podManifest;
    private Optional<List<Environment>> setEnv;
    private Optional<String> setEnvFile;
    private Optional<String> uuidFileSave;
    private Optional<List<String>> dns;
    private Optional<List<String>> dnsDomain;
    private Optional<List<String>> dnsOpt;
    private Optional<List<String>> dnsSearch;
    private Optional<String> hostname;
    private Optional<List<String>> hostsEntry;
    private Optional<Boolean> mdsRegister;
    private Optional<List<Network>> net;
    /**
     * Stays null until a setter, addImagesOption or the getter creates a list; every reader treats
     * null as an empty list, so a builder that never touches per-image options builds an empty
     * list.
     */
    private List<PerImageOptions> imagesOptions;

    /**
     * Starts with every setting absent; imagesOptions is left null rather than empty, which the
     * lazy getter, addImagesOption and build all handle.
     */
    public RunOptionsBuilder() {
        volume = Optional.empty();
        mount = Optional.empty();
        podManifest = Optional.empty();
        setEnv = Optional.empty();
        setEnvFile = Optional.empty();
        uuidFileSave = Optional.empty();
        dns = Optional.empty();
        dnsDomain = Optional.empty();
        dnsOpt = Optional.empty();
        dnsSearch = Optional.empty();
        hostname = Optional.empty();
        hostsEntry = Optional.empty();
        mdsRegister = Optional.empty();
        net = Optional.empty();
    }

    /**
     * Takes the Optional values of an existing RunOptions as they are, sharing the same Optional
     * objects and the lists inside them, but copies the per-image list so entries added through
     * this builder never land in the source's list. A null argument fails with
     * NullPointerException at the first accessor call.
     */
    private RunOptionsBuilder(final RunOptions options) {
        this.volume = options.volume();
        this.mount = options.mount();
        this.podManifest = options.podManifest();
        this.setEnv = options.setEnv();
        this.setEnvFile = options.setEnvFile();
        this.uuidFileSave = options.uuidFileSave();
        this.dns = options.dns();
        this.dnsDomain = options.dnsDomain();
        this.dnsOpt = options.dnsOpt();
        this.dnsSearch = options.dnsSearch();
        this.hostname = options.hostname();
        this.hostsEntry = options.hostsEntry();
        this.mdsRegister = options.mdsRegister();
        this.net = options.net();
        // The accessor is called once so the same list is both tested for null and copied; a null
        // list stays null here and later reads as empty.
        final List<? extends PerImageOptions> _imagesOptions = options.imagesOptions();
        this.imagesOptions = _imagesOptions == null ? null : new ArrayList<>(_imagesOptions);
    }

    /**
     * Copies another builder field by field; Optionals are shared, since they cannot be altered,
     * but the per-image list is copied, so after from(builder) adding an image option to either
     * builder leaves the other's list unchanged.
     */
    private RunOptionsBuilder(final RunOptionsBuilder builder) {
        this.volume = builder.volume;
        this.mount = builder.mount;
        this.podManifest = builder.podManifest;
        this.setEnv = builder.setEnv;
        this.setEnvFile = builder.setEnvFile;
        this.uuidFileSave = builder.uuidFileSave;
        this.dns = builder.dns;
        this.dnsDomain = builder.dnsDomain;
        this.dnsOpt = builder.dnsOpt;
        this.dnsSearch = builder.dnsSearch;
        this.hostname = builder.hostname;
        this.hostsEntry = builder.hostsEntry;
        this.mdsRegister = builder.mdsRegister;
        this.net = builder.net;
        this.imagesOptions = builder.imagesOptions == null ? null : new ArrayList<>(builder.imagesOptions);
    }

    /**
     * @return {@link List} of {@link Volume}
     */
    public Optional<List<Volume>> volume() {
        // Returns the stored Optional itself; empty means the setting was never given or was
        // cleared by passing a null list.
        return volume;
    }

    /**
     * Set volume
     *
     * @param volume List of {@link Volume}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder volume(final List<Volume> volume) {
        // A null List becomes Optional.empty, so passing a null list clears a previously set value
        // instead of throwing; only the Optional overload refuses null.
        return volume(Optional.ofNullable(volume));
    }

    /**
     * Set volume
     *
     * @param volume List of {@link Volume}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder volume(final Optional<? extends List<Volume>> volume) {
        // A null Optional is rejected before assignment, so the field keeps its earlier value when
        // this throws.
        if (volume == null) {
            throw new NullPointerException("volume");
        }
        // The cast only restates the wildcard type as the field's type; the caller's Optional
        // object is stored as is, not copied.
        this.volume = (Optional<List<Volume>>) volume;
        return this;
    }

    /**
     * @return {@link List} of {@link Mount}
     */
    public Optional<List<Mount>> mount() {
        return mount;
    }

    /**
     * Set mount
     *
     * @param mount List of {@link Mount}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder mount(final List<Mount> mount) {
        // Same wrapping as volume: a null list clears the setting, while an empty list is stored
        // as a present Optional holding no mounts, so the two cases stay distinguishable to
        // readers of the built value.
        return mount(Optional.ofNullable(mount));
    }

    /**
     * Set mount
     *
     * @param mount List of {@link Mount}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder mount(final Optional<? extends List<Mount>> mount) {
        if (mount == null) {
            throw new NullPointerException("mount");
        }
        // Storing overwrites any earlier mount list completely; there is no add-one-mount method,
        // so callers wanting to extend must read mount(), build a new list and set it again.
        this.mount = (Optional<List<Mount>>) mount;
        return this;
    }

    /**
     * @return {@link String}
     */
    public Optional<String> podManifest() {
        return podManifest;
    }

    /**
     * Set podManifest
     *
     * @param podManifest String
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder podManifest(final String podManifest) {
        // For example podManifest("a") followed by podManifest((String) null) leaves the field as
        // Optional.empty, not Optional["a"].
        return podManifest(Optional.ofNullable(podManifest));
    }

    /**
     * Set podManifest
     *
     * @param podManifest String
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder podManifest(final Optional<? extends String> podManifest) {
        if (podManifest == null) {
            throw new NullPointerException("podManifest");
        }
        // The string is stored without any check of its content; validation, if any, happens
        // wherever the built RunOptions is consumed.
        this.podManifest = (Optional<String>) podManifest;
        return this;
    }

    /**
     * @return {@link List} of {@link Environment}
     */
    public Optional<List<Environment>> setEnv() {
        return setEnv;
    }

    /**
     * Set setEnv
     *
     * @param setEnv List of {@link Environment}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder setEnv(final List<Environment> setEnv) {
        // setEnv and setEnvFile are separate fields; the builder never checks them against each
        // other, so both can be present in the same built value.
        return setEnv(Optional.ofNullable(setEnv));
    }

    /**
     * Set setEnv
     *
     * @param setEnv List of {@link Environment}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder setEnv(final Optional<? extends List<Environment>> setEnv) {
        if (setEnv == null) {
            throw new NullPointerException("setEnv");
        }
        // The caller's list inside the Optional is neither copied nor wrapped, so changes made to
        // it after this call are visible through the built RunOptions.
        this.setEnv = (Optional<List<Environment>>) setEnv;
        return this;
    }

    /**
     * @return {@link String}
     */
    public Optional<String> setEnvFile() {
        return setEnvFile;
    }

    /**
     * Set setEnvFile
     *
     * @param setEnvFile String
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder setEnvFile(final String setEnvFile) {
        // Wraps a possibly null string; null clears the setting.
        return setEnvFile(Optional.ofNullable(setEnvFile));
    }

    /**
     * Set setEnvFile
     *
     * @param setEnvFile String
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder setEnvFile(final Optional<? extends String> setEnvFile) {
        if (setEnvFile == null) {
            throw new NullPointerException("setEnvFile");
        }
        this.setEnvFile = (Optional<String>) setEnvFile;
        return this;
    }

    /**
     * @return {@link String}
     */
    public Optional<String> uuidFileSave() {
        return uuidFileSave;
    }

    /**
     * Set uuidFileSave
     *
     * @param uuidFileSave String
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder uuidFileSave(final String uuidFileSave) {
        // Wraps a possibly null string; the stored value is carried into the built RunOptions
        // unchanged.
        return uuidFileSave(Optional.ofNullable(uuidFileSave));
    }

    /**
     * Set uuidFileSave
     *
     * @param uuidFileSave String
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder uuidFileSave(final Optional<? extends String> uuidFileSave) {
        if (uuidFileSave == null) {
            throw new NullPointerException("uuidFileSave");
        }
        this.uuidFileSave = (Optional<String>) uuidFileSave;
        return this;
    }

    /**
     * @return {@link List} of {@link String}
     */
    public Optional<List<String>> dns() {
        return dns;
    }

    /**
     * Set dns
     *
     * @param dns List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder dns(final List<String> dns) {
        // An empty list is kept as present, so dns(emptyList) yields Optional[[]], whereas a null
        // list yields Optional.empty.
        return dns(Optional.ofNullable(dns));
    }

    /**
     * Set dns
     *
     * @param dns List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder dns(final Optional<? extends List<String>> dns) {
        if (dns == null) {
            throw new NullPointerException("dns");
        }
        // Replaces the whole server list; calling dns twice keeps only the second list.
        this.dns = (Optional<List<String>>) dns;
        return this;
    }

    /**
     * @return {@link List} of {@link String}
     */
    public Optional<List<String>> dnsDomain() {
        return dnsDomain;
    }

    /**
     * Set dnsDomain
     *
     * @param dnsDomain List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder dnsDomain(final List<String> dnsDomain) {
        // Wraps a possibly null list; entries are taken in the given order and not deduplicated.
        return dnsDomain(Optional.ofNullable(dnsDomain));
    }

    /**
     * Set dnsDomain
     *
     * @param dnsDomain List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder dnsDomain(final Optional<? extends List<String>> dnsDomain) {
        if (dnsDomain == null) {
            throw new NullPointerException("dnsDomain");
        }
        this.dnsDomain = (Optional<List<String>>) dnsDomain;
        return this;
    }

    /**
     * @return {@link List} of {@link String}
     */
    public Optional<List<String>> dnsOpt() {
        return dnsOpt;
    }

    /**
     * Set dnsOpt
     *
     * @param dnsOpt List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder dnsOpt(final List<String> dnsOpt) {
        // Wraps a possibly null list; each string is stored exactly as given, with no parsing.
        return dnsOpt(Optional.ofNullable(dnsOpt));
    }

    /**
     * Set dnsOpt
     *
     * @param dnsOpt List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder dnsOpt(final Optional<? extends List<String>> dnsOpt) {
        if (dnsOpt == null) {
            throw new NullPointerException("dnsOpt");
        }
        this.dnsOpt = (Optional<List<String>>) dnsOpt;
        return this;
    }

    /**
     * @return {@link List} of {@link String}
     */
    public Optional<List<String>> dnsSearch() {
        return dnsSearch;
    }

    /**
     * Set dnsSearch
     *
     * @param dnsSearch List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder dnsSearch(final List<String> dnsSearch) {
        // Wraps a possibly null list; the list is held by reference, not copied.
        return dnsSearch(Optional.ofNullable(dnsSearch));
    }

    /**
     * Set dnsSearch
     *
     * @param dnsSearch List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder dnsSearch(final Optional<? extends List<String>> dnsSearch) {
        if (dnsSearch == null) {
            throw new NullPointerException("dnsSearch");
        }
        this.dnsSearch = (Optional<List<String>>) dnsSearch;
        return this;
    }

    /**
     * @return {@link String}
     */
    public Optional<String> hostname() {
        return hostname;
    }

    /**
     * Set hostname
     *
     * @param hostname String
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder hostname(final String hostname) {
        // A null hostname clears the setting; any non-null string is stored as present.
        return hostname(Optional.ofNullable(hostname));
    }

    /**
     * Set hostname
     *
     * @param hostname String
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder hostname(final Optional<? extends String> hostname) {
        if (hostname == null) {
            throw new NullPointerException("hostname");
        }
        this.hostname = (Optional<String>) hostname;
        return this;
    }

    /**
     * @return {@link List} of {@link String}
     */
    public Optional<List<String>> hostsEntry() {
        return hostsEntry;
    }

    /**
     * Set hostsEntry
     *
     * @param hostsEntry List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder hostsEntry(final List<String> hostsEntry) {
        // Wraps a possibly null list; duplicate entries are kept as given.
        return hostsEntry(Optional.ofNullable(hostsEntry));
    }

    /**
     * Set hostsEntry
     *
     * @param hostsEntry List of {@link String}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder hostsEntry(final Optional<? extends List<String>> hostsEntry) {
        if (hostsEntry == null) {
            throw new NullPointerException("hostsEntry");
        }
        this.hostsEntry = (Optional<List<String>>) hostsEntry;
        return this;
    }

    /**
     * @return {@link Boolean}
     */
    public Optional<Boolean> mdsRegister() {
        return mdsRegister;
    }

    /**
     * Set mdsRegister
     *
     * @param mdsRegister Boolean
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder mdsRegister(final Boolean mdsRegister) {
        // Three states are possible: Boolean.TRUE gives Optional[true], Boolean.FALSE gives
        // Optional[false], and null gives Optional.empty, so an explicit false is kept apart from
        // not set.
        return mdsRegister(Optional.ofNullable(mdsRegister));
    }

    /**
     * Set mdsRegister
     *
     * @param mdsRegister Boolean
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder mdsRegister(final Optional<? extends Boolean> mdsRegister) {
        // The Optional overload rejects a null Optional but accepts Optional.empty, which is how a
        // caller clears the flag without passing null.
        if (mdsRegister == null) {
            throw new NullPointerException("mdsRegister");
        }
        this.mdsRegister = (Optional<Boolean>) mdsRegister;
        return this;
    }

    /**
     * @return {@link List} of {@link Network}
     */
    public Optional<List<Network>> net() {
        return net;
    }

    /**
     * Set net
     *
     * @param net List of {@link Network}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder net(final List<Network> net) {
        // Neither this setter nor build copies the list, so later changes to the caller's list
        // show up in every RunOptions built with it, unlike the per-image list, which is copied.
        return net(Optional.ofNullable(net));
    }

    /**
     * Set net
     *
     * @param net List of {@link Network}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder net(final Optional<? extends List<Network>> net) {
        if (net == null) {
            throw new NullPointerException("net");
        }
        this.net = (Optional<List<Network>>) net;
        return this;
    }

    /**
     * @return {@link List} of {@link PerImageOptions}
     */
    public List<PerImageOptions> imagesOptions() {
        // Creates and stores an empty list on first call, then returns the builder's own list
        // rather than a copy, so callers may add to or remove from it directly and the next build
        // sees those changes; the same list object is returned until a setter replaces it.
        if (imagesOptions == null) {
            imagesOptions = new ArrayList<>();
        }
        return imagesOptions;
    }

    /**
     * Set imagesOptions
     *
     * @param imagesOptions List
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder imagesOptions(final List<? extends PerImageOptions> imagesOptions) {
        // Without the cast the call would resolve back to this List overload, the most specific
        // match, and recurse; the cast routes it to the Collection overload.
        return imagesOptions((Collection<? extends PerImageOptions>) imagesOptions);
    }

    /**
     * Set imagesOptions
     *
     * @param imagesOptions Collection
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder imagesOptions(final Collection<? extends PerImageOptions> imagesOptions) {
        // Every item is checked before the field is touched, so a collection holding a null throws
        // and leaves the previous list in place; only then is the input copied, making the builder
        // independent of later changes to the caller's collection.
        if (imagesOptions == null) {
            throw new NullPointerException("imagesOptions");
        }
        for (final PerImageOptions item : imagesOptions) {
            if (item == null) {
                throw new NullPointerException("imagesOptions: null item");
            }
        }
        this.imagesOptions = new ArrayList<>(imagesOptions);
        return this;
    }

    /**
     * Set imagesOptions
     *
     * @param imagesOptions Iterable
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder imagesOptions(final Iterable<? extends PerImageOptions> imagesOptions) {
        if (imagesOptions == null) {
            throw new NullPointerException("imagesOptions");
        }
        // Collections go through the copying overload, which validates all items first; any other
        // Iterable is walked once through its iterator.
        if (imagesOptions instanceof Collection) {
            return imagesOptions((Collection<? extends PerImageOptions>) imagesOptions);
        }
        return imagesOptions(imagesOptions.iterator());
    }

    /**
     * Set imagesOptions
     *
     * @param imagesOptions Iterator
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder imagesOptions(final Iterator<? extends PerImageOptions> imagesOptions) {
        // The field is replaced by a new list before iteration, so if a null item turns up partway
        // the exception leaves the builder holding only the items read before it; an iterator
        // yielding A, null, B leaves [A]. The iterator is consumed either way.
        if (imagesOptions == null) {
            throw new NullPointerException("imagesOptions");
        }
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

    /**
     * Set imagesOptions
     *
     * @param imagesOptions Array
     * @return this {@link RunOptionsBuilder}
     */
    @SafeVarargs
    public final RunOptionsBuilder imagesOptions(final PerImageOptions... imagesOptions) {
        // Arrays.asList wraps the array without copying, and the List overload then copies it, so
        // changing the caller's array afterwards has no effect. A null array throws here; a null
        // element throws from the Collection overload with the null item message.
        if (imagesOptions == null) {
            throw new NullPointerException("imagesOptions");
        }
        return imagesOptions(Arrays.asList(imagesOptions));
    }

    /**
     * Adds item to imagesOptions
     *
     * @param imagesOption {@link PerImageOptions}
     * @return this {@link RunOptionsBuilder}
     */
    public RunOptionsBuilder addImagesOption(final PerImageOptions imagesOption) {
        // Appends to the existing list, creating it if still null; unlike the setters this keeps
        // earlier entries, so imagesOptions(A, B) followed by addImagesOption(C) yields [A, B, C].
        if (imagesOption == null) {
            throw new NullPointerException("imagesOption");
        }
        if (imagesOptions == null) {
            imagesOptions = new ArrayList<>();
        }
        imagesOptions.add(imagesOption);
        return this;
    }

    /**
     * Build a {@link RunOptions} instance
     *
     * @return {@link RunOptions}
     */
    public RunOptions build() {
        // A fresh unmodifiable copy is made on each call, so later changes to the builder do not
        // reach values already built: add A, build, add B, build again, and the first result still
        // holds [A] while the second holds [A, B].
        final List<PerImageOptions> _imagesOptions = imagesOptions != null
                ? Collections.unmodifiableList(new ArrayList<>(imagesOptions))
                : Collections.emptyList();
        // The Optional fields are passed without copying, so a value and the builder that produced
        // it share the same Optional objects and any lists inside them; a null Optional, such as
        // one copied from a RunOptions that returned null, makes the Value constructor throw here.
        return new Value(volume, mount, podManifest, setEnv, setEnvFile, uuidFileSave,
                dns, dnsDomain, dnsOpt, dnsSearch, hostname, hostsEntry, mdsRegister, net,
                _imagesOptions);
    }

    /**
     * Create a {@link RunOptionsBuilder} from {@link RunOptions}
     *
     * @param options {@link RunOptions}
     * @return {@link RunOptionsBuilder}
     */
    public static RunOptionsBuilder from(final RunOptions options) {
        // Starting point for editing an existing value: the new builder begins with the value's
        // settings and its own copy of the per-image list.
        return new RunOptionsBuilder(options);
    }

    /**
     * Create a {@link RunOptionsBuilder} from {@link RunOptionsBuilder}
     *
     * @param builder {@link RunOptionsBuilder}
     * @return {@link RunOptionsBuilder}
     */
    public static RunOptionsBuilder from(final RunOptionsBuilder builder) {
        // Forks a builder so two variants can be built from a common base; the copy constructor
        // shares the Optionals and copies the per-image list.
        return new RunOptionsBuilder(builder);
    }

    /**
     * Immutable holder returned by build; it keeps the exact objects it is given and does no
     * copying of its own beyond defaulting a null per-image list.
     */
    private static final class Value implements RunOptions {

        private final Optional<List<Volume>> volume;
        private final Optional<List<Mount>> mount;
        private final Optional<String> podManifest;
        private final Optional<List<Environment>> setEnv;
        private final Optional<String> setEnvFile;
        private final Optional<String> uuidFileSave;
        private final Optional<List<String>> dns;
        private final Optional<List<String>> dnsDomain;
        private final Optional<List<String>> dnsOpt;
        private final Optional<List<String>> dnsSearch;
        private final Optional<String> hostname;
        private final Optional<List<String>> hostsEntry;
        private final Optional<Boolean> mdsRegister;
        private final Optional<List<Network>> net;
        private final List<PerImageOptions> imagesOptions;

        private Value(
                @AutoMatter.Field("volume") final Optional<List<Volume>> volume,
                @AutoMatter.Field("mount") final Optional<List<Mount>> mount,
                @AutoMatter.Field("podManifest") final Optional<String> podManifest,
                @AutoMatter.Field("setEnv") final Optional<List<Environment>> setEnv,
                @AutoMatter.Field("setEnvFile") final Optional<String> setEnvFile,
                @AutoMatter.Field("uuidFileSave") final Optional<String> uuidFileSave,
                @AutoMatter.Field("dns") final Optional<List<String>> dns,
                @AutoMatter.Field("dnsDomain") final Optional<List<String>> dnsDomain,
                @AutoMatter.Field("dnsOpt") final Optional<List<String>> dnsOpt,
                @AutoMatter.Field("dnsSearch") final Optional<List<String>> dnsSearch,
                @AutoMatter.Field("hostname") final Optional<String> hostname,
                @AutoMatter.Field("hostsEntry") final Optional<List<String>> hostsEntry,
                @AutoMatter.Field("mdsRegister") final Optional<Boolean> mdsRegister,
                @AutoMatter.Field("net") final Optional<List<Network>> net,
                @AutoMatter.Field("imagesOptions") final List<PerImageOptions> imagesOptions) {

            // Each Optional is checked in declaration order, so when several are null the
            // exception message names the first one in this order.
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
            if (uuidFileSave == null) {
                throw new NullPointerException("uuidFileSave");
            }
            if (dns == null) {
                throw new NullPointerException("dns");
            }
            if (dnsDomain == null) {
                throw new NullPointerException("dnsDomain");
            }
            if (dnsOpt == null) {
                throw new NullPointerException("dnsOpt");
            }
            if (dnsSearch == null) {
                throw new NullPointerException("dnsSearch");
            }
            if (hostname == null) {
                throw new NullPointerException("hostname");
            }
            if (hostsEntry == null) {
                throw new NullPointerException("hostsEntry");
            }
            if (mdsRegister == null) {
                throw new NullPointerException("mdsRegister");
            }
            if (net == null) {
                throw new NullPointerException("net");
            }

            this.volume = volume;
            this.mount = mount;
            this.podManifest = podManifest;
            this.setEnv = setEnv;
            this.setEnvFile = setEnvFile;
            this.uuidFileSave = uuidFileSave;
            this.dns = dns;
            this.dnsDomain = dnsDomain;
            this.dnsOpt = dnsOpt;
            this.dnsSearch = dnsSearch;
            this.hostname = hostname;
            this.hostsEntry = hostsEntry;
            this.mdsRegister = mdsRegister;
            this.net = net;
            // A null per-image list is accepted and turned into the empty list, so imagesOptions()
            // on a value never returns null.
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

        @Override
        @AutoMatter.Field
        public Optional<String> uuidFileSave() {
            return uuidFileSave;
        }

        @Override
        @AutoMatter.Field
        public Optional<List<String>> dns() {
            return dns;
        }

        @Override
        @AutoMatter.Field
        public Optional<List<String>> dnsDomain() {
            return dnsDomain;
        }

        @Override
        @AutoMatter.Field
        public Optional<List<String>> dnsOpt() {
            return dnsOpt;
        }

        @Override
        @AutoMatter.Field
        public Optional<List<String>> dnsSearch() {
            return dnsSearch;
        }

        @Override
        @AutoMatter.Field
        public Optional<String> hostname() {
            return hostname;
        }

        @Override
        @AutoMatter.Field
        public Optional<List<String>> hostsEntry() {
            return hostsEntry;
        }

        @Override
        @AutoMatter.Field
        public Optional<Boolean> mdsRegister() {
            return mdsRegister;
        }

        @Override
        @AutoMatter.Field
        public Optional<List<Network>> net() {
            return net;
        }

        @Override
        @AutoMatter.Field
        public List<PerImageOptions> imagesOptions() {
            // Returns the list given at construction; when it came from build it is unmodifiable,
            // so changes must go through builder() and a new build.
            return imagesOptions;
        }

        /**
         * Starts a builder through the RunOptions constructor, so the builder gets its own
         * modifiable copy of the per-image list while sharing the Optionals.
         */
        public RunOptionsBuilder builder() {
            return new RunOptionsBuilder(this);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            // Accepts any RunOptions implementation, not only Value, and reads the other side
            // through its accessors, so values from different implementations compare equal when
            // they report the same settings.
            if (!(o instanceof RunOptions)) {
                return false;
            }

            final RunOptions that = (RunOptions) o;

            // Optional equality compares presence and the wrapped values, so two values match on a
            // setting only if it is absent in both or present with equal contents; list settings
            // compare element by element in order.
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

            if (uuidFileSave != null ? !uuidFileSave.equals(that.uuidFileSave()) : that.uuidFileSave() != null) {
                return false;
            }

            if (dns != null ? !dns.equals(that.dns()) : that.dns() != null) {
                return false;
            }

            if (dnsDomain != null ? !dnsDomain.equals(that.dnsDomain()) : that.dnsDomain() != null) {
                return false;
            }

            if (dnsOpt != null ? !dnsOpt.equals(that.dnsOpt()) : that.dnsOpt() != null) {
                return false;
            }

            if (dnsSearch != null ? !dnsSearch.equals(that.dnsSearch()) : that.dnsSearch() != null) {
                return false;
            }

            if (hostname != null ? !hostname.equals(that.hostname()) : that.hostname() != null) {
                return false;
            }

            if (hostsEntry != null ? !hostsEntry.equals(that.hostsEntry()) : that.hostsEntry() != null) {
                return false;
            }

            if (mdsRegister != null ? !mdsRegister.equals(that.mdsRegister()) : that.mdsRegister() != null) {
                return false;
            }

            if (net != null ? !net.equals(that.net()) : that.net() != null) {
                return false;
            }

            // List equality depends on order, so the same image options in a different order make
            // the values unequal.
            if (imagesOptions != null ? !imagesOptions.equals(that.imagesOptions()) : that.imagesOptions() != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Folds each field's hash in the same order as equals with multiplier 31, letting int
            // overflow wrap. An empty Optional hashes to 0, so for a default built value the first
            // two steps give 31 and 961, and the empty per-image list adds its hash of 1 at the
            // last step.
            int result = 1;

            result = 31 * result + (volume != null ? volume.hashCode() : 0);

            result = 31 * result + (mount != null ? mount.hashCode() : 0);

            result = 31 * result + (podManifest != null ? podManifest.hashCode() : 0);

            result = 31 * result + (setEnv != null ? setEnv.hashCode() : 0);

            result = 31 * result + (setEnvFile != null ? setEnvFile.hashCode() : 0);

            result = 31 * result + (uuidFileSave != null ? uuidFileSave.hashCode() : 0);

            result = 31 * result + (dns != null ? dns.hashCode() : 0);

            result = 31 * result + (dnsDomain != null ? dnsDomain.hashCode() : 0);

            result = 31 * result + (dnsOpt != null ? dnsOpt.hashCode() : 0);

            result = 31 * result + (dnsSearch != null ? dnsSearch.hashCode() : 0);

            result = 31 * result + (hostname != null ? hostname.hashCode() : 0);

            result = 31 * result + (hostsEntry != null ? hostsEntry.hashCode() : 0);

            result = 31 * result + (mdsRegister != null ? mdsRegister.hashCode() : 0);

            result = 31 * result + (net != null ? net.hashCode() : 0);

            result = 31 * result + (imagesOptions != null ? imagesOptions.hashCode() : 0);

            return result;
        }

        @Override
        public String toString() {
            // Optional fields print in Optional's own form, such as Optional.empty or
            // Optional[value], and the per-image list prints through the list's toString.
            return "RunOptions{" +
                    "volume=" + volume +
                    ", mount=" + mount +
                    ", podManifest=" + podManifest +
                    ", setEnv=" + setEnv +
                    ", setEnvFile=" + setEnvFile +
                    ", uuidFileSave=" + uuidFileSave +
                    ", dns=" + dns +
                    ", dnsDomain=" + dnsDomain +
                    ", dnsOpt=" + dnsOpt +
                    ", dnsSearch=" + dnsSearch +
                    ", hostname=" + hostname +
                    ", hostsEntry=" + hostsEntry +
                    ", mdsRegister=" + mdsRegister +
                    ", net=" + net +
                    ", imagesOptions=" + imagesOptions +
                    '}';
        }
    }
}
