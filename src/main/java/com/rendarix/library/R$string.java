package com.rendarix.library;

/**
 * Holds resource id constants for the alipayerr and wechaterr strings.
 */
public final class R$string {
  public static final int alipayerr = 0x7f0d0066;
  public static final int wechaterr = 0x7f0d01ff;

  private R$string() {}
}
