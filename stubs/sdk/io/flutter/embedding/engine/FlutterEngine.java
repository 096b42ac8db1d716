// Stand-in for Flutter's engine (no registry serves io.flutter): see README, "Stand-ins".
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

/** An engine without Dart: its messenger, plugins and system channels. */
public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterEngineConnectionRegistry plugins;
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();

    public FlutterEngine(Context context) {
        this.context = context;
        plugins = new FlutterEngineConnectionRegistry(this);
        registerGeneratedPlugins(this);
    }

    /** Adds the app's plugins through its generated registrant, found by name as Flutter does. */
    public static void registerGeneratedPlugins(FlutterEngine engine) {
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getDeclaredMethod("registerWith", FlutterEngine.class)
                    .invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            // No generated registrant: the app adds its plugins itself.
        }
    }

    Context getContext() {
        return context;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public FlutterEngineConnectionRegistry getActivityControlSurface() {
        return plugins;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public void destroy() {
        plugins.detachFromActivity();
        plugins.removeAll();
    }
}
