package com.bumptech.glide.o;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A key that uses an object's {@link Object#toString()} for {@link #updateDiskCacheKey(MessageDigest)}
 * and the object's own equality for {@link #equals(Object)} and {@link #hashCode()}.
 */
public final class ObjectKey implements Key {
  private final Object object;

  public ObjectKey(@NonNull Object object) {
    Preconditions.checkNotNull(object);
    this.object = object;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Only toString() is hashed, encoded with Key.CHARSET, so two objects with equal strings feed
    // identical bytes even when equals() tells them apart.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      // Equality defers to the wrapped object, matching hashCode() below.
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{"
        + "object=" + object
        + '}';
  }
}
