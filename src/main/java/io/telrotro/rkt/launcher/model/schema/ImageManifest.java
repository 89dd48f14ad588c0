/*
 * Image manifest holding its kind, version and name as plain strings.
 */
package io.telrotro.rkt.launcher.model.schema;

import io.norberg.automatter.AutoMatter;

@AutoMatter
public interface ImageManifest {

  String acKind();

  String acVersion();

  String name();
}
