/*
 * Result type that holds the names reported as removed; the static factory creates a fresh
 * builder.
 */
package io.telrotro.rkt.launcher.output.image;

import io.telrotro.rkt.launcher.output.Output;
import io.norberg.automatter.AutoMatter;

import java.util.List;

@AutoMatter
public interface RmOutput extends Output {
  List<String> removed();

  static RmOutputBuilder builder() {
    return new RmOutputBuilder();
  }
}
