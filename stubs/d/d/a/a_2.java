// Stand-in for an obfuscated class of a closed SDK that can't be named (d.d.a.a): a singleton that is
// initialised with the app key and told whether the user consented; it keeps only the application context.
package d.d.a;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static Context context;

    public static a_2 b() {
        return INSTANCE;
    }

    /** The application context given to c or g; null before either was called. */
    public static Context a() {
        return context;
    }

    /** Initialises with the app key; the stand-in keeps the context only. */
    public void c(Context ctx, String appKey, boolean debug) {
        context = ctx.getApplicationContext();
    }

    /** Told whether the user granted consent; the stand-in keeps the context only. */
    public void g(Context ctx, boolean granted) {
        context = ctx.getApplicationContext();
    }
}
