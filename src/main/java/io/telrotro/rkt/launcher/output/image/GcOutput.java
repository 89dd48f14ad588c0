/*
 * Result type that reports removed treestores and removed images as two separate string lists,
 * created through a fresh builder.
 */
package io.telrotro.rkt.launcher.output.image;

import io.telrotro.rkt.launcher.output.Output;
import io.norberg.automatter.AutoMatter;

import java.util.List;

@AutoMatter
public interface GcOutput extends Output {
  List<String> removedTreestores();

  List<String> removedImages();

  static GcOutputBuilder builder() {
    return new GcOutputBuilder();
  }
}
