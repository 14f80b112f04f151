// Stand-in for the Flutter v1 embedding (io.flutter.app.FlutterApplication): the Application base class of a Flutter app.
// No Flutter engine is started: there is no Dart code to run.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
