/*
 * Adds eight plugins to the engine's plugin registry, each in its own try block. If one fails to
 * construct or attach, that failure is logged under TAG with the plugin's package and class names,
 * and the registrations after it still run.
 */
package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Generated file. Registers the app's plugins with the engine; MainActivity adds
 * UsbPrinterListPlugin and WizarposSdkPlugin itself.
 */
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  /**
   * Plugins are added in the order written. A failure is logged and skipped, so the caller gets no
   * exception, and a missing plugin shows up only in the log.
   */
  public static void registerWith(FlutterEngine flutterEngine) {
    // catch (Exception) covers both constructing the plugin and adding it. An Error is not caught
    // and would stop the remaining registrations.
    try {
      flutterEngine.getPlugins().add(new dev.taltetia.buildinfo.BuildInfoPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin build_info_android, dev.taltetia.buildinfo.BuildInfoPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.selrivel.dual_screen_plugin.DualScreenPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin dual_screen_plugin, com.selrivel.dual_screen_plugin.DualScreenPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.example.flutter_label_printer.FlutterLabelPrinterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter_label_printer, com.example.flutter_label_printer.FlutterLabelPrinterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.selrivel.freedom_pax.FreedomPaxPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin freedom_pax, com.selrivel.freedom_pax.FreedomPaxPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.selrivel.halyk_sdk.HalykSdkPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin halyk_sdk, com.selrivel.halyk_sdk.HalykSdkPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.selrivel.halyk_tap2pay_sdk.HalykTap2paySdkPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin halyk_tap2pay_sdk, com.selrivel.halyk_tap2pay_sdk.HalykTap2paySdkPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.selrivel.sunmi_tsys.SunmiTsysPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin sunmi_tsys, com.selrivel.sunmi_tsys.SunmiTsysPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.selrivel.valor_plugin.ValorPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin valor_plugin, com.selrivel.valor_plugin.ValorPlugin", e);
    }
  }
}
