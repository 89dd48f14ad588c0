/*
 * Read-only view of an app's name, state, creation and start times, and image id.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

import java.time.Instant;

@AutoMatter
public interface App {

  String name();

  String state();

  Instant createdAt();

  Instant startedAt();

  String imageId();
}
