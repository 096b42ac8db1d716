// Stand-in for Flutter's engine (no registry serves io.flutter): see README, "Stand-ins".
package io.flutter.embedding.engine.systemchannels;

/** Keeps the app's lifecycle state that Flutter would send to Dart. */
public class LifecycleChannel {
    private String state;

    public void appIsResumed() {
        state = "AppLifecycleState.resumed";
    }

    public void appIsInactive() {
        state = "AppLifecycleState.inactive";
    }

    public String getState() {
        return state;
    }
}
