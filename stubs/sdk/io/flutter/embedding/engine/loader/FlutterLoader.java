// Stand-in for Flutter's engine (no registry serves io.flutter): see README, "Stand-ins".
package io.flutter.embedding.engine.loader;

import android.content.Context;

/** Would load the app's compiled Dart; there is none here. */
public class FlutterLoader {
    public void startInitialization(Context applicationContext) {
    }

    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
