/*
 * Declares a value holding Stage0Entry items and an optional Stage1Entry list.
 */
package io.telrotro.rkt.launcher.model.config;

import io.norberg.automatter.AutoMatter;

import java.util.List;
import java.util.Optional;

@AutoMatter
public interface Config {

  List<Stage0Entry> stage0();

  Optional<List<Stage1Entry>> stage1();
}
