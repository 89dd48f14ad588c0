/*
 * Declares seven String accessors that NetInfoBuilder reads and its Value class implements.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

@AutoMatter
public interface NetInfo {

  String netName();

  String netConf();

  String pluginPath();

  String ifName();

  String ip();

  String args();

  String mask();
}
