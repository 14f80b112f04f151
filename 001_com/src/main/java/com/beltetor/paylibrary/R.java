package com.beltetor.paylibrary;

public final class R {
    public static final class string {
        /**  The content of the <b>app_name</b>
         * attribute
         */
        public static final int app_name = 0x7f0a002a;
    }
}
