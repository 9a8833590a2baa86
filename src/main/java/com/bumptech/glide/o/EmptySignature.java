/*
 * Provides one shared Key through a(). Its updateDiskCacheKey adds no bytes, so the digest it is
 * given comes out unchanged.
 */
package com.bumptech.glide.o;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A singleton empty {@link Key}.
 */
public final class EmptySignature implements Key {
  private static final EmptySignature b = new EmptySignature();

  @NonNull
  public static EmptySignature a() {
    return b;
  }

  /**
   * The constructor is private, so a() is the only way to get the instance.
   */
  private EmptySignature() {
    // Do nothing
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
