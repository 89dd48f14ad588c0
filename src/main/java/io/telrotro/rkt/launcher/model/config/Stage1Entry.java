/*
 * Empty marker interface that declares no methods of its own.
 */
package io.telrotro.rkt.launcher.model.config;

public interface Stage1Entry {
}
