package io.telrotro.rkt.launcher.util;

import java.math.BigDecimal;
import java.time.Duration;

public final class Time {

  private Time() {
  }

  /**
   * Renders a duration as the Go duration text that rkt reads, e.g. {@code 1h30m0s}.
   *
   * @param duration {@link Duration}
   * @return hours, minutes and seconds, with any fraction of a second
   */
  public static String durationToString(final Duration duration) {
    // Hours are not capped at 24, so 1d2h3m gives 26h3m0s. toPlainString keeps 10 s as 10s rather
    // than 1E+1s after the zeros are stripped, and 500 ms gives 0.5s.
    return duration.toHours() + "h" + duration.toMinutesPart() + "m"
           + BigDecimal.valueOf(duration.toSecondsPart()).add(BigDecimal.valueOf(duration.toNanosPart(), 9))
               .stripTrailingZeros().toPlainString() + "s";
  }
}
