package com.selrivel.halyk_tap2pay_sdk

import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * Receives every activity result from MainActivity. It starts nothing itself, so each result
 * belongs to another plugin and is ignored.
 */
class HalykTap2paySdkPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
