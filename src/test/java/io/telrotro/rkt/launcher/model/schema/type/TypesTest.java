/*
 * Checks how a volume renders as an rkt option string: name first, then kind, with source and
 * readOnly appended only when they were set.
 */
package io.telrotro.rkt.launcher.model.schema.type;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TypesTest {

  @Test
  void volumeRendersSourceAndReadOnlyOnlyWhenPresent() {
    assertEquals("data,kind=empty", new VolumeBuilder().name("data").kind("empty").build().toOption());
    assertEquals("data,kind=host,source=/srv,readOnly=true",
                 new VolumeBuilder().name("data").kind("host").source("/srv").readOnly(true).build().toOption());
  }
}
