// Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell.FMAgent): the risk service
// can't be had; this keeps the environment set at init and answers with no device token.
package cn.tongdun.android.shell;

import android.content.Context;

public class FMAgent {
    public static final String ENV_SANDBOX = "sandbox";
    public static final String ENV_PRODUCTION = "product";

    private static String env;

    public static synchronized void init(Context context, String environment) {
        env = environment;
    }

    /** The token ("black box") comes from the risk service; without it the answer is empty. */
    public static String onEvent(Context context) {
        return "";
    }
}
