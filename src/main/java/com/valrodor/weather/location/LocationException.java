/*
 * Checked exception signalling a failed locate; the constructors keep no error type or message.
 */
package com.valrodor.weather.location;

public class LocationException extends Exception {

    public LocationException() {
        this(0);
    }

    public LocationException(int errorType) {

    }
}
