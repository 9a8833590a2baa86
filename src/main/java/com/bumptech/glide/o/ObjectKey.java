package com.bumptech.glide.o;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.c_2;
import com.bumptech.glide.util.i;

import java.security.MessageDigest;

/**
 * A key that uses an object's {@link Object#toString()} for {@link #a(MessageDigest)}
 * and the object's own equality for {@link #equals(Object)} and {@link #hashCode()}.
 */
public final class ObjectKey implements c_2 {
  private final Object object;

  public ObjectKey(@NonNull Object object) {
    i.a(object);
    this.object = object;
  }

  @Override
  public void a(@NonNull MessageDigest messageDigest) {
    // Only toString() is hashed, encoded with c_2.a, so two objects with equal strings feed
    // identical bytes even when equals() tells them apart.
    messageDigest.update(object.toString().getBytes(c_2.a));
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
