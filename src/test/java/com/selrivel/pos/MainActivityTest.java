/*
 * Starts the app under Robolectric and checks how MainActivity is set up: every listed plugin is
 * registered on the engine, and the flavor_detector and usb_printer_list channels answer. It also
 * checks that the home and recent-apps keys depend on the build manufacturer, and that denied
 * permissions produce toasts. Before dispatching, the key tests make the Flutter view focused and
 * consuming every key, so a false from dispatchKeyEvent can only come from the activity. Each key
 * test sets the manufacturer before the app starts.
 */
package com.selrivel.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import com.example.flutter_label_printer.FlutterLabelPrinterPlugin;
import com.selrivel.dual_screen_plugin.DualScreenPlugin;
import com.selrivel.freedom_pax.FreedomPaxPlugin;
import com.selrivel.halyk_sdk.HalykSdkPlugin;
import com.selrivel.halyk_tap2pay_sdk.HalykTap2paySdkPlugin;
import com.selrivel.pos.usb.UsbPrinterListPlugin;
import com.selrivel.sunmi_tsys.SunmiTsysPlugin;
import com.selrivel.valor_plugin.ValorPlugin;
import com.selrivel.wizarpos.WizarposSdkPlugin;
import dart.App;
import dev.taltetia.buildinfo.BuildInfoPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithEveryPluginAndAnswersItsFlavor() {
        App app = App.start();

        assertTrue(app.activity instanceof MainActivity);
        for (Class<? extends FlutterPlugin> plugin : java.util.List.of(BuildInfoPlugin.class,
                DualScreenPlugin.class, FlutterLabelPrinterPlugin.class, FreedomPaxPlugin.class,
                HalykSdkPlugin.class, HalykTap2paySdkPlugin.class, SunmiTsysPlugin.class, ValorPlugin.class,
                UsbPrinterListPlugin.class, WizarposSdkPlugin.class)) {
            // The class's simple name is the failure message, so a failure names the missing
            // plugin.
            assertNotNull(plugin.getSimpleName(), app.engine.getPlugins().get(plugin));
        }
        assertEquals("dual_screen", app.invoke("flavor_detector", "getCurrentFlavor", null).value);
        // getFlavor is not a handled method, so it gets the not-implemented reply.
        assertTrue(app.invoke("flavor_detector", "getFlavor", null).notImplemented);
        // A handler that throws (a call without its arguments) answers an error.
        assertEquals("error", app.invoke("usb_printer_list", "printImage", new java.util.HashMap<>()).code);
    }

    @Test
    public void onPaxDevicesHomeAndRecentAppsHandledByFlutterAreReportedAsNotHandled() {
        ShadowBuild.setManufacturer("PAX");
        App app = App.start();
        consumeKeys(app);

        // The listener returns true for every key, yet home and app switch come back false for
        // this manufacturer, while enter stays true.
        assertFalse(app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_APP_SWITCH)));
        assertTrue(app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
    }

    @Test
    public void elsewhereHomeKeepsFlutterAnswer() {
        ShadowBuild.setManufacturer("SUNMI");
        App app = App.start();
        consumeKeys(app);

        // For another manufacturer, home keeps the consuming listener's true.
        assertTrue(app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }

    private static void consumeKeys(App app) {
        View content = app.activity.findViewById(android.R.id.content);
        // The first child of the content view is taken as the Flutter view.
        View flutterView = ((android.view.ViewGroup) content).getChildAt(0);
        flutterView.setFocusable(true);
        flutterView.requestFocus();
        // Consumes every key, so any false result has to come from the activity's own rule.
        flutterView.setOnKeyListener((v, keyCode, event) -> true);
    }

    @Test
    public void eachDeniedPermissionShowsAToast() {
        App app = App.start();

        // Request code 1001 with two denials gives two toasts, and the grant between them gives
        // none.
        app.activity.onRequestPermissionsResult(1001, new String[] {"a", "b", "c"}, new int[] {
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // A different request code shows no toast, which keeps the count at 2.
        app.activity.onRequestPermissionsResult(7, new String[] {"a"}, new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Permission not granted!", ShadowToast.getTextOfLatestToast());
    }
}
