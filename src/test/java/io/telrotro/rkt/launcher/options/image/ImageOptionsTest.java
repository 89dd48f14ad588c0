/*
 * Tests how options for the image subcommands render through asList. Booleans are written as
 * explicit true or false and the grace period as an hours-minutes-seconds duration. Order and sort
 * fields use rkt's spellings, and list adds the JSON format flag even when nothing else is set.
 */
package io.telrotro.rkt.launcher.options.image;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ImageOptionsTest {

  @Test
  void catManifestTakesNoOptions() {
    assertEquals(List.of(), CatManifestOptions.builder().build().asList());
  }

  @Test
  void exportRendersOverwrite() {
    assertEquals(List.of("--overwrite=true"), ExportOptions.builder().overwrite(true).build().asList());
  }

  @Test
  void extractRendersOverwriteAndRootfsOnly() {
    assertEquals(List.of("--overwrite=false", "--rootfs-only=true"),
                 ExtractOptions.builder().overwrite(false).rootfsOnly(true).build().asList());
  }

  @Test
  void gcRendersTheGracePeriodAsRktReadsIt() {
    // Ninety minutes renders as one whole hour, thirty minutes and zero seconds, giving 1h30m0s.
    assertEquals(List.of("--grace-period=1h30m0s"),
                 GcOptions.builder().gracePeriod(Duration.ofMinutes(90)).build().asList());
  }

  @Test
  void listRendersOrderAndSortThenAlwaysJson() {
    // Sort fields join with commas in the order given, and --format=json comes after the chosen
    // flags.
    assertEquals(List.of("--order=desc", "--sort=importtime,size", "--format=json"),
                 ListOptions.builder().order(ListOptions.Order.DESC)
                     .sort(List.of(ListOptions.Field.IMPORT_TIME, ListOptions.Field.SIZE)).build().asList());
    assertEquals(List.of("--format=json"), ListOptions.builder().build().asList());
  }

  @Test
  void rmRendersTheUuidFile() {
    assertEquals(List.of("--uuid-file=/tmp/uuid"), RmOptions.builder().uuidFile("/tmp/uuid").build().asList());
  }

  @Test
  void listEnumsUseRktsSpellings() {
    assertEquals(List.of("asc", "desc"), Arrays.stream(ListOptions.Order.values()).map(Enum::toString).toList());
    // Field names render in lowercase with no separator, so import time becomes importtime.
    assertEquals(List.of("id", "name", "importtime", "lastused", "size"),
                 Arrays.stream(ListOptions.Field.values()).map(Enum::toString).toList());
  }
}
