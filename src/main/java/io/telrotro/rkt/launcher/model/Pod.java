/*
 * Read-only view of a pod. Name and state are plain values, while networks, app names, apps, start
 * time, annotations and labels are each optional.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@AutoMatter
public interface Pod {

  String name();

  String state();

  Optional<List<NetInfo>> networks();

  Optional<List<String>> appNames();

  Optional<List<App>> apps();

  Optional<Instant> startedAt();

  Optional<Map<String, String>> userAnnotations();

  Optional<Map<String, String>> userLabels();
}
