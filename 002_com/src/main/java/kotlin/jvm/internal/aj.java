/*
 * Static facade whose every method forwards to one factory object picked once when the class
 * initializes. Initialization tries to load a named class reflectively and use it as the factory.
 * It falls back to a plain ak when that class is absent, cannot be instantiated, or is not an ak.
 * Array conversion maps each class through the same factory.
 */
package kotlin.jvm.internal;

import kotlin.SinceKotlin;

public class aj {
    static final String a = " (Kotlin reflection is not available)";
    private static final ak b;
    private static final kotlin.reflect.c[] c;

    static {
        // Use the full reflection implementation when present, else the default factory
        ak factory = null;
        try {
            Class<?> implClass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            // newInstance needs an accessible no-argument constructor; the listed exceptions are
            // swallowed, so any failure just leaves factory null.
            factory = (ak) implClass.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        b = factory == null ? new ak() : factory;
        // Shared empty array returned for every zero-length input.
        c = new kotlin.reflect.c[0];
    }

    public aj() {
    }

    public static kotlin.reflect.c a(Class javaClass) {
        return b.a(javaClass);
    }

    public static kotlin.reflect.c a(Class javaClass, String internalName) {
        return b.a(javaClass, internalName);
    }

    public static kotlin.reflect.e b(Class javaClass, String moduleName) {
        return b.b(javaClass, moduleName);
    }

    public static kotlin.reflect.c b(Class javaClass) {
        return b.b(javaClass);
    }

    public static kotlin.reflect.c c(Class javaClass, String internalName) {
        return b.c(javaClass, internalName);
    }

    public static kotlin.reflect.c[] a(Class[] javaClasses) {
        int size = javaClasses.length;
        kotlin.reflect.c[] kClasses;
        // With no classes the shared empty array is returned instead of a new one; with two
        // classes, a fresh array of two is filled through b(Class). A null array fails at length
        // with NullPointerException.
        if(size == 0) {
            kClasses = c;
        } else {
            kClasses = new kotlin.reflect.c[size];

            for(int i = 0; i < size; ++i) {
                kClasses[i] = b(javaClasses[i]);
            }
        }

        return kClasses;
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static String a(Lambda lambda) {
        return b.a(lambda);
    }

    public static kotlin.reflect.f a(FunctionReference f) {
        return b.a(f);
    }

    public static kotlin.reflect.l a(PropertyReference0 p) {
        return b.a(p);
    }

    public static kotlin.reflect.h a(MutablePropertyReference0 p) {
        return b.a(p);
    }

    public static kotlin.reflect.m a(PropertyReference1 p) {
        return b.a(p);
    }

    public static kotlin.reflect.i a(MutablePropertyReference1 p) {
        return b.a(p);
    }

    public static kotlin.reflect.n a(PropertyReference2 p) {
        return b.a(p);
    }

    public static kotlin.reflect.j a(MutablePropertyReference2 p) {
        return b.a(p);
    }
}
