/*
 * Builds explicit Intents for the in-app web page, one city's anomaly screen and the news list.
 * Callers start these Intents themselves and add any further extras.
 */
package app.common;

import android.content.Context;
import android.content.Intent;

import com.belvelor.xingkong.ui.activity.InnerWebActivity;
import com.belvelor.xingkong.ui.anomaly.AnomalyCityActivity;
import com.belvelor.xingkong.ui.topic.WeatherListActivity;

/**
 * Builds the Intents that open the app's own screens.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /** The in-app web page; callers add the "KEY_URL" extra (and "show_title"). */
    public static Intent createIntent(Context context) {
        return new Intent(context, InnerWebActivity.class);
    }

    /** The anomaly screen of one city. */
    public static Intent createIntent(Context context, int cityId) {
        // Stores the id under the extra key "cityId", so whoever reads it must use that exact key.
        return new Intent(context, AnomalyCityActivity.class).putExtra("cityId", cityId);
    }

    /** The weather news ("consult") list. */
    public static Intent createConsultIntent(Context context) {
        return new Intent(context, WeatherListActivity.class);
    }
}
