/*
 * b takes a boolean and has an empty body, and the class declares no fields.
 */
package com.bumptech.glide.util.j;

/**
 * The released state of a pooled object: the pools of a_2 mark an object live when it is acquired
 * and released when it goes back. Nothing asks for the state, so none is kept.
 */
public class b_2 {
  public void b(boolean isReleased) {
  }
}
