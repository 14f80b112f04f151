// Stand-in for the Flutter v1 embedding (io.flutter.plugin.common.BinaryMessenger): carries channel messages between the
// host and Dart. Stand-in shape: both ends would be in this process, so calls travel as MethodCall objects, not encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Sends a call to the Dart side of the channel; the callback (may be null) gets its answer. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);

    /** Sets (or with null removes) the host handler of calls arriving on the channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
