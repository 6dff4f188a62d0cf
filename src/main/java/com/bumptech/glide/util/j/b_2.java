package com.bumptech.glide.util.j;

/**
 * Tracks whether a pooled object is released. The pools of a_2 mark an object live when it is
 * acquired and released when it goes back.
 */
public class b_2 {
  private volatile boolean isReleased;

  public void b(boolean isReleased) {
    this.isReleased = isReleased;
  }
}
