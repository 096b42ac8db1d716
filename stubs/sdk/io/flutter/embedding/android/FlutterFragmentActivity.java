// Stand-in for Flutter's engine (no registry serves io.flutter): see README, "Stand-ins".
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

/** An activity showing a Flutter engine: made, cached or provided; plugins get this activity. */
public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cachedEngineId = getCachedEngineId();
        if (cachedEngineId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedEngineId);
            if (flutterEngine == null) {
                throw new IllegalStateException(
                        "The requested cached FlutterEngine did not exist in the FlutterEngineCache: '"
                                + cachedEngineId + "'");
            }
        } else {
            flutterEngine = provideFlutterEngine(this);
            if (flutterEngine == null) {
                flutterEngine = new FlutterEngine(this);
                ownsEngine = true;
            }
        }
        flutterEngine.getActivityControlSurface().attachToActivity(this);
        configureFlutterEngine(flutterEngine);
        FlutterView view = new FlutterView(this);
        view.attachToFlutterEngine(flutterEngine);
        // Flutter would host a FlutterFragment and run the Dart entrypoint; this stub shows a bare
        // FlutterView and starts no Dart.
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        flutterEngine.getLifecycleChannel().appIsResumed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flutterEngine.getActivityControlSurface().detachFromActivity();
        if (shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        FlutterEngine.registerGeneratedPlugins(flutterEngine);
    }

    public String getCachedEngineId() {
        return getIntent().getStringExtra("cached_engine_id");
    }

    /**
     * Flutter also honours the destroy-engine intent extra; this stub ignores it.
     */
    public boolean shouldDestroyEngineWithHost() {
        return ownsEngine;
    }

    protected FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
