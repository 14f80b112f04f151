// Stand-in for the plug-in framework's log switch (com.limpoxe.fairy.core, obfuscated class "a").
package com.limpoxe.fairy.core;

public class a_2 {

    private static boolean sLogEnabled = true;

    /** Turns the framework's log output on or off. */
    public static void c(boolean enable) {
        sLogEnabled = enable;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }
}
