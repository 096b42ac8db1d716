/*
 * Turns the SDK's batch-close callbacks into one reply on the Flutter method channel. onSuccess
 * answers with a map of the batch summary when the output is a SummaryVO, and with an UNKNOWN_DATA
 * error otherwise. onFailure answers with SETTLEMENT_FAILED. onProgress only logs and leaves the
 * result open, so the call stays pending until onSuccess or onFailure runs.
 */
package com.selrivel.valor_plugin

import android.util.Log
import com.valor.valorsdk.Listener.OnPerformTxnListener
import com.valor.valorsdk.Vo.SummaryVO
import io.flutter.plugin.common.MethodChannel

/**
 * Handles settlement (batch close) transaction results
 */
class SettlementTxnListener(
    private val result: MethodChannel.Result
) : OnPerformTxnListener {

    /**
     * Called when settlement succeeds
     * Converts SummaryVO object to a Map and returns it to Flutter
     */
    override fun onSuccess(outputVo: Any?) {
        // The raw object is logged before the type check, so output of an unexpected type still
        // shows up in the log.
        Log.i("SETTLED", "${outputVo}")

        // Inside this branch outputVo is smart-cast to SummaryVO. Any other type, including null,
        // goes to the else branch.
        if (outputVo is SummaryVO) {
            // Convert SummaryVO to regular Map for Flutter
            val summaryMap = mapOf(
                "batch" to outputVo.batch,
                "dashBatchCount" to outputVo.dashBatchCount,
                "dashNonCash" to outputVo.dashNonCash,
                "dashTax" to outputVo.dashTax,
                "netAmount" to outputVo.netAmount,
                "batchOpenAt" to outputVo.batchOpenAt,
                "batchClosedAt" to outputVo.batchClosedAt,
                "saleCount" to outputVo.saleCount,
                "saleAmt" to outputVo.saleAmt,
                "voidCount" to outputVo.voidCount,
                "voidAmt" to outputVo.voidAmt,
                "refundCount" to outputVo.refundCount,
                "refundAmt" to outputVo.refundAmt,
                "ticketCount" to outputVo.ticketCount,
                "ticketAmt" to outputVo.ticketAmt,
                "cashSaleCount" to outputVo.cashSaleCount,
                "cashSaleAmt" to outputVo.cashSaleAmt,
                "cashRefundCount" to outputVo.cashRefundCount,
                "cashRefundAmt" to outputVo.cashRefundAmt,
                "cashBackCount" to outputVo.cashBackCount,
                "cashBackAmt" to outputVo.cashBackAmt,
                "tipCount" to outputVo.tipCount,
                "tipAmt" to outputVo.tipAmt,
                "cityTaxAmt" to outputVo.cityTaxAmt,
                "stateTaxAmt" to outputVo.stateTaxAmt,
                "withdrawlCount" to outputVo.withdrawlCount,
                "withdrawlAmt" to outputVo.withdrawlAmt,
                "closedBatchNo" to outputVo.closedBatchNo,
                "closedBatchId" to outputVo.closedBatchId,
                "giftSaleCount" to outputVo.giftSaleCount,
                "giftSaleAmount" to outputVo.giftSaleAmount,
                "giftAddValCount" to outputVo.giftAddValCount,
                "giftAddValAmount" to outputVo.giftAddValAmount,
                "giftTipCount" to outputVo.giftTipCount,
                "giftTipAmount" to outputVo.giftTipAmount,
                "newBatch" to outputVo.newbatch
            )

            Log.i("SETTLED", summaryMap.toString())

            // Dart receives exactly these keys, including spellings taken from SDK field names
            // such as withdrawlCount, and the key newBatch is read from the newbatch field.
            result.success(summaryMap)
        } else {
            Log.i("ERROR", "${outputVo}")
            // The details are null, so the unexpected object reaches only the log line above and
            // not Dart.
            result.error("UNKNOWN_DATA", "Unexpected output data type for settlement", null)
        }
    }

    /**
     * Called when settlement fails
     */
    override fun onFailure(errorMessage: String?, outputData: Any?, status: Int) {
        // A null message is logged as "Unknown error", but the error sent to Dart carries the null
        // message unchanged.
        Log.d("ValorSdk", errorMessage ?: "Unknown error")
        // outputData and status are dropped, so Dart gets only the code and the message.
        result.error("SETTLEMENT_FAILED", errorMessage, null)
    }

    /**
     * Called during settlement to show progress
     */
    override fun onProgress(statusMessage: String?) {
        // Progress never answers the result.
        Log.d("ValorSDK", "Settlement Progress: $statusMessage")
    }
}
