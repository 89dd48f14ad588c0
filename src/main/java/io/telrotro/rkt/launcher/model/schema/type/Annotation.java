package io.telrotro.rkt.launcher.model.schema.type;

import io.norberg.automatter.AutoMatter;

@AutoMatter
public interface Annotation {

  String name();

  String value();

  /**
   * Renders as {@code name=value}.
   *
   * @return the value
   */
  default String toOption() {
    // Example: name "a" with value "b" gives "a=b"; neither part is escaped.
    return name() + "=" + value();
  }
}
