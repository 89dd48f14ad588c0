package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

/**
 * AutoMatter value type; the generated builder defaults args to empty.
 */
@AutoMatter
public interface Network {

  String name();

  Optional<String> args();

  /**
   * Renders as rkt's {@code --net} value: {@code name} or {@code name:args}.
   *
   * @return the value
   */
  default String toOption() {
    // Example: name "net1" with args "a=b" gives "net1:a=b"; with no args it gives "net1".
    return args().map(a -> name() + ":" + a).orElse(name());
  }
}
