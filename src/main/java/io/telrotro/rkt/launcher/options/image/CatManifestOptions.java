package io.telrotro.rkt.launcher.options.image;

import com.google.common.collect.ImmutableList;

import io.telrotro.rkt.launcher.options.Options;
import io.norberg.automatter.AutoMatter;

import java.util.List;

/**
 * Options for the image cat-manifest command; it takes no options.
 */
@AutoMatter
public interface CatManifestOptions extends Options {

  /**
   * This command takes no options, so the result is always the same empty immutable list.
   */
  @Override
  default List<String> asList() {
    return ImmutableList.of();
  }

  static CatManifestOptionsBuilder builder() {
    return new CatManifestOptionsBuilder();
  }
}
