/*
 * Common shape of config entries that carry an rkt version and kind; Auth adds domains, a type and
 * credentials.
 */
package io.telrotro.rkt.launcher.model.config;

import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Map;

public interface Stage0Entry {

  String rktVersion();

  String rktKind();

  @AutoMatter
  interface Auth extends Stage0Entry {

    List<String> domains();

    String type();

    Map<String, String> credentials();
  }
}
