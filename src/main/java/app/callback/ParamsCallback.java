/*
 * Listener receiving an action string with a map of object-valued parameters.
 */
package app.callback;

import java.util.Map;

public interface ParamsCallback {
    void onParams(String action, Map<String,Object> params);
}
