/*
 * Holds fixed int identifiers for three raw resources, one per field.
 */
package com.zalvania.logistics;

public final class R$raw {
  public static final int cert = 2131820544;
  
  public static final int keep = 2131820546;
  
  public static final int yuncang = 2131820548;
  
  private R$raw() {}
}
