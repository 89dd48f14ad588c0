/*
 * Result type that carries the listed images as an ordered list; each builder() call returns a new
 * builder.
 */
package io.telrotro.rkt.launcher.output.image;

import io.telrotro.rkt.launcher.model.Image;
import io.telrotro.rkt.launcher.output.Output;
import io.norberg.automatter.AutoMatter;

import java.util.List;

@AutoMatter
public interface ListOutput extends Output {
  List<Image> images();

  static ListOutputBuilder builder() {
    return new ListOutputBuilder();
  }
}
