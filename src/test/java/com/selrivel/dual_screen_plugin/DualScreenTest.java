/*
 * Drives the dual_screen_plugin channel through a started app under Robolectric, once with an
 * extra display added and once with only the default one. With the display, the steps run in
 * order: count displays, show the second screen, check the intent that was started and the cached
 * engine, build the activity from that intent, then close it and check that the activity finishes
 * and the cache entry is gone. Without the display, show fails with a code and close still replies
 * with its success text. The engine cache is shared static state, so it is cleared after each
 * test.
 */
package com.selrivel.dual_screen_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.selrivel.pos.SecondScreenActivity;
import dart.App;
import dart.Reply;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
public class DualScreenTest {
    private static final String CHANNEL = "dual_screen_plugin";

    @After
    public void clearCache() {
        // FlutterEngineCache is a process-wide singleton, so an engine cached by one test would
        // otherwise be found by the next test's lookups.
        FlutterEngineCache.getInstance().clear();
    }

    @Test
    public void showsTheCustomerScreenOnTheSecondDisplayAndClosesIt() {
        // Robolectric starts with one default display, so adding this one makes the count 2; the
        // returned id is the value the intent must carry.
        int displayId = ShadowDisplayManager.addDisplay("w480dp-h800dp");
        App app = App.start();

        assertEquals(2, app.invoke(CHANNEL, "getDisplayCount", null).value);
        assertEquals(true, app.invoke(CHANNEL, "hasMultipleDisplays", null).value);
        Reply shown = app.invoke(CHANNEL, "showSecondScreen", Collections.singletonMap("entryPoint", "customerMain"));
        assertEquals("Second screen displayed successfully", shown.value);
        assertEquals(true, app.invoke(CHANNEL, "isSecondScreenShown", null).value);

        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(SecondScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail the comparison instead of matching.
        assertEquals(displayId, intent.getIntExtra("DISPLAY_ID", -1));
        FlutterEngine engine = FlutterEngineCache.getInstance().get("second_screen_engine");
        assertTrue(engine.getDartExecutor().isExecutingDart());
        ActivityController<SecondScreenActivity> second =
                Robolectric.buildActivity(SecondScreenActivity.class, intent).setup();
        // The activity must reuse the engine cached under the key above rather than build its own.
        assertSame(engine, App.engineOf(second.get()));

        assertEquals("Second screen closed successfully", app.invoke(CHANNEL, "closeSecondScreen", null).value);
        // Lets queued work run before the finishing state and the cache removal are checked.
        app.idle();
        assertTrue(second.get().isFinishing());
        assertNull(FlutterEngineCache.getInstance().get("second_screen_engine"));
        assertEquals(false, app.invoke(CHANNEL, "isSecondScreenShown", null).value);
        second.destroy();
    }

    @Test
    public void withoutASecondDisplayShowFailsAndCloseStillAnswers() {
        App app = App.start();

        assertEquals(false, app.invoke(CHANNEL, "hasMultipleDisplays", null).value);
        assertEquals("SHOW_FAILED", app.invoke(CHANNEL, "showSecondScreen", null).code);
        // A failed show must not start any activity.
        assertNull(shadowOf(app.activity).getNextStartedActivity());
        assertEquals("Second screen closed successfully", app.invoke(CHANNEL, "closeSecondScreen", null).value);
    }
}
