/*
 * Tests the build-info host call under Robolectric by playing Dart. Each test starts the app
 * through App.start, sends a message with no payload on the pigeon channel using
 * BuildInfoHostApiCodec, and reads the first element of the reply list as a BuildInfoDataPigeon.
 * One test sets the package's first-install time before the start and checks both dates; the other
 * detaches the activity first and expects no install date.
 */
package dev.taltetia.buildinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import dart.App;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildInfoTest {
    private static final String CHANNEL = "dev.flutter.pigeon.build_info_android.BuildInfoHostApi.fromPlatform";

    @Test
    public void answersBuildAndInstallDatesThroughItsCodec() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Set on the package info the package manager shadow hands out, before the app starts, so
        // the reply's install date can be compared with it.
        info.firstInstallTime = 1700000000000L;
        App app = App.start();

        List<?> reply = (List<?>) app.send(CHANNEL, null, BuildInfoHostApiCodec.INSTANCE);

        BuildInfoDataPigeon data = (BuildInfoDataPigeon) reply.get(0);
        assertEquals(Long.valueOf(1767098550147L), data.getBuildDate());
        assertEquals(Long.valueOf(1700000000000L), data.getInstallDate());
    }

    @Test
    public void installDateIsNullWithoutAnActivity() {
        App app = App.start();
        // With the activity detached before the call, the reply is expected to carry a null
        // install date.
        app.engine.getActivityControlSurface().detachFromActivity();

        List<?> reply = (List<?>) app.send(CHANNEL, null, BuildInfoHostApiCodec.INSTANCE);

        assertNull(((BuildInfoDataPigeon) reply.get(0)).getInstallDate());
    }
}
