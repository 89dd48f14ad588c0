/*
 * Checks that a Config keeps an Auth entry's domains and credentials as given and leaves stage1
 * empty when it is not set. It also checks that building copies the domain list, so later changes
 * through any builder leave a built entry unchanged.
 */
package io.telrotro.rkt.launcher.model.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class ConfigTest {

  @Test
  void configHoldsItsAuthEntries() {
    final Stage0Entry.Auth auth = new AuthBuilder().rktVersion("v1").rktKind("auth").type("basic")
        .domains("coreos.com", "tectonic.com").credentials("user", "me", "password", "secret").build();
    final Config config = new ConfigBuilder().stage0(auth).build();

    // stage0 comes back as the shared entry type, so it is cast to read the Auth-only fields.
    final Stage0Entry.Auth read = (Stage0Entry.Auth) config.stage0().get(0);
    assertEquals(List.of("coreos.com", "tectonic.com"), read.domains());
    assertEquals(Map.of("user", "me", "password", "secret"), read.credentials());
    assertEquals("auth", read.rktKind());
    assertEquals(Optional.empty(), config.stage1());
  }

  @Test
  void copiesLeaveTheOriginalAsItWas() {
    final AuthBuilder builder = new AuthBuilder().rktVersion("v1").rktKind("auth").type("basic")
        .domains("coreos.com");
    final Stage0Entry.Auth original = builder.build();

    // A builder copied from the built entry gets its own domain list, so adding to it must not
    // reach the original.
    AuthBuilder.from(original).addDomain("tectonic.com");
    // Even the builder that built the original can change freely afterwards, because build()
    // copied the list.
    builder.addDomain("quay.io");

    assertEquals(List.of("coreos.com"), original.domains());
  }
}
