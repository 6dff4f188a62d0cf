// Stand-in for an obfuscated utility of a library that can't be named (d.f.b.c), called with the
// message of a misuse. The stand-in throws it, as an assertion would.
package d.f.b;

public class c_2 {
    public static void a(String message) {
        throw new IllegalStateException(message);
    }
}
