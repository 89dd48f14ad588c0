/*
 * Builds immutable NetInfo values from seven required String fields: netName, netConf, pluginPath,
 * ifName, ip, args and mask. Each setter refuses null and returns the builder for chaining.
 * build() passes the current fields to Value, whose constructor throws for any that are still
 * null. from(NetInfo) reads another NetInfo through its accessors, while from(NetInfoBuilder)
 * copies fields directly, so the two builders then change independently. Value answers the NetInfo
 * accessors and treats any NetInfo with equal fields as equal.
 */
package io.telrotro.rkt.launcher.model;

import io.norberg.automatter.AutoMatter;

// JAVADOC:OFF
public final class NetInfoBuilder {

  /**
   * All seven start null on a new builder, so each must be set before build() succeeds.
   */
  private String netName;
  private String netConf;
  private String pluginPath;
  private String ifName;
  private String ip;
  private String args;
  private String mask;

  public NetInfoBuilder() {
  }

  /**
   * Works for any NetInfo implementation, since it only calls accessors.
   */
  private NetInfoBuilder(final NetInfo netInfo) {
    this.netName = netInfo.netName();
    this.netConf = netInfo.netConf();
    this.pluginPath = netInfo.pluginPath();
    this.ifName = netInfo.ifName();
    this.ip = netInfo.ip();
    this.args = netInfo.args();
    this.mask = netInfo.mask();
  }

  /**
   * Copies field by field. Strings are immutable, so a later setter call on one builder never
   * appears in the other.
   */
  private NetInfoBuilder(final NetInfoBuilder other) {
    this.netName = other.netName;
    this.netConf = other.netConf;
    this.pluginPath = other.pluginPath;
    this.ifName = other.ifName;
    this.ip = other.ip;
    this.args = other.args;
    this.mask = other.mask;
  }

  public String netName() {
    return netName;
  }

  @SuppressWarnings("unchecked")
  public NetInfoBuilder netName(final String netName) {
    // Checking here names the bad field at the call that passed null, instead of failing later
    // inside build().
    if (netName == null) {
      throw new NullPointerException("netName");
    }
    this.netName = netName;
    // Returning this allows chains such as new NetInfoBuilder().netName(a).ip(b).mask(c), and so
    // on, before build().
    return this;
  }

  public String netConf() {
    return netConf;
  }

  @SuppressWarnings("unchecked")
  public NetInfoBuilder netConf(final String netConf) {
    if (netConf == null) {
      throw new NullPointerException("netConf");
    }
    this.netConf = netConf;
    return this;
  }

  public String pluginPath() {
    return pluginPath;
  }

  @SuppressWarnings("unchecked")
  public NetInfoBuilder pluginPath(final String pluginPath) {
    if (pluginPath == null) {
      throw new NullPointerException("pluginPath");
    }
    this.pluginPath = pluginPath;
    return this;
  }

  public String ifName() {
    return ifName;
  }

  @SuppressWarnings("unchecked")
  public NetInfoBuilder ifName(final String ifName) {
    if (ifName == null) {
      throw new NullPointerException("ifName");
    }
    this.ifName = ifName;
    return this;
  }

  public String ip() {
    return ip;
  }

  @SuppressWarnings("unchecked")
  public NetInfoBuilder ip(final String ip) {
    if (ip == null) {
      throw new NullPointerException("ip");
    }
    this.ip = ip;
    return this;
  }

  public String args() {
    return args;
  }

  @SuppressWarnings("unchecked")
  public NetInfoBuilder args(final String args) {
    if (args == null) {
      throw new NullPointerException("args");
    }
    this.args = args;
    return this;
  }

  public String mask() {
    return mask;
  }

  @SuppressWarnings("unchecked")
  public NetInfoBuilder mask(final String mask) {
    if (mask == null) {
      throw new NullPointerException("mask");
    }
    this.mask = mask;
    return this;
  }

  public NetInfo build() {
    // The argument order must match Value's constructor. Because every parameter is a String,
    // swapping two here would still compile and would mix up fields. A builder with everything set
    // except ip and mask fails with NullPointerException("ip"), because netName is checked first
    // and ip comes before mask.
    return new Value(netName, netConf, pluginPath, ifName, ip, args, mask);
  }

  public static NetInfoBuilder from(final NetInfo netInfo) {
    return new NetInfoBuilder(netInfo);
  }

  public static NetInfoBuilder from(final NetInfoBuilder other) {
    return new NetInfoBuilder(other);
  }

  /**
   * Holds the seven fields in final fields that are set once in the constructor and only read
   * afterwards.
   */
  private static final class Value implements NetInfo {

    private final String netName;
    private final String netConf;
    private final String pluginPath;
    private final String ifName;
    private final String ip;
    private final String args;
    private final String mask;

    private Value(
        @AutoMatter.Field("netName") final String netName,
        @AutoMatter.Field("netConf") final String netConf,
        @AutoMatter.Field("pluginPath") final String pluginPath,
        @AutoMatter.Field("ifName") final String ifName,
        @AutoMatter.Field("ip") final String ip,
        @AutoMatter.Field("args") final String args,
        @AutoMatter.Field("mask") final String mask) {
      // A builder with unset fields reaches this point with nulls, and the first null in order
      // from netName to mask decides the exception message.
      if (netName == null) {
        throw new NullPointerException("netName");
      }
      if (netConf == null) {
        throw new NullPointerException("netConf");
      }
      if (pluginPath == null) {
        throw new NullPointerException("pluginPath");
      }
      if (ifName == null) {
        throw new NullPointerException("ifName");
      }
      if (ip == null) {
        throw new NullPointerException("ip");
      }
      if (args == null) {
        throw new NullPointerException("args");
      }
      if (mask == null) {
        throw new NullPointerException("mask");
      }
      this.netName = netName;
      this.netConf = netConf;
      this.pluginPath = pluginPath;
      this.ifName = ifName;
      this.ip = ip;
      this.args = args;
      this.mask = mask;
    }

    @AutoMatter.Field
    @Override
    public String netName() {
      return netName;
    }

    @AutoMatter.Field
    @Override
    public String netConf() {
      return netConf;
    }

    @AutoMatter.Field
    @Override
    public String pluginPath() {
      return pluginPath;
    }

    @AutoMatter.Field
    @Override
    public String ifName() {
      return ifName;
    }

    @AutoMatter.Field
    @Override
    public String ip() {
      return ip;
    }

    @AutoMatter.Field
    @Override
    public String args() {
      return args;
    }

    @AutoMatter.Field
    @Override
    public String mask() {
      return mask;
    }

    /**
     * Returns a builder preloaded from this value, for making an altered copy while this one stays
     * as it is.
     */
    public NetInfoBuilder builder() {
      return new NetInfoBuilder(this);
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }

      // Accepts any NetInfo implementation and rejects null, since instanceof is false for it.
      if (!(o instanceof NetInfo)) {
        return false;
      }

      @SuppressWarnings("unchecked") final NetInfo that = (NetInfo) o;
      // Compares in declaration order through that's accessors and returns false at the first
      // mismatch.
      if (netName != null ? !netName.equals(that.netName()) : that.netName() != null) {
        return false;
      }
      if (netConf != null ? !netConf.equals(that.netConf()) : that.netConf() != null) {
        return false;
      }
      if (pluginPath != null ? !pluginPath.equals(that.pluginPath()) : that.pluginPath() != null) {
        return false;
      }
      if (ifName != null ? !ifName.equals(that.ifName()) : that.ifName() != null) {
        return false;
      }
      if (ip != null ? !ip.equals(that.ip()) : that.ip() != null) {
        return false;
      }
      if (args != null ? !args.equals(that.args()) : that.args() != null) {
        return false;
      }
      return mask != null ? mask.equals(that.mask()) : that.mask() == null;
    }

    @Override
    public int hashCode() {
      // Uses the same 31-based fold over the same seven fields that equals compares, so equal
      // values get equal hashes. With seven steps the int arithmetic can overflow, and it wraps
      // without error.
      int result = 1;
      result = 31 * result + (netName != null ? netName.hashCode() : 0);
      result = 31 * result + (netConf != null ? netConf.hashCode() : 0);
      result = 31 * result + (pluginPath != null ? pluginPath.hashCode() : 0);
      result = 31 * result + (ifName != null ? ifName.hashCode() : 0);
      result = 31 * result + (ip != null ? ip.hashCode() : 0);
      result = 31 * result + (args != null ? args.hashCode() : 0);
      result = 31 * result + (mask != null ? mask.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      // Prints as NetInfo{netName=..., netConf=..., pluginPath=..., ifName=..., ip=..., args=...,
      // mask=...} in field order.
      return "NetInfo{" +
             "netName=" + netName +
             ", netConf=" + netConf +
             ", pluginPath=" + pluginPath +
             ", ifName=" + ifName +
             ", ip=" + ip +
             ", args=" + args +
             ", mask=" + mask +
             '}';
    }
  }
}
