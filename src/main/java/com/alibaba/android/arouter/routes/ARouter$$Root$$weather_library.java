/*
 * Tells ARouter that the routes of group "weather" live in ARouter$$Group$$weather. ARouter reads
 * this table when it starts and loads the group class only when a route in that group is first
 * needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root table of module weather_library, beside its ARouter$$Providers$$weather_library, in the form
 * arouter-compiler gives it: it registers the module's group "weather" (/weather/fortyActivity). */
public class ARouter$$Root$$weather_library implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key must equal the group part of the route paths, here their first segment "weather".
    routes.put("weather", ARouter$$Group$$weather.class);
  }
}
