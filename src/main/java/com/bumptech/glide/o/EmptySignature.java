package com.bumptech.glide.o;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.c_2;

import java.security.MessageDigest;

/**
 * A singleton empty {@link c_2}.
 */
public final class EmptySignature implements c_2 {
  /**
   * The only instance; the private constructor leaves a() as the sole way to get it.
   */
  private static final EmptySignature b = new EmptySignature();

  @NonNull
  public static EmptySignature a() {
    return b;
  }

  private EmptySignature() {
    // Do nothing
  }

  /**
   * Adds no bytes, so the digest is left unchanged.
   */
  @Override
  public void a(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
