/*
 * Tests how each rkt command's option objects turn into argument lists through asList. Options are
 * built with generated builders, and asList writes each set value as --flag=value in the order the
 * expected lists show. List-valued flags are either repeated once per element or joined with
 * commas, and unset values are left out. Run and prepare options append each per-image list
 * followed by a --- terminator. A per-image list starts with the image and ends with -- plus the
 * image's own options and arguments. Further cases cover enum spellings, the failure when the
 * required image is missing, and copies that leave their source unchanged.
 */
package io.telrotro.rkt.launcher.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.telrotro.rkt.launcher.model.Capability;
import io.telrotro.rkt.launcher.model.NetworkBuilder;
import io.telrotro.rkt.launcher.model.PullPolicy;
import io.telrotro.rkt.launcher.model.schema.type.AnnotationBuilder;
import io.telrotro.rkt.launcher.model.schema.type.EnvironmentBuilder;
import io.telrotro.rkt.launcher.model.schema.type.ExposedPortBuilder;
import io.telrotro.rkt.launcher.model.schema.type.LabelBuilder;
import io.telrotro.rkt.launcher.model.schema.type.MountBuilder;
import io.telrotro.rkt.launcher.model.schema.type.VolumeBuilder;
import io.telrotro.rkt.launcher.options.GlobalOptions.InsecureOption;
import io.telrotro.rkt.launcher.options.PerImageOptions.Seccomp;

import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class OptionsTest {

  /**
   * This is the smallest valid per-image value, holding only the required image name, which
   * renders as that single token.
   */
  private static PerImageOptions image(final String name) {
    return PerImageOptions.builder().image(name).build();
  }

  @Test
  void globalOptionsRenderEveryFlagInOrder() {
    final GlobalOptions options = GlobalOptions.builder()
        .dir("/var/lib/rkt")
        .insecureOptions(List.of(InsecureOption.IMAGE, InsecureOption.TLS))
        .localConfig("/etc/rkt")
        .systemConfig("/usr/lib/rkt")
        .trustKeysFromHttps(false)
        .userConfig("/home/me/.config/rkt")
        .build();

    // The two insecure options join into one comma-separated flag. A false boolean is still
    // written out because it was set, since only unset values are dropped.
    assertEquals(List.of("--dir=/var/lib/rkt", "--insecure-options=image,tls", "--local-config=/etc/rkt",
                         "--system-config=/usr/lib/rkt", "--trust-keys-from-https=false",
                         "--user-config=/home/me/.config/rkt"),
                 options.asList());
  }

  @Test
  void runRendersItsFlagsThenEachImageClosedByThreeDashes() {
    // List fields get two entries wherever the flag allows it, so the expected output shows which
    // flags repeat per element.
    final RunOptions options = RunOptions.builder()
        .volume(List.of(new VolumeBuilder().name("data").kind("empty").build()))
        .mount(List.of(new MountBuilder().volume("data").path("/data").build(),
                       new MountBuilder().volume("logs").path("/var/log").build()))
        .podManifest("/tmp/pod.json")
        .setEnv(List.of(new EnvironmentBuilder().name("A").value("1").build(),
                        new EnvironmentBuilder().name("B").value("2").build()))
        .setEnvFile("/tmp/env")
        .uuidFileSave("/tmp/uuid")
        .dns(List.of("8.8.8.8", "8.8.4.4"))
        .dnsDomain(List.of("example.com"))
        .dnsOpt(List.of("debug", "rotate"))
        .dnsSearch(List.of("a.example.com", "b.example.com"))
        .hostname("pod1")
        .hostsEntry(List.of("127.0.0.1=db", "127.0.0.1=cache"))
        .mdsRegister(false)
        .net(List.of(new NetworkBuilder().name("host").build()))
        .imagesOptions(image("img1"),
                       PerImageOptions.builder().image("img2").exec("/bin/sh").imageArgs(List.of("-c", "date"))
                           .build())
        .build();

    // Mount paths come out as target=, environment entries as NAME=VALUE and the network by its
    // name. After the pod-level flags, img1 renders alone and img2 renders as image, --exec, then
    // -- and its arguments. Every image list is followed by ---, so the last image is closed as
    // well.
    assertEquals(List.of("--volume=data,kind=empty", "--mount=volume=data,target=/data",
                         "--mount=volume=logs,target=/var/log", "--pod-manifest=/tmp/pod.json", "--set-env=A=1",
                         "--set-env=B=2", "--set-env-file=/tmp/env", "--uuid-file-save=/tmp/uuid", "--dns=8.8.8.8",
                         "--dns=8.8.4.4", "--dns-domain=example.com", "--dns-opt=debug", "--dns-opt=rotate",
                         "--dns-search=a.example.com", "--dns-search=b.example.com", "--hostname=pod1",
                         "--hosts-entry=127.0.0.1=db", "--hosts-entry=127.0.0.1=cache", "--mds-register=false",
                         "--net=host", "img1", "---", "img2", "--exec=/bin/sh", "--", "-c", "date", "---"),
                 options.asList());
  }

  @Test
  void prepareRendersItsFlagsThenTheImages() {
    // Prepare takes the same volume, mount, manifest and environment flags as run, with images
    // added one call at a time through addImagesOption.
    final PrepareOptions options = PrepareOptions.builder()
        .volume(List.of(new VolumeBuilder().name("data").kind("host").source("/srv").build(),
                        new VolumeBuilder().name("tmp").kind("empty").build()))
        .mount(List.of(new MountBuilder().volume("data").path("/data").build()))
        .podManifest("/tmp/pod.json")
        .setEnv(List.of(new EnvironmentBuilder().name("A").value("1").build()))
        .setEnvFile("/tmp/env")
        .addImagesOption(image("img1"))
        .addImagesOption(image("img2"))
        .build();

    // The host volume adds source= after kind while the empty volume stops at kind, and each image
    // is again followed by ---.
    assertEquals(List.of("--volume=data,kind=host,source=/srv", "--volume=tmp,kind=empty",
                         "--mount=volume=data,target=/data", "--pod-manifest=/tmp/pod.json", "--set-env=A=1",
                         "--set-env-file=/tmp/env", "img1", "---", "img2", "---"),
                 options.asList());
  }

  @Test
  void listAsksForJson() {
    // With no options set, list still renders --format=json.
    assertEquals(List.of("--format=json"), ListOptions.builder().build().asList());
  }

  @Test
  void rmRendersTheUuidFile() {
    assertEquals(List.of("--uuid-file=/tmp/uuid"), RmOptions.builder().uuidFile("/tmp/uuid").build().asList());
  }

  @Test
  void stopRendersForceAndTheUuidFile() {
    // force is rendered before uuid-file.
    assertEquals(List.of("--force=true", "--uuid-file=/tmp/uuid"),
                 StopOptions.builder().force(true).uuidFile("/tmp/uuid").build().asList());
  }

  @Test
  void trustRendersItsFlags() {
    assertEquals(List.of("--insecure-allow-http=false", "--prefix=example.com/app", "--root=true"),
                 TrustOptions.builder().insecureAllowHttp(false).prefix("example.com/app").root(true).build()
                     .asList());
  }

  @Test
  void nullOptionsRenderNothing() {
    // NULL renders an empty list, so it contributes no arguments.
    assertEquals(List.of(), Options.NULL.asList());
  }

  @Test
  void perImageOptionsRenderEveryFlagThenTheImagesOwnArguments() throws Exception {
    // Every per-image setter is used here, with two elements in most list fields, so the expected
    // list fixes both the flag order and each value's format.
    final PerImageOptions options = PerImageOptions.builder()
        .image("docker://nginx")
        .imageOptions(List.of("--debug"))
        .imageArgs(List.of("-g", "daemon off;"))
        .capsRemove(List.of(Capability.CAP_NET_ADMIN, Capability.CAP_SYS_TIME))
        .capsRetain(List.of(Capability.CAP_CHOWN))
        .cpu("500m")
        .cpuShares(512)
        .environment(List.of(new EnvironmentBuilder().name("A").value("1").build(),
                             new EnvironmentBuilder().name("B").value("2").build()))
        .exec("/usr/sbin/nginx")
        .group("www")
        .inheritEnv(true)
        .memory("1G")
        .name("web")
        .noOverlay(false)
        .oomScoreAdj(-100)
        .port(List.of(new ExposedPortBuilder().name("http").hostPort(8080).build(),
                      new ExposedPortBuilder().name("https").hostPort(8443).build()))
        .privateUsers(true)
        .pullPolicy(PullPolicy.UPDATE)
        .readonlyRootfs(true)
        .seccomp(List.of(new SeccompBuilder().mode(Seccomp.Mode.RETAIN).errno("ENOTSUP")
                             .syscalls("read", "write").build(),
                         new SeccompBuilder().mode(Seccomp.Mode.REMOVE).syscalls("reboot").build()))
        .signature("/tmp/nginx.asc")
        .stage1FromDir("stage1-fly.aci")
        .stage1Hash("sha512-abc")
        .stage1Name("coreos.com/rkt/stage1-coreos")
        .stage1Path("/usr/lib/rkt/stage1.aci")
        .stage1Url(URI.create("https://example.com/stage1.aci").toURL())
        .supplementaryGIDs(List.of(10, 20))
        .user("nginx")
        .userAnnotation(List.of(new AnnotationBuilder().name("team").value("web").build()))
        .userLabel(List.of(new LabelBuilder().name("app").value("nginx").build(),
                           new LabelBuilder().name("tier").value("front").build()))
        .workingDir("/srv")
        .build();

    // The image comes first. Capabilities and supplementary GIDs join with commas, while
    // environment, port, seccomp, annotation and label entries each get their own flag. A port
    // renders as name:hostPort, the pull policy in lowercase, a seccomp entry as mode, the
    // optional errno, then its syscalls, and the URL as its text. Image options follow --, ahead
    // of the image arguments.
    assertEquals(List.of("docker://nginx", "--caps-remove=CAP_NET_ADMIN,CAP_SYS_TIME", "--caps-retain=CAP_CHOWN",
                         "--cpu=500m", "--cpu-shares=512", "--environment=A=1", "--environment=B=2",
                         "--exec=/usr/sbin/nginx", "--group=www", "--inherit-env=true", "--memory=1G", "--name=web",
                         "--no-overlay=false", "--oom-score-adj=-100", "--port=http:8080", "--port=https:8443",
                         "--private-users=true", "--pull-policy=update", "--readonly-rootfs=true",
                         "--seccomp=mode=retain,errno=ENOTSUP,read,write", "--seccomp=mode=remove,reboot",
                         "--signature=/tmp/nginx.asc", "--stage1-from-dir=stage1-fly.aci",
                         "--stage1-hash=sha512-abc", "--stage1-name=coreos.com/rkt/stage1-coreos",
                         "--stage1-path=/usr/lib/rkt/stage1.aci", "--stage1-url=https://example.com/stage1.aci",
                         "--supplementary-gids=10,20", "--user=nginx", "--user-annotation=team=web",
                         "--user-label=app=nginx", "--user-label=tier=front", "--working-dir=/srv",
                         "--", "--debug", "-g", "daemon off;"),
                 options.asList());
  }

  @Test
  void emptyOptionalsRenderNothing() {
    // A builder with nothing set renders nothing, and a run with no images emits no --- either.
    assertEquals(List.of(), GlobalOptions.builder().build().asList());
    // Only the image is rendered, with no -- because there are no image options or arguments.
    assertEquals(List.of("img"), image("img").asList());
    assertEquals(List.of(), RunOptions.builder().build().asList());
  }

  @Test
  void doubleDashComesOnlyWithImageOptionsOrArguments() {
    // Either image options or image arguments alone are enough to bring in the -- separator.
    assertEquals(List.of("img", "--", "--debug"),
                 PerImageOptions.builder().image("img").imageOptions(List.of("--debug")).build().asList());
    assertEquals(List.of("img", "--", "-c"),
                 PerImageOptions.builder().image("img").imageArgs(List.of("-c")).build().asList());
  }

  @Test
  void enumsUseRktsSpellings() {
    // InsecureOption values render through toString as lowercase, hyphenated names, listed in
    // declaration order.
    assertEquals(List.of("none", "image", "tls", "ondisk", "http", "pubkey", "capabilities", "paths", "seccomp",
                         "all-fetch", "all-run", "all"),
                 Arrays.stream(InsecureOption.values()).map(InsecureOption::toString).toList());
    // Pull policy is read from the rendered flag at index 1, because index 0 is always the image,
    // and the --pull-policy= prefix is cut off.
    assertEquals(List.of("never", "new", "update"),
                 Arrays.stream(PullPolicy.values())
                     .map(p -> PerImageOptions.builder().image("img").pullPolicy(p).build().asList().get(1))
                     .map(s -> s.substring("--pull-policy=".length())).toList());
  }

  @Test
  void requiredFieldMissingFailsAtBuildNamingIt() {
    // exec is set but image is not, so build fails with a NullPointerException.
    final NullPointerException e = assertThrows(NullPointerException.class,
                                                () -> PerImageOptions.builder().exec("/bin/sh").build());
    // The exception message names the missing field.
    assertEquals("image", e.getMessage());
  }

  @Test
  void copiesLeaveTheOriginalAsItWas() {
    final PerImageOptions original = image("img");
    // from copies the values into a new builder, so setting exec there must not change the
    // original.
    final PerImageOptions changed = PerImageOptionsBuilder.from(original).exec("/bin/sh").build();
    assertEquals(Optional.empty(), original.exec());
    assertEquals(List.of("img", "--exec=/bin/sh"), changed.asList());

    final RunOptionsBuilder builder = RunOptions.builder().addImagesOption(image("img1"));
    // A builder can also be copied from another builder. The copy's image list is its own, so
    // adding img2 to the copy leaves the first builder holding only img1.
    RunOptionsBuilder.from(builder).addImagesOption(image("img2"));
    assertEquals(List.of("img1", "---"), builder.build().asList());
  }
}
