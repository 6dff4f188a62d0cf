/*
 * Static helpers for widget providers. One wraps a provider class in a ComponentName; the other
 * asks AppWidgetManager whether any widget of that provider is placed. WidgetActionHandler uses
 * the second to skip the updaters for sizes with no instances.
 */
package com.valrodor.weather.appWidget.handle;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;

public class WidgetProviderUtils {

     /**
     * 获取provider 类名
     * @return ComponentName
      */
     public static ComponentName getComponentName (Context context , @ NonNull Class<?> clazz ) {
         return new ComponentName(context, clazz);
     }

     /**
     * 是否含有当前Widget实例
     * @param context Context
     * @param clazz 当前需要检测的类
     * @return Boolean
      */
     public static boolean hasWidgetInstances (Context context , @ NonNull Class<?> clazz ) {
         final AppWidgetManager manager = AppWidgetManager. getInstance(context);
         if (manager == null) {
             return false;
         }
         // A null id array and an empty one both count as no instances.
         final int[] ids = manager.getAppWidgetIds(new ComponentName(context, clazz));
         return ids != null && ids.length > 0;
     }
}
