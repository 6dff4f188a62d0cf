/*
 * Dispatches a URI to the handler registered for its scheme, and is itself a SchemaHandler.
 */
package com.valrodor.weather.actionrouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class SchemaRouter implements SchemaHandler {
    private final Map<String, SchemaHandler> handlers = new HashMap();

    @Override
    public Intent handle(String scheme, Uri uri, Context context, Bundle extras) {
        // The exception occurs only when neither the scheme nor "other" has a handler.
        // ActionRouter registers "other", so it never throws there.
        SchemaHandler handler = this.getHandler(scheme);
        if (handler == null) {
            throw new IllegalArgumentException("No factory for schema : " + scheme);
        } else {
            return handler.handle(scheme, uri, context, extras);
        }
    }

    /**
     * Uses an exact, case-sensitive key lookup; a null scheme also falls back to "other".
     */
    protected final SchemaHandler getHandler(String schema) {
        SchemaHandler handler = (SchemaHandler) this.handlers.get(schema);
        return handler == null ? (SchemaHandler) this.handlers.get("other") : handler;
    }

    /**
     * Registering a scheme again replaces the earlier handler.
     */
    protected final void registerHandler(String schema, SchemaHandler handler) {
        this.handlers.put(schema, handler);
    }
}
