/*
 * Holds the resource id constant for the divider drawable.
 */
package com.rendarix.library;

public final class R$drawable {
  public static final int divider = 0x7f070069;

  private R$drawable() {}
}
