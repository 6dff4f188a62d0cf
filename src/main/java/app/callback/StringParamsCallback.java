/*
 * Listener receiving an action string with a map of string-only parameters.
 */
package app.callback;

import java.util.Map;

public interface StringParamsCallback {
    void onStringParams(String action, Map<String,String> params);
}
