/*
 * Process-wide router that maps URI schemes to handlers; any scheme without its own entry falls
 * through to the "other" handler, which builds a plain VIEW intent.
 */
package com.valrodor.weather.actionrouter;

public final class ActionRouter extends SchemaRouter {
    private static ActionRouter instance = null;

    private ActionRouter() {
        this.registerHandler("app", new AppSchemaHandler());
        this.registerHandler("http", new HttpSchemaHandler());
        this.registerHandler("https", new HttpSchemaHandler());
        this.registerHandler("web", new WebSchemaHandler());
        this.registerHandler("other", new OtherSchemaHandler());
    }

    /**
     * Lazily created on the first call; synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized ActionRouter getInstance() {
        if (instance == null) {
            instance = new ActionRouter();
        }

        return instance;
    }
}
