/*
 * Builds a pod runtime app from generated builders, with an image, two mounts and an annotation,
 * and checks what it reports back. The image comes back unchanged with its name wrapped in an
 * Optional. The mount list is returned as given. A copy made through RuntimeAppBuilder.from and
 * rebuilt without changes compares equal to the source.
 */
package io.telrotro.rkt.launcher.model.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.telrotro.rkt.launcher.model.schema.type.AnnotationBuilder;
import io.telrotro.rkt.launcher.model.schema.type.LabelBuilder;
import io.telrotro.rkt.launcher.model.schema.type.Mount;
import io.telrotro.rkt.launcher.model.schema.type.MountBuilder;

import java.util.List;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class PodManifestTest {

  @Test
  void runtimeAppHoldsItsImage() {
    final PodManifest.RuntimeImage image = new RuntimeImageBuilder().id("sha512-abc").name("coreos.com/etcd")
        .labels(List.of(new LabelBuilder().name("version").value("v3.1.7").build(),
                        new LabelBuilder().name("os").value("linux").build()))
        .build();
    final List<Mount> mounts = List.of(new MountBuilder().volume("data").path("/var/lib/etcd").build(),
                                       new MountBuilder().volume("conf").path("/etc/etcd").build());
    final PodManifest.RuntimeApp app = new RuntimeAppBuilder().name("etcd").image(image).readOnlyRootFS(true)
        .mounts(mounts).annotations(new AnnotationBuilder().name("team").value("db").build()).build();

    assertEquals(image, app.image());
    assertEquals(Optional.of("coreos.com/etcd"), app.image().name());
    assertEquals(mounts, app.mounts());
    // The app section was never set, so its accessor reports an empty Optional rather than a
    // value.
    assertEquals(Optional.empty(), app.app());
    // Copying into a fresh builder and rebuilding with no changes must give a value equal to the
    // original app.
    assertEquals(app, RuntimeAppBuilder.from(app).build());
  }
}
