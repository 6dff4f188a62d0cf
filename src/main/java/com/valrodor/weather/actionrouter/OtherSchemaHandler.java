/*
 * Catch-all handler that wraps the whole URI in a VIEW intent with FLAG_ACTIVITY_NEW_TASK and
 * ignores the context and extras.
 */
package com.valrodor.weather.actionrouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class OtherSchemaHandler implements SchemaHandler {

    @Override
    public Intent handle(String scheme, Uri uri, Context context, Bundle extras) {
        return new Intent("android.intent.action.VIEW", uri).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

}
