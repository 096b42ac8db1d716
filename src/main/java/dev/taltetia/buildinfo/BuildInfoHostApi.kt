package dev.taltetia.buildinfo

import android.content.pm.PackageManager
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/** Host API for interacting with Build Data */
interface BuildInfoHostApi {
  /** Gets the build and install date */
  @Throws(PackageManager.NameNotFoundException::class)
  fun fromPlatform(): BuildInfoDataPigeon
  companion object {
    /** The codec used by BuildInfoHostApi. */
    val codec: MessageCodec<Any?> by lazy {
      BuildInfoHostApiCodec
    }
    /** Sets up an instance of `BuildInfoHostApi` to handle messages through the `binaryMessenger`. */
    @Suppress("UNCHECKED_CAST")
    fun setUp(binaryMessenger: BinaryMessenger, api: BuildInfoHostApi?) {
      run {
        // This channel name must match the Dart side exactly, or calls never reach this handler.
        val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.build_info_android.BuildInfoHostApi.fromPlatform", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              // Any Throwable, including NameNotFoundException, is turned into an error list, so a
              // reply is always sent.
              listOf(api.fromPlatform())
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          // A null api removes the handler; the plugin does this on detach.
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
