package common.framework.base.bean;

import java.io.Serializable;

/**
 * Base class of the app's data beans (parsed from JSON by Gson).
 */
public class BaseBean implements Serializable {
}
