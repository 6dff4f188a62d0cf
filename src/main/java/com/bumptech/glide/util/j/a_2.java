/*
 * Builds pools that wrap an androidx Pools.Pool. acquire takes an idle object, or creates one with
 * the factory when none is left, and release resets the object before offering it back. For
 * objects implementing f_2, the value from h() gets b(false) on acquire and b(true) on release. d
 * and e give f_2 pools with a no-op resetter, unsynchronized and synchronized; f and g give
 * synchronized pools of ArrayLists that are cleared on release.
 */
package com.bumptech.glide.util.j;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates pools that build new objects on demand and reset them when they are released.
 */
public final class a_2 {
  /**
   * One instance serves every type through the unchecked cast in c, because it never reads its
   * argument.
   */
  private static final g_2<Object> a =
      new g_2<Object>() {
        @Override
        public void a(Object object) {
          // Do nothing.
        }
      };

  private static <T extends f_2> Pools.Pool<T> a(Pools.Pool<T> pool, d_2<T> factory) {
    return b(pool, factory, a_2.<T>c());
  }

  private static <T> Pools.Pool<T> b(
      Pools.Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
    return new e_2<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  private static <T> g_2<T> c() {
    return (g_2<T>) a;
  }

  /**
   * SimplePool does no locking, so use it from one thread; e wraps a SynchronizedPool instead.
   */
  public static <T extends f_2> Pools.Pool<T> d(int maxPoolSize, d_2<T> factory) {
    return a(new Pools.SimplePool<T>(maxPoolSize), factory);
  }

  public static <T extends f_2> Pools.Pool<T> e(int maxPoolSize,
      d_2<T> factory) {
    return a(new Pools.SynchronizedPool<T>(maxPoolSize), factory);
  }

  public static <T> Pools.Pool<List<T>> f() {
    // Keeps at most 20 idle lists.
    return g(20);
  }

  public static <T> Pools.Pool<List<T>> g(int maxPoolSize) {
    return b(
        new Pools.SynchronizedPool<List<T>>(maxPoolSize),
        new d_2<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new g_2<List<T>>() {
          @Override
          public void a(List<T> list) {
            list.clear();
          }
        });
  }

  /**
   * Resets an object before it goes back into the pool.
   */
  public interface g_2<T> {
    void a(T object);
  }

  /**
   * Creates an object when the pool is empty.
   */
  public interface d_2<T> {
    T create();
  }

  /**
   * An object whose released state is tracked while it is pooled.
   */
  public interface f_2 {

    b_2 h();
  }

  private static final class e_2<T> implements Pools.Pool<T> {
    private final d_2<T> a;
    private final g_2<T> b;
    private final Pools.Pool<T> c;

    e_2(Pools.Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
      this.c = pool;
      this.a = factory;
      this.b = resetter;
    }

    @Override
    public T acquire() {
      T result = c.acquire();
      if (result == null) {
        result = a.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof f_2) {
        ((f_2) result).h().b(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof f_2) {
        ((f_2) instance).h().b(true /*isReleased*/);
      }
      // The reset runs even when the inner pool is full and refuses the object: with 20 lists
      // idle, a 21st release still clears its list and returns false.
      b.a(instance);
      return c.release(instance);
    }
  }
}
