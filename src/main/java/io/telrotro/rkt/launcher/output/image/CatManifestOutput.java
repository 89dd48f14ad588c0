/*
 * Result type that holds a single image manifest; the static factory returns a new builder on each
 * call.
 */
package io.telrotro.rkt.launcher.output.image;

import io.telrotro.rkt.launcher.model.schema.ImageManifest;
import io.telrotro.rkt.launcher.output.Output;
import io.norberg.automatter.AutoMatter;

@AutoMatter
public interface CatManifestOutput extends Output {
  ImageManifest imageManifest();

  static CatManifestOutputBuilder builder() {
    return new CatManifestOutputBuilder();
  }
}
