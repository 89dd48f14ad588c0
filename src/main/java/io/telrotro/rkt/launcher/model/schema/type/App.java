/*
 * Empty interface returned by RuntimeApp.app(); it declares no members.
 */
package io.telrotro.rkt.launcher.model.schema.type;

public interface App {
}
