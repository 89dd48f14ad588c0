/*
 * Groups two pod-manifest types. RuntimeApp ties an app name to its RuntimeImage, with optional
 * app details and read-only-root flag plus lists of mounts and annotations. RuntimeImage has a
 * required id and an optional name and labels.
 */
package io.telrotro.rkt.launcher.model.schema;

import io.telrotro.rkt.launcher.model.schema.type.Annotation;
import io.telrotro.rkt.launcher.model.schema.type.App;
import io.telrotro.rkt.launcher.model.schema.type.Label;
import io.telrotro.rkt.launcher.model.schema.type.Mount;
import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

public interface PodManifest {

  @AutoMatter
  interface RuntimeApp {

    String name();

    RuntimeImage image();

    Optional<App> app();

    Optional<Boolean> readOnlyRootFS();

    List<Mount> mounts();

    List<Annotation> annotations();
  }

  @AutoMatter
  interface RuntimeImage {

    Optional<String> name();

    String id();

    Optional<List<Label>> labels();
  }
}
