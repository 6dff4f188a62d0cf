// Stand-in for an obfuscated class of a closed SDK that can't be named (d.d.a.a): a singleton that is
// initialised with the app key, told whether the user consented, and holds the application context.
package d.d.a;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static Context context;

    private String appKey;
    private boolean debug;
    private boolean granted;

    public static a_2 b() {
        return INSTANCE;
    }

    /** The application context given to c or g; null before either was called. */
    public static Context a() {
        return context;
    }

    /** Initialises with the app key. */
    public void c(Context ctx, String appKey, boolean debug) {
        context = ctx.getApplicationContext();
        this.appKey = appKey;
        this.debug = debug;
    }

    /** Records whether the user granted consent. */
    public void g(Context ctx, boolean granted) {
        context = ctx.getApplicationContext();
        this.granted = granted;
    }
}
