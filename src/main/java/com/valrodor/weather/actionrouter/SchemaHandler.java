/*
 * Contract for turning a parsed URI, together with the caller's context and extras, into an Intent
 * to start.
 */
package com.valrodor.weather.actionrouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public interface SchemaHandler {
    Intent handle(String scheme, Uri uri, Context context, Bundle extras);
}
