/*
 * Reads fields and calls methods by reflection, caching each Field or Method it looks up in a
 * static map keyed by class and member name so later calls skip the lookup. Field reads go through
 * getFieldValue, which getInheritedFieldValue repeats up the superclass chain. Method calls go
 * through invokeMethodCached, which both looks up and invokes while holding the method cache lock.
 * The static block uses ArrayMap from API 19 on and HashMap before that.
 */
package com.valrodor.weather.reflect;

import android.os.Build;
import android.util.ArrayMap;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectUtils {

  private static Map<String, Method> methodCache;
  private static Map<String, Field> fieldCache;

  static {
    if (Build.VERSION.SDK_INT >= 19) {
      new ArrayMap<>();
      methodCache = new ArrayMap<>();
      fieldCache = new ArrayMap<>();
    } else {
      new HashMap<>();
      methodCache = new HashMap<>();
      fieldCache = new HashMap<>();
    }
  }

  /**
   * Looks only at fields declared by clz itself, cached under a key such as java.lang.Thread_name.
   * Any failure to read the value is rethrown as NoSuchFieldException, so callers cannot tell a
   * missing field from an access error.
   */
  public static Object getFieldValue(Object object, Class<?> clz, String fieldName)
      throws NoSuchFieldException {
    if (object == null || clz == null || fieldName == null) {
      throw new IllegalArgumentException(
          "parameter can not be null!"
      );
    }
    String cacheKey = clz.getName() + "_" + fieldName;
    Field field = fieldCache.get(cacheKey);
    if (field == null) {
      field = clz.getDeclaredField(fieldName);
      fieldCache.put(cacheKey, field);
    }
    try {
      field.setAccessible(true);
      return field.get(object);
    } catch (Exception e) {
      throw new NoSuchFieldException(fieldName);
    }
  }

  public static Object getInheritedFieldValue(Object object, String fieldName)
      throws NoSuchFieldException {
    if (object == null || fieldName == null) {
      throw new IllegalArgumentException("parameter can not be null!");
    }

    Class<?> curClz = object.getClass();

    return findFieldValueInSuperclasses(object, curClz, fieldName);
  }

  /**
   * Tries each class from the runtime class upward. On NoSuchFieldException it moves to the
   * superclass, and once getSuperclass returns null past Object it throws NoSuchFieldException.
   */
  private static Object findFieldValueInSuperclasses(Object object, Class<?> curClz,
      String fieldName) throws NoSuchFieldException {

    Object value = null;
    while (curClz != null) {
      try {
        value = getFieldValue(object, curClz, fieldName);
        return value;
      } catch (NoSuchFieldException nsfe) {

        try {
          curClz = curClz.getSuperclass();
        } catch (Exception e1) {
          curClz = null;
        }
      }
    }
    throw new NoSuchFieldException(fieldName);
  }

  /**
   * Builds the parameter part of a method cache key; for example, String and int give
   * (java.lang.String,int), and a null entry gives null.
   */
  private static String describeParamTypes(Class... types) {

    StringBuilder buf = new StringBuilder("(");
    boolean first = true;
    for (Class type : types) {
      if (first) {
        first = false;
      } else {
        buf.append(",");
      }

      if (type != null) {
        buf.append(type.getCanonicalName());
      } else {
        buf.append("null");
      }
    }
    buf.append(")");

    return buf.toString();
  }

  /**
   * With no arguments the key is class_method and paramTypes is ignored; otherwise the key is
   * class#method(types)#bestmatch. getMethod finds only public methods, inherited ones included.
   * Because invoke also runs inside the lock, concurrent calls run one at a time.
   */
  private static Object invokeMethodCached(Class<?> clz, Object target, String methodName,
      Class<?>[] paramTypes, Object[] args)
      throws Exception {

    if (args == null || args.length == 0) {
      String cacheKey = clz.getName() + "_" + methodName;
      Method method;
      synchronized (methodCache) {

        method = methodCache.get(cacheKey);
        if (method == null) {
          method = clz.getMethod(methodName);
          method.setAccessible(true);

          methodCache.put(cacheKey, method);
        }
        return method.invoke(target);
      }
    } else {

      StringBuilder cacheKey =
          new StringBuilder(clz.getName()).append('#').append(methodName)
              .append(describeParamTypes(paramTypes)).append("#bestmatch");
      Method method;
      synchronized (methodCache) {

        method = methodCache.get(cacheKey.toString());
        if (method == null) {
          method = clz.getMethod(methodName, paramTypes);
          method.setAccessible(true);

          methodCache.put(cacheKey.toString(), method);
        }
        return method.invoke(target, args);
      }
    }
  }

  /**
   * Dispatches on the receiver's runtime class, so a null receiver fails before any lookup.
   */
  public static Object invokeMethod(Object receiver, String methodName, Class<?>[] paramTypes,
      Object[] args)
      throws Exception {
    Class<?> clz = receiver.getClass();
    return invokeMethodCached(clz, receiver, methodName, paramTypes, args);
  }
}
