// Stand-in for Flutter's engine (no registry serves io.flutter): see README, "Stand-ins".
package io.flutter.embedding.engine.systemchannels;

/** Would tell Dart the app's lifecycle state; no Dart runs here. */
public class LifecycleChannel {
    public void appIsResumed() {
    }
}
