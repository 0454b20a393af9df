/*
 * Collects string parameters and renders them as key=value pairs joined by "&", with each value
 * URL-encoded. Values can be cut to a per-key or map-wide length. The add and put methods drop
 * values that StringUtil.isNotEmpty rejects, and length caps are applied only when
 * buildQueryString renders. toCompressedBytes gzips that string and falls back to its raw bytes
 * when compression throws. Pair order follows HashMap iteration and is unspecified.
 */
package com.tortazo.threatmetrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class CompressedQueryMap extends HashMap<String, String> {
  private static final String log = LogUtil.tag(CompressedQueryMap.class);

  /**
   * Map-wide cap used only for keys without their own entry in lengthLimits; 0 means no cap.
   */
  private int maxLength = 0;

  /**
   * Stores the max length value as specified by each hashmap entry
   */
  @Nonnull
  private final HashMap<String, Integer> lengthLimits = new HashMap<>();

  @Nonnull
  public CompressedQueryMap addParam(String key, @Nullable String val) {
    return putParam(key, val, false);
  }

  @Nonnull
  public CompressedQueryMap addParamWithLimit(String key, @Nullable String val, Integer maxLength) {
    // The limit is recorded even when putParam drops the value, so it applies to a later value
    // stored under the same key. A null limit stores a null mapping, which behaves like no entry.
    lengthLimits.put(key, maxLength);
    return putParam(key, val, false);
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  public int getMaxLength() {
    return maxLength;
  }

  @Nonnull
  public CompressedQueryMap putParam(String key, @Nullable String val, boolean lowerCase) {
    // Locale.US keeps lowercasing independent of the device's default locale.
    if (lowerCase && StringUtil.isNotEmpty(val)) {
      val = val.toLowerCase(Locale.US);
    } else if (!StringUtil.isNotEmpty(val)) {
      // A rejected value does not remove an entry already stored under the key.
      return this;
    }
    put(key, val);
    return this;
  }

  @Nonnull
  public String buildQueryString() {
    StringBuilder parameters = new StringBuilder();
    for (String key : keySet()) {
      String value = get(key);
      // Needed because inherited put and putAll store values without the filtering of putParam.
      if (value == null || value.isEmpty()) {
        continue;
      }
      if (parameters.length() > 0) {
        parameters.append("&");
      }
      parameters.append(key);
      Integer maxLength = lengthLimits.get(key);
      // -1 disables the key's own cap. Any non-null limit, including -1, also exempts the key from
      // the map-wide cap below. Example: limit 5 turns "abcdefgh" into "abcde". Cutting happens
      // before URL encoding, so the encoded value can be longer than the cap.
      if (maxLength != null && maxLength != -1 && value.length() > maxLength) {
        value = value.substring(0, maxLength);
      }
      // Keys without their own limit fall back to the map-wide limit
      if ((maxLength == null) && (this.maxLength != 0) && (value.length() > this.maxLength)) {
        value = value.substring(0, this.maxLength);
      }
      parameters.append("=");
      parameters.append(StringUtil.urlEncode(value));
    }
    return parameters.toString();
  }

  @Nonnull
  public CompressedQueryMap putAllParams(Map<String, String> newValue) {
    // Per-key limits carry over only from another CompressedQueryMap. Plain maps go through
    // putAll, unfiltered and without limits.
    if (newValue instanceof CompressedQueryMap) {
      for (Map.Entry<String, String> entry : newValue.entrySet()) {
        Integer lengthLimit = ((CompressedQueryMap) newValue).getLengthLimit(entry.getKey());
        if (lengthLimit != null) {
          addParamWithLimit(entry.getKey(), entry.getValue(), lengthLimit);
        } else {
          addParam(entry.getKey(), entry.getValue());
        }
      }
    } else {
      putAll(newValue);
    }
    return this;
  }

  public Integer getLengthLimit(String key) {
    return lengthLimits.get(key);
  }

  public byte[] toCompressedBytes() {
    String queryString = buildQueryString();
    byte[] output = null;
    try {
      output = gzipCompress(queryString);
    } catch (IOException e) {
      LogUtil.logError(log, "Cannot compress!", e);
    }
    if (output == null) {
      // Reached only when gzipCompress threw. Both paths encode with the platform default charset.
      output = queryString.getBytes();
    }
    return output;
  }

  private static byte[] gzipCompress(String queryString) throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream(queryString.length());
    // Closing the GZIPOutputStream writes the gzip trailer, so the bytes must be read only after
    // this block ends.
    try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(baos)) {
      gzipOutputStream.write(queryString.getBytes());
    }
    return baos.toByteArray();
  }
}
