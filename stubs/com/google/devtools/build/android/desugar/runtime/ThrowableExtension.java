// Stand-in for the desugar runtime helper (com.google.devtools.build.android.desugar.runtime
// .ThrowableExtension) that the old Android build put in place of Throwable.printStackTrace().
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
