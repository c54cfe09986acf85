/*
 * Holds the single fixed int identifier for one XML resource.
 */
package com.zalvania.logistics;

public final class R$xml {
  public static final int provider_paths = 2132082693;
  
  private R$xml() {}
}
