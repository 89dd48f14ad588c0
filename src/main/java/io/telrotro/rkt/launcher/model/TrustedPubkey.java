/*
 * Declares three String accessors and a static builder() that returns a new, empty
 * TrustedPubkeyBuilder.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

@AutoMatter
public interface TrustedPubkey {

  String prefix();

  String key();

  String location();

  static TrustedPubkeyBuilder builder() {
    return new TrustedPubkeyBuilder();
  }
}
