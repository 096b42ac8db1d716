package sdkserver;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;

import com.meltatia.advance.ext.IPOSTerminalExt;
import com.meltatia.advance.ext.msr.IMsrDevice;
import com.meltatia.advance.ext.msr.MsrResult;
import com.meltatia.jniinterface.MSRInterface;
import com.meltatia.pinpad.KeyInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device SDK's server app com.meltatia.sdk.server (another program), not part
 * of the app: installed with a version code, the system property ro.wp.pan.enc set to "true",
 * and its terminal service bound through Robolectric's ShadowApplication. The terminal hands out
 * the encrypted-track MSR device "com.meltatia.device.msr", which reads the same stripe reader
 * (MSRInterface's swipes). setParam accepts a key with a parameter whose length matches paramLen
 * (0) and refuses anything else (-1); the truncated PAN is the track-2 account number with all
 * but its first 6 and last 4 digits masked.
 */
public class SdkServer extends IPOSTerminalExt.Stub {
    public static final String PACKAGE = "com.meltatia.sdk.server";
    static final String ACTION = "com.meltatia.sdk.server.POS_TERMINAL_SERVICE";

    private final Msr msr = new Msr();

    public static SdkServer install(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.setLongVersionCode(versionCode);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ShadowSystemProperties.override("ro.wp.pan.enc", "true");
        SdkServer server = new SdkServer();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage(PACKAGE), new ComponentName(PACKAGE, PACKAGE + ".TerminalService"), server);
        return server;
    }

    @Override
    public IBinder getDevice(String deviceName) {
        return "com.meltatia.device.msr".equals(deviceName) ? msr : null;
    }

    static class Msr extends IMsrDevice.Stub {
        private boolean opened;

        public synchronized boolean isOpened() {
            return opened;
        }

        public synchronized IBinder open(IBinder client) {
            opened = true;
            return new Binder();
        }

        public int setParam(KeyInfo keyInfo, int encMode, byte[] param, int paramLen) {
            return keyInfo != null && encMode >= 0 && paramLen == (param == null ? 0 : param.length) ? 0 : -1;
        }

        public synchronized int close() {
            if (!opened) return -1;
            opened = false;
            return 0;
        }

        public void cancelWait() {
            MSRInterface.cancelWait();
        }

        public void waitForSwipe(int timeout) {
            MSRInterface.waitForSwipe(timeout);
        }

        public int getTrackDataLength(int index) {
            return MSRInterface.getTrackDataLength(index);
        }

        public MsrResult<byte[]> getTrackData(int index) {
            byte[] data = new byte[Math.max(0, MSRInterface.getTrackDataLength(index))];
            int length = MSRInterface.getTrackData(index, data, data.length);
            return new MsrResult<>(length, length > 0 ? data : null);
        }

        public MsrResult<String> getTruncatedPAN() {
            MsrResult<byte[]> track2 = getTrackData(1);
            if (track2.getResultCode() <= 0) return new MsrResult<>(-1, null);
            String pan = new String(track2.getResult()).replaceAll("^\\D*(\\d+).*$", "$1");
            if (pan.length() < 10) return new MsrResult<>(-1, null);
            String masked = pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4);
            return new MsrResult<>(masked.length(), masked);
        }

        public int getTrackError(int index) {
            return MSRInterface.getTrackError(index);
        }
    }
}
