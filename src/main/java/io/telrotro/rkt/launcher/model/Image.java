/*
 * Read-only image record; ImageBuilder creates and copies instances of it.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

import java.time.Instant;

@AutoMatter
public interface Image {

  String id();

  String name();

  Instant importTime();

  Instant lastUsedTime();

  long size();
}
