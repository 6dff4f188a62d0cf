/*
 * Declares an empty service type that ApiClient is asked to create.
 */
package com.valrodor.weather.modules.city.add.repository.api;

public interface CityService {
}
