/*
 * Forwards Flutter method-channel calls to a receipt printer and a cash drawer through the Valor
 * SDK. Each printing method starts its own coroutine on the IO dispatcher for the SDK call. It
 * then switches to the main dispatcher to answer the channel's Result. An SDK code of 0 is
 * reported as success and any other code as an error with a method-specific code, as is a thrown
 * exception. The Int that each method returns is fixed before the SDK call finishes, so it says
 * nothing about the outcome. The cash drawer path uses a callback object on a fresh ValorSDK
 * instance instead of a coroutine.
 */
package com.selrivel.valor_plugin

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.valor.valorsdk.Listener.OnResult
import com.valor.valorsdk.Util.ValorPrint
import com.valor.valorsdk.ValorSDK

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ValorPrinter {
    /**
     * This single SDK object is shared by every printing method, so the draw, feed and print calls
     * all act on the same instance.
     */
    private val sdk = ValorPrint()
    private val mainHandler = Handler(Looper.getMainLooper())

    // Initialize Printer
    fun initPrinter(result: MethodChannel.Result): Int {
        // Each call gets a new scope so the blocking SDK call stays off the main thread. No Job is
        // kept, so nothing in this class can cancel it or order it against other calls.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = sdk.initPrinter()

                // Flutter expects Result to be answered on the platform's main thread, which is
                // why both outcomes switch dispatchers before replying.
                withContext(Dispatchers.Main) {
                    // A nonzero code such as -1 becomes an error whose message embeds it, giving
                    // "Failed to initialize printer: -1". A code of 0 is sent back to Dart as the
                    // success value.
                    if (response != 0) { // 0 indicates success
                        result.error("ERROR_INITIALIZING_PRINTER", "Failed to initialize printer: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the SDK call end up here. If e.message is null, Dart receives a
                // null message under the same error code.
                withContext(Dispatchers.Main) {
                    result.error("ERROR_INITIALIZING_PRINTER", e.message, null)
                }
            }
        }
        // This runs as soon as the coroutine is launched, before the SDK call completes, so this 0
        // is not the printer status.
        return 0 // Outcome is reported through result
    }

    // Draw Text
    fun drawText(
        text: String?,
        textSize: Float,
        bold: Boolean,
        align: Paint.Align?,
        result: MethodChannel.Result
    ): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The text and align arguments reach the SDK exactly as given, nulls included.
                // drawReverseText, by contrast, substitutes LEFT for a null alignment.
                val response = sdk.drawtext(text, textSize, bold, align)

                withContext(Dispatchers.Main) {
                    if (response != 0) { // 0 indicates success
                        result.error("ERROR_DRAWING_TEXT", "Failed to draw text: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result.error("ERROR_DRAWING_TEXT", e.message, null)
                }
            }
        }
        return 0 // Outcome is reported through result
    }

    // Draw Two Text
    fun drawTwoText(
        leftText: String?,
        rightText: String?,
        textSize: Float,
        bold: Boolean,
        result: MethodChannel.Result
    ): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Both strings may be null and are passed through unchanged. Any layout of the two
                // columns is done by the SDK, not here.
                val response = sdk.drawTwotext(leftText, rightText, textSize, bold)

                withContext(Dispatchers.Main) {
                    if (response != 0) { // 0 indicates success
                        result.error("ERROR_DRAWING_TWO_TEXTS", "Failed to draw two texts: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result.error("ERROR_DRAWING_TWO_TEXTS", e.message, null)
                }
            }
        }
        return 0 // Outcome is reported through result
    }

    // Draw Three Text
    fun drawThreeText(
        leftText: String?,
        centerText: String?,
        rightText: String?,
        textSize: Float,
        bold: Boolean,
        result: MethodChannel.Result
    ): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The three strings are forwarded in left, center, right order with no checks
                // here.
                val response = sdk.drawThreetext(leftText, centerText, rightText, textSize, bold)

                withContext(Dispatchers.Main) {
                    if (response != 0) { // 0 indicates success
                        result.error("ERROR_DRAWING_THREE_TEXTS", "Failed to draw three texts: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result.error("ERROR_DRAWING_THREE_TEXTS", e.message, null)
                }
            }
        }
        return 0 // Outcome is reported through result
    }

    // Draw Multi Text
    fun drawMultiText(
        percents: IntArray?,
        texts: Array<out String?>?,
        textSize: Float,
        bold: Boolean,
        result: MethodChannel.Result
    ): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The percents and texts arrays reach the SDK untouched. Any rule tying their
                // lengths or sums together is enforced only by the SDK, if at all.
                val response = sdk.drawMultitext(percents, texts, textSize, bold)

                withContext(Dispatchers.Main) {
                    if (response != 0) { // 0 indicates success
                        result.error("ERROR_DRAWING_MULTIPLE_TEXTS", "Failed to draw multiple texts: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result.error("ERROR_DRAWING_MULTIPLE_TEXTS", e.message, null)
                }
            }
        }
        return 0 // Outcome is reported through result
    }

    // Draw Image
    fun drawImage(
        image: Bitmap?,
        result: MethodChannel.Result
    ): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The Bitmap is passed as is, including null. No scaling or conversion happens in
                // this class.
                val response = sdk.drawimage(image)

                withContext(Dispatchers.Main) {
                    if (response != 0) { // 0 indicates success
                        result.error("ERROR_DRAWING_IMAGE", "Failed to draw image: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result.error("ERROR_DRAWING_IMAGE", e.message, null)
                }
            }
        }
        return 0 // Outcome is reported through result
    }

    // Adjust Text Offset
    fun drawTextOffset(
        offsetY: Float,
        text: String?,
        textSize: Float,
        bold: Boolean,
        align: Paint.Align,
        result: MethodChannel.Result
    ): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Unlike drawText, align is non-nullable here, so the Dart-side handler must
                // resolve a concrete alignment before calling.
                val response = sdk.drawtextOffset(offsetY, text, textSize, bold, align)

                // Use the main thread to return the result
                withContext(Dispatchers.Main) {
                    if (response != 0) { // 0 indicates success
                        result.error("ERROR_ADJUSTING_TEXT_OFFSET", "Failed to adjust text offset: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result.error("ERROR_ADJUSTING_TEXT_OFFSET", e.message, null)
                }
            }
        }
        return 0 // Outcome is reported through result
    }

    // Draw Reverse Text
    fun drawReverseText(
        text: String?,
        textSize: Float,
        bold: Boolean,
        align: Paint.Align?,
        result: MethodChannel.Result
    ): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Only align gets a default; a null text still reaches the SDK as null.
                val response = sdk.drawReverseText(
                    text,
                    textSize,
                    bold,
                    align ?: Paint.Align.LEFT // Default to LEFT alignment if `align` is null
                )

                // Use the main thread to return the result
                withContext(Dispatchers.Main) {
                    if (response != 0) { // 0 indicates success
                        result.error("ERROR_DRAWING_REVERSE_TEXT", "Failed to draw reverse text: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result.error("ERROR_DRAWING_REVERSE_TEXT", e.message, null)
                }
            }
        }
        return 0 // Outcome is reported through result
    }

    // Feed Paper
    fun feedPaper(height: Float, result: MethodChannel.Result): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The height is forwarded unchanged; its unit is whatever the SDK defines.
                val response = sdk.feedPaper(height)

                withContext(Dispatchers.Main) {
                    if (response != 0) { // 0 indicates success
                        result.error("ERROR_FEEDING_PAPER", "Failed to feed paper: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result.error("ERROR_FEEDING_PAPER", e.message, null)
                }
            }
        }
        return 0 // Outcome is reported through result
    }

    /**
     * Same launch-and-reply pattern as above, with the PRINT_ERROR code. Because every call runs
     * in its own coroutine, a Dart caller that needs its drawing finished before printing should
     * await each draw call's result before invoking this.
     */
    fun print(result: MethodChannel.Result): Int {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = sdk.print()

                withContext(Dispatchers.Main) {
                    if (response != 0) { // 0 indicates success
                        result.error("PRINT_ERROR", "Failed to print data: $response", null)
                    } else {
                        result.success(response)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    result.error("PRINT_ERROR", e.message, null)
                }
            }
        }
        // As with the other methods, this is returned immediately and is unrelated to the
        // printer's response.
        return 0
    }

    /**
     * Unlike the printer methods, this has no coroutine and returns Unit. Result is answered from
     * inside the SDK callbacks, on whatever thread the SDK calls them on.
     */
    fun openCashDrawer(result: MethodChannel.Result) {
        try {
            // A new ValorSDK is built on every call rather than being stored in a field like the
            // printer object.
            ValorSDK().OpenCashDraw(object : OnResult {
                override fun Success() {
                    Log.d("ValorPrinter", "Cash drawer opened successfully")
                    result.success("Cash drawer opened successfully")
                }

                // Progress messages are only logged. Result stays pending until Success or Fail is
                // called.
                override fun Onprocess(progressMessage: String?) {
                    Log.d("ValorPrinter", "Cash drawer operation in progress: $progressMessage")
                }

                override fun Fail(errorMessage: String?) {
                    Log.e("ValorPrinter", "Failed to open cash drawer: $errorMessage")
                    // A null failure message is replaced with "Unknown error" so Dart always
                    // receives a non-null message string on this path.
                    result.error("OPEN_CASH_DRAWER_ERROR", errorMessage ?: "Unknown error", null)
                }
            })
        } catch (e: Exception) {
            Log.e("ValorPrinter", "Error opening cash drawer: ${e.message}")
            result.error("OPEN_CASH_DRAWER_ERROR", e.message ?: "Unknown error", null)
        }
    }
}
