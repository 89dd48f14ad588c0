/*
 * Checks the model value types built by their builders: that a pod keeps its apps and networks,
 * that equality survives a copy through from() and breaks when a field changes, how Network
 * renders as an option, and that a missing required field fails at build with its name. Two helper
 * methods build equal App and NetInfo values from the same arguments, which lets the tests compare
 * rebuilt values.
 */
package io.telrotro.rkt.launcher.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ModelTest {

  /**
   * The timestamps and state are fixed, so two calls with the same name and image id build equal
   * apps.
   */
  private static App app(final String name, final String imageId) {
    return new AppBuilder().name(name).state("running").createdAt(Instant.ofEpochSecond(100))
        .startedAt(Instant.ofEpochSecond(200)).imageId(imageId).build();
  }

  private static NetInfo net(final String name, final String ip) {
    return new NetInfoBuilder().netName(name).netConf("net/" + name + ".conf").pluginPath("/usr/lib/rkt/plugins")
        .ifName("eth0").ip(ip).args("").mask("255.255.0.0").build();
  }

  @Test
  void podHoldsItsAppsAndNetworks() {
    final Pod pod = new PodBuilder().name("8a1c2b3d").state("running")
        .apps(List.of(app("etcd", "sha512-1"), app("redis", "sha512-2")))
        .appNames(List.of("etcd", "redis"))
        .networks(List.of(net("default", "172.16.28.2"), net("mynet", "10.1.2.3")))
        .startedAt(Instant.ofEpochSecond(200))
        .userLabels(Map.of("tier", "back"))
        .build();

    // Passes only because App equality compares values: the expected list is built from fresh
    // calls to the helper.
    assertEquals(List.of(app("etcd", "sha512-1"), app("redis", "sha512-2")), pod.apps().get());
    assertEquals("10.1.2.3", pod.networks().get().get(1).ip());
    // Copying through from() and building again must give an equal pod; changing just the state
    // must not.
    assertEquals(pod, PodBuilder.from(pod).build());
    assertNotEquals(pod, PodBuilder.from(pod).state("exited").build());
  }

  @Test
  void trustedPubkeyHoldsPrefixKeyAndLocation() {
    final TrustedPubkey key = TrustedPubkey.builder().prefix("coreos.com/etcd").key("8b86de38890ddd72")
        .location("/etc/rkt/trustedkeys/prefix.d/coreos.com/etcd/8b86de38890ddd72").build();

    assertEquals(List.of("coreos.com/etcd", "8b86de38890ddd72"), List.of(key.prefix(), key.key()));
    assertEquals(key, TrustedPubkeyBuilder.from(key).build());
  }

  @Test
  void networkRendersItsArgumentsAfterAColon() {
    // With no args, only the name is rendered; args follow a colon.
    assertEquals("host", new NetworkBuilder().name("host").build().toOption());
    assertEquals("mynet:IP=10.1.2.3", new NetworkBuilder().name("mynet").args("IP=10.1.2.3").build().toOption());
  }

  @Test
  void requiredFieldMissingFailsAtBuildNamingIt() {
    // Nothing fails while setting fields; the missing name is reported by build(), with "name" as
    // the message.
    final NullPointerException e = assertThrows(NullPointerException.class,
                                                () -> new PodBuilder().state("running").build());
    assertEquals("name", e.getMessage());
  }
}
