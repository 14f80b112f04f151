/*
 * Static helpers keyed by an int id or by arbitrary objects, where every shown method ignores its
 * arguments and returns null, 0 or nothing.
 */
package kotlin.jvm.internal;

import kotlin.SinceKotlin;

@SinceKotlin(
        version = "1.2"
)
public class ag {

    /**
     * T is inferred at each call site, so callers receive null typed as whatever they assign the
     * result to.
     */
    public static <T> T a(int id) {
        return null;
    }

    public static void b(int id) {
    }

    public static int c(int id) {
        return 0;
    }

    public static <T> T a(Object data) {
        return null;
    }

    public static void b(Object data) {
    }

    public static int c(Object data) {
        return 0;
    }

    /**
     * The overloads differ only in their parameter lists; each int-returning one yields 0 for any
     * input.
     */
    public static int a(int id, long longData, Object anyData) {
        return 0;
    }

    public static int a(int id, long longData1, long longData2, Object anyData) {
        return 0;
    }

    public static int a(int id, Object anyData1, Object anyData2) {
        return 0;
    }

    public static int a(int id, Object anyData1, Object anyData2,
                        Object anyData3, Object anyData4) {
        return 0;
    }

    public static <T> T b(int id, long longData, Object anyData) {
        return null;
    }

    public static <T> T b(int id, long longData1, long longData2, Object anyData) {
        return null;
    }

    public static <T> T b(int id, Object anyData1, Object anyData2) {
        return null;
    }

    public static <T> T b(int id, Object anyData1, Object anyData2,
                          Object anyData3, Object anyData4) {
        return null;
    }
}
