/*
 * Prints, without running it, an rkt run command for the images given as arguments. The command
 * has global options carrying the IMAGE insecure option, then the run subcommand, then one set of
 * per-image options for each argument, in argument order.
 */
import io.telrotro.rkt.launcher.options.GlobalOptions;
import io.telrotro.rkt.launcher.options.GlobalOptions.InsecureOption;
import io.telrotro.rkt.launcher.options.PerImageOptions;
import io.telrotro.rkt.launcher.options.RunOptions;
import io.telrotro.rkt.launcher.options.RunOptionsBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Prints the rkt command line that runs the images named in the arguments.
 */
public final class RktCommandLine {

  public static void main(final String[] args) {
    // With no images there is nothing to run, so it prints usage to stderr and exits with status
    // 2.
    if (args.length == 0) {
      System.err.println("usage: RktCommandLine IMAGE...");
      System.exit(2);
    }

    final GlobalOptions global = GlobalOptions.builder()
        .insecureOptions(List.of(InsecureOption.IMAGE))
        .build();

    final RunOptionsBuilder run = RunOptions.builder();
    for (final String image : args) {
      run.addImagesOption(PerImageOptions.builder().image(image).build());
    }

    // Global flags go before "run" and run flags after it, and the parts are joined with single
    // spaces.
    final List<String> command = new ArrayList<>();
    command.add("rkt");
    command.addAll(global.asList());
    command.add("run");
    command.addAll(run.build().asList());
    System.out.println(String.join(" ", command));
  }
}
