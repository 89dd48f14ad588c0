/*
 * Checks that Time.durationToString writes hours, minutes and seconds even when they are zero, and
 * keeps fractions of a second as a decimal.
 */
package io.telrotro.rkt.launcher.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Duration;
import org.junit.jupiter.api.Test;

class TimeTest {

  @Test
  void durationsRenderAsGoDurations() {
    assertEquals("0h0m45s", Time.durationToString(Duration.ofSeconds(45)));
    assertEquals("0h2m5s", Time.durationToString(Duration.ofSeconds(125)));
    assertEquals("0h0m0.5s", Time.durationToString(Duration.ofMillis(500)));
    // One day and two hours fold into 26 hours, because days are not a separate unit.
    assertEquals("26h3m0s", Time.durationToString(Duration.ofDays(1).plusHours(2).plusMinutes(3)));
  }
}
