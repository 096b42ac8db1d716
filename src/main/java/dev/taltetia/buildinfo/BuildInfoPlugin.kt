/*
 * Ties the build-info host API to the engine lifecycle: attaching creates one BuildInfo and
 * registers it as the handler, detaching unregisters it, and activity callbacks hand it the
 * current Activity.
 */
package dev.taltetia.buildinfo

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel

class BuildInfoPlugin: FlutterPlugin, ActivityAware {
  private var channel : MethodChannel? = null
  private var buildInfo: BuildInfo? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    buildInfo = BuildInfo()
    BuildInfoHostApi.setUp(flutterPluginBinding.binaryMessenger, buildInfo)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Without a prior attach there is nothing registered, so the handler is left untouched.
    buildInfo ?: return
    BuildInfoHostApi.setUp(binding.binaryMessenger, null)
    buildInfo = null
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    buildInfo?.setActivity(binding.activity)
  }

  override fun onDetachedFromActivity() {
    buildInfo?.setActivity(null)
  }

  /**
   * The Activity is cleared during a configuration change until reattach supplies the new one.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity()
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }

}
