package dev.taltetia.buildinfo

import android.util.Log

/** Wraps a successful result into the list sent back to Flutter. */
@Suppress("UNCHECKED_CAST")
private fun wrapResult(result: Any?): List<Any?> {
  return listOf(result)
}

/** Wraps an error into the code, message and details list sent back to Flutter. */
internal fun wrapError(exception: Throwable): List<Any?> {
  // FlutterError fields pass through as given; other throwables report class name, text, and cause
  // with stack trace.
  return if (exception is FlutterError) {
    listOf(
      exception.code,
      exception.message,
      exception.details
    )
  } else {
    listOf(
      exception.javaClass.simpleName,
      exception.toString(),
      "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
    )
  }
}
