package io.telrotro.rkt.launcher.model.schema.type;

import io.norberg.automatter.AutoMatter;

@AutoMatter
public interface ExposedPort {

  String name();

  int hostPort();

  /**
   * Renders as {@code name:hostPort}.
   *
   * @return the value
   */
  default String toOption() {
    // Example: name "http" with hostPort 8080 gives "http:8080"; hostPort is not range-checked.
    return name() + ":" + hostPort();
  }
}
