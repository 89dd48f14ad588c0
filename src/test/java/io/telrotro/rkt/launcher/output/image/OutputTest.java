/*
 * Checks that the image output types, built through their builders, hand back what was given.
 * These are a manifest for cat-manifest, removed treestores and images for gc, image records for
 * list and removed ids for rm. Lists keep the order in which entries were added.
 */
package io.telrotro.rkt.launcher.output.image;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.telrotro.rkt.launcher.model.Image;
import io.telrotro.rkt.launcher.model.ImageBuilder;
import io.telrotro.rkt.launcher.model.schema.ImageManifest;
import io.telrotro.rkt.launcher.model.schema.ImageManifestBuilder;

import java.time.Instant;
import java.util.List;
import org.junit.jupiter.api.Test;

class OutputTest {

  /**
   * Derives the name from the id and fixes the import and last-used times, so two calls with the
   * same arguments build equal images.
   */
  private static Image image(final String id, final long size) {
    return new ImageBuilder().id(id).name("coreos.com/" + id).importTime(Instant.ofEpochSecond(10))
        .lastUsedTime(Instant.ofEpochSecond(20)).size(size).build();
  }

  @Test
  void imageOutputsHoldWhatRktReports() {
    final ImageManifest manifest = new ImageManifestBuilder().acKind("ImageManifest").acVersion("0.8.11")
        .name("coreos.com/etcd").build();
    assertEquals(manifest, CatManifestOutput.builder().imageManifest(manifest).build().imageManifest());

    // removedTreestores takes several ids in one call, while addRemovedImage appends a single id;
    // both come back as lists.
    final GcOutput gc = GcOutput.builder().removedTreestores("deps-sha512-1", "deps-sha512-2")
        .addRemovedImage("sha512-1").build();
    assertEquals(List.of("deps-sha512-1", "deps-sha512-2"), gc.removedTreestores());
    assertEquals(List.of("sha512-1"), gc.removedImages());

    final ListOutput list = ListOutput.builder().images(image("etcd", 1024), image("redis", 4096)).build();
    assertEquals(List.of(image("etcd", 1024), image("redis", 4096)), list.images());
    // The second image was built with 4096, and the list keeps that size.
    assertEquals(4096, list.images().get(1).size());

    final RmOutput rm = RmOutput.builder().removed("sha512-1", "sha512-2").build();
    assertEquals(List.of("sha512-1", "sha512-2"), rm.removed());
  }
}
