package io.telrotro.rkt.launcher.util;

import java.time.Duration;

public final class Time {

  private Time() {
  }

  /**
   * Renders a duration as the Go duration text that rkt reads, e.g. {@code 1h30m0s}.
   *
   * @param duration {@link Duration}
   * @return hours, minutes and seconds
   */
  public static String durationToString(final Duration duration) {
    return duration.toHours() + "h" + duration.toMinutesPart() + "m" + duration.toSecondsPart() + "s";
  }
}
