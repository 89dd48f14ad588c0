package io.telrotro.rkt.launcher.model.schema.type;

import io.norberg.automatter.AutoMatter;

import java.util.Optional;

@AutoMatter
public interface Volume {

  String name();

  /**
   * {@code host} or {@code empty}.
   *
   * @return the kind
   */
  String kind();

  Optional<String> source();

  Optional<Boolean> readOnly();

  /**
   * Renders as {@code NAME,kind=KIND[,source=SRC][,readOnly=BOOL]}.
   *
   * @return the value
   */
  default String toOption() {
    // Name leads with no key and kind always follows; source and readOnly appear only when
    // present. For example, name "data", kind "host" and source "/srv" give
    // "data,kind=host,source=/srv".
    final StringBuilder builder = new StringBuilder(name()).append(",kind=").append(kind());
    source().ifPresent(v -> builder.append(",source=").append(v));
    readOnly().ifPresent(v -> builder.append(",readOnly=").append(v));
    return builder.toString();
  }
}
