/*
 * Base for request parameter sets. Chained setters store each value as a string under a fixed key
 * in one ordered map, and toMap exposes that map.
 */
package request.params;

import java.util.LinkedHashMap;

public abstract class BaseParams implements ParamSource {

  /**
   * Keeps insertion order. Setting a key again replaces its value but keeps the key's first
   * position.
   */
  public LinkedHashMap<String, String> params;

  public BaseParams() {
    this.params = new LinkedHashMap<>();
  }

  public BaseParams setCallTime() {
    System.nanoTime();
    this.params.put("callTime", String.valueOf(System.currentTimeMillis()));
    return this;
  }

  public BaseParams setPackageName(String packageName) {
    this.params.put("packageName", packageName);
    return this;
  }

  public BaseParams setAppId(String appId) {
    this.params.put("appId", appId);
    return this;
  }

  public BaseParams setVersion(String version) {
    this.params.put("version", version);
    return this;
  }

  public BaseParams setStatusCode(int statusCode) {
    this.params.put("statusCode", String.valueOf(statusCode));
    return this;
  }

  public BaseParams setErrorMsg(String msg) {
    this.params.put("errorMsg", msg);
    return this;
  }
  
  @Override
  public LinkedHashMap<String, String> toMap() {
    // Returns the live map, so later setter calls show up in it.
    return this.params;
  }
}
