/*
 * Hosts the Flutter UI and connects native payment and device code to it. configureFlutterEngine
 * answers the flavor query, fetches the Halyk and Freedom plugins from the engine, hands them this
 * activity, adds the USB printer list and Wizarpos plugins, and binds eight POSLink APIs to
 * handlers that share one preferences file. onResume and onActivityResult then forward to the
 * fetched plugins, so they rely on configureFlutterEngine having run first. The Halyk fields are
 * used without null checks, while freedomPlugin is checked at each use. The key and permission
 * callbacks act on their own.
 */
package com.selrivel.pos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.selrivel.freedom_pax.FreedomPaxPlugin;
import com.selrivel.halyk_sdk.HalykSdkPlugin;
import com.selrivel.halyk_tap2pay_sdk.HalykTap2paySdkPlugin;
import com.selrivel.pos.pigeon.POSLinkBatch;
import com.selrivel.pos.pigeon.POSLinkBatchHandler;
import com.selrivel.pos.pigeon.POSLinkReport;
import com.selrivel.pos.pigeon.POSLinkReportHandler;
import com.selrivel.pos.pigeon.POSLinkDevice;
import com.selrivel.pos.pigeon.POSLinkDeviceHandler;
import com.selrivel.pos.pigeon.POSLinkForm;
import com.selrivel.pos.pigeon.POSLinkFormHandler;
import com.selrivel.pos.pigeon.POSLinkAndroid;
import com.selrivel.pos.pigeon.POSLinkAndroidHandler;
import com.selrivel.pos.pigeon.POSLinkLogSet;
import com.selrivel.pos.pigeon.POSLinkLogSetHandler;
import com.selrivel.pos.pigeon.POSLinkSet;
import com.selrivel.pos.pigeon.POSLinkSetHandler;
import com.selrivel.pos.pigeon.POSLinkTransaction;
import com.selrivel.pos.pigeon.POSLinkTransactionHandler;
import com.selrivel.pos.usb.UsbPrinterListPlugin;
import com.selrivel.pos.utils.PlatformUtils;
import com.selrivel.wizarpos.WizarposSdkPlugin;
import com.pax.poslinksemiintegration.Terminal;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterFragmentActivity {
    Terminal terminal;
    /**
     * Name of the private preferences file; configureFlutterEngine opens it once and passes that
     * same object to every POSLink handler.
     */
    static final String SPF = "SETTING_SPF";
    /**
     * Request code checked in onRequestPermissionsResult; results that carry any other code show
     * no toast.
     */
    static final int PERMISSION_REQUEST = 1001;
    /**
     * Stays null when the engine has no FreedomPaxPlugin, which is why every use below is guarded.
     */
    private FreedomPaxPlugin freedomPlugin;
    private HalykSdkPlugin halykSdkPlugin;
    private HalykTap2paySdkPlugin halykTap2paySdkPlugin;

    @Override
    protected void onResume() {
        super.onResume();
        // Used without a guard, so the engine must have supplied HalykSdkPlugin in
        // configureFlutterEngine before the first resume.
        halykSdkPlugin.onResume();
        if (freedomPlugin != null) freedomPlugin.onResume();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = super.dispatchKeyEvent(event);
        // On PAX devices, report Home and Recent Apps keys as not handled
        if (PlatformUtils.isPAXAndroid()) {
            // Only a key the superclass handled is changed: a handled Home or App Switch returns
            // false, while other keys and unhandled ones keep the superclass result.
            if (handled &&
                    (event.getKeyCode() == KeyEvent.KEYCODE_HOME
                            || event.getKeyCode() == KeyEvent.KEYCODE_APP_SWITCH)) {
                return false;
            }
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            // Each denied entry shows its own toast, so two denials show two toasts and an empty
            // results array shows none.
            for (int res : grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission not granted!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the payment plugins, whatever its request code.
        halykSdkPlugin.onActivityResult(requestCode, resultCode, data);
        halykTap2paySdkPlugin.onActivityResult(requestCode, resultCode, data);
        if (freedomPlugin != null) freedomPlugin.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                "flavor_detector"
        ).setMethodCallHandler((call, result) -> {
            // This call returns the build flavor string, "dual_screen" in this build, and any
            // other method name gets notImplemented.
            if (call.method.equals("getCurrentFlavor")) {
                result.success(BuildConfig.FLAVOR);
            } else {
                result.notImplemented();
            }
        });
        // Fetched from the plugins the engine already registered rather than constructed here; the
        // plugin must be present, since setActivity below is called without a null check.
        halykSdkPlugin = (HalykSdkPlugin) flutterEngine.getPlugins().get(HalykSdkPlugin.class);
        halykTap2paySdkPlugin = (HalykTap2paySdkPlugin) flutterEngine.getPlugins().get(HalykTap2paySdkPlugin.class);
        // The Halyk SDK and Freedom plugins are given the activity.
        halykSdkPlugin.setActivity(this);
        freedomPlugin = (FreedomPaxPlugin) flutterEngine.getPlugins().get(FreedomPaxPlugin.class);
        if (freedomPlugin != null) freedomPlugin.setActivity(this);
        // These two plugins are created here and added, unlike the Halyk and Freedom plugins,
        // which are fetched.
        flutterEngine.getPlugins().add(new UsbPrinterListPlugin());
        flutterEngine.getPlugins().add(new WizarposSdkPlugin());
        // The POSLink calls go to the terminal that the settings name at the time of each call.
        SharedPreferences settings = getSharedPreferences(SPF, MODE_PRIVATE);
        // This is the same messenger the flavor channel uses, and each setup call below attaches
        // one handler to it.
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        POSLinkTransaction.POSLinkTransactionApi.setup(messenger, new POSLinkTransactionHandler(settings));
        POSLinkBatch.POSLinkBatchApi.setup(messenger, new POSLinkBatchHandler(settings));
        POSLinkReport.POSLinkReportApi.setup(messenger, new POSLinkReportHandler(settings));
        POSLinkForm.POSLinkFormApi.setup(messenger, new POSLinkFormHandler(settings));
        POSLinkDevice.POSLinkDeviceApi.setup(messenger, new POSLinkDeviceHandler(settings));
        POSLinkSet.POSLinkSetApi.setup(messenger, new POSLinkSetHandler(settings));
        POSLinkLogSet.POSLinkLogSetApi.setup(messenger, new POSLinkLogSetHandler(settings));
        POSLinkAndroid.POSLinkAndroidApi.setup(messenger, new POSLinkAndroidHandler(settings));
    }
}
