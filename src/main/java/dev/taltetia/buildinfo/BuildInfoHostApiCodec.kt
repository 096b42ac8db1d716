/*
 * Extends the standard codec so BuildInfoDataPigeon travels as a type byte followed by its toList
 * form; reading reverses this, and every other value uses the standard encoding.
 */
package dev.taltetia.buildinfo

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal object BuildInfoHostApiCodec : StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-128).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          BuildInfoDataPigeon.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is BuildInfoDataPigeon -> {
        // The int 128 is written as one byte, which reads back as (-128).toByte().
        stream.write(128)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
