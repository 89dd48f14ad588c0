/*
 * Three fixed constants, NEVER, NEW and UPDATE, whose declaration order sets their ordinals.
 */
package io.telrotro.rkt.launcher.model;

// JAVADOC:OFF
public enum PullPolicy {
  NEVER,
  NEW,
  UPDATE
}
