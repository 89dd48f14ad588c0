package io.telrotro.rkt.launcher.output;

/**
 * What an rkt command reports, parsed.
 */
public interface Output {
}
