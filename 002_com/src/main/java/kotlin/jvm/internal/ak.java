/*
 * Default factory: class lookups wrap only the Class in a new r and leave any internal name
 * unused, module lookups build an ah, and every reference object passed in is returned as it is.
 * Lambdas are named from their first generic interface.
 */
package kotlin.jvm.internal;

import kotlin.SinceKotlin;

public class ak {
    private static final String a = "kotlin.jvm.functions.";

    public ak() {
    }

    public kotlin.reflect.c a(Class javaClass) {
        return new r(javaClass);
    }

    public kotlin.reflect.c a(Class javaClass, String internalName) {
        return new r(javaClass);
    }

    public kotlin.reflect.e b(Class javaClass, String moduleName) {
        return new ah(javaClass, moduleName);
    }

    public kotlin.reflect.c b(Class javaClass) {
        return new r(javaClass);
    }

    public kotlin.reflect.c c(Class javaClass, String internalName) {
        return new r(javaClass);
    }

    @SinceKotlin(
            version = "1.1"
    )
    public String a(Lambda lambda) {
        // Takes the text of the first generic interface and drops the function-package prefix, so
        // kotlin.jvm.functions.Function1<...> becomes Function1<...>; a lambda class with no
        // generic interface throws ArrayIndexOutOfBoundsException.
        String result = lambda.getClass().getGenericInterfaces()[0].toString();
        return result.startsWith("kotlin.jvm.functions.") ? result.substring("kotlin.jvm.functions.".length()) : result;
    }

    public kotlin.reflect.f a(FunctionReference f) {
        return f;
    }

    public kotlin.reflect.l a(PropertyReference0 p) {
        return p;
    }

    public kotlin.reflect.h a(MutablePropertyReference0 p) {
        return p;
    }

    public kotlin.reflect.m a(PropertyReference1 p) {
        return p;
    }

    public kotlin.reflect.i a(MutablePropertyReference1 p) {
        return p;
    }

    public kotlin.reflect.n a(PropertyReference2 p) {
        return p;
    }

    public kotlin.reflect.j a(MutablePropertyReference2 p) {
        return p;
    }
}
