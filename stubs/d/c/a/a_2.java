// Stand-in for an obfuscated class of a closed SDK that can't be named (d.c.a.a), initialised by the
// application once the user consented. The stand-in has nothing to do with it.
package d.c.a;

import android.app.Application;

public class a_2 {
    public static void f(Application app) {
    }
}
