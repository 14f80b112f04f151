// Stand-in for ApplicationLike of Tinker's loader API before 1.9.14 (package com.tencent.tinker.loader.app), which the
// served Bugly upgrade SDK 1.3.5 links against; the served Tinker 1.9.14 keeps it as com.tencent.tinker.entry.ApplicationLike.
// The app is no TinkerApplication, so no instance is made and Beta.installTinker() finds none, as Bugly expects then.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Intent;

public abstract class ApplicationLike {
    private final Application application;

    public ApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
