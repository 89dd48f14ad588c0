package io.telrotro.rkt.launcher.model.schema.type;

import io.norberg.automatter.AutoMatter;

@AutoMatter
public interface Mount {

  String volume();

  String path();

  /**
   * Renders as {@code volume=NAME,target=PATH}.
   *
   * @return the value
   */
  default String toOption() {
    // Example: volume "data" with path "/srv" gives "volume=data,target=/srv".
    return "volume=" + volume() + ",target=" + path();
  }
}
