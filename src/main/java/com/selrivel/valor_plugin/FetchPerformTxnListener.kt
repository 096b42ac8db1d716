/*
 * Turns the SDK's fetch and perform-transaction callbacks into values that a Flutter MethodChannel
 * result can carry. On success, a list output is sorted by element type into transaction records
 * and batch entries, and each one is flattened into a string-keyed map under one of two keys. A
 * SummaryVO becomes a single map, and any other output type, including null, is reported as an
 * error. On failure, the SDK message is forwarded, with extra detail added only when the error
 * type is 1.
 */
package com.selrivel.valor_plugin

import android.util.Log
import com.valor.valorsdk.Listener.OnPerformTxnListener
import com.valor.valorsdk.Vo.BatchListVO
import com.valor.valorsdk.Vo.FetchVO
import com.valor.valorsdk.Vo.SummaryVO
import io.flutter.plugin.common.MethodChannel

/**
 * Keeps one channel result, so each request needs its own listener, because a Flutter result can
 * be answered only once.
 */
class FetchPerformTxnListener(private val result: MethodChannel.Result) : OnPerformTxnListener {
    override fun onSuccess(outputVo: Any?) {
        // A null output skips this log, matches neither branch below, and ends up as INVALID_DATA.
        if (outputVo != null) {
            Log.d("ValorSDK", "FechPerformTxn SUCCESS: ${outputVo::class.java}")
        }
        try {
            // The runtime type of the output picks the reply: a List gives a fetch and batch map,
            // a SummaryVO gives a summary map, and anything else gives an error.
            when (outputVo) {
                is List<*> -> {
                    val fetchList = mutableListOf<FetchVO>()
                    val batchList = mutableListOf<BatchListVO>()
                    // Items that are neither FetchVO nor BatchListVO are logged and dropped. For
                    // example, [FetchVO, BatchListVO, FetchVO, 5] gives two fetch maps and one
                    // batch map.
                    outputVo.forEach { item ->
                        when (item) {
                            is FetchVO -> fetchList.add(item)
                            is BatchListVO -> batchList.add(item)
                            else -> Log.w("ValorSDK", "Unknown item type: ${item?.javaClass}")
                        }
                    }
                    // Both keys are always present, even when a list is empty, and an empty input
                    // list gives two empty lists. Field values pass through as they are.
                    val response = mapOf(
                        "fetchVO" to fetchList.map { fetchVO ->
                            mapOf(
                                "aid" to fetchVO.aid,
                                "authCode" to fetchVO.authCode,
                                "batch" to fetchVO.batch,
                                "cardHolderName" to fetchVO.cardHolderName,
                                "cardLabel" to fetchVO.cardLabel,
                                "cashDiscountAmt" to fetchVO.cashDiscountAmt,
                                "cityTax" to fetchVO.cityTax,
                                "customFee" to fetchVO.customFee,
                                "dateAndMonth" to fetchVO.dateAndMonth,
                                "debitCashBack" to fetchVO.debitCashBack,
                                "epi" to fetchVO.epi,
                                "iTipAdjust" to fetchVO.iTipAdjust,
                                "maskedPanNumber" to fetchVO.maskedPanNumber,
                                "mid" to fetchVO.mid,
                                "parentTranCode" to fetchVO.parentTranCode,
                                "posEntryMode" to fetchVO.posEntryMode,
                                "preferedName" to fetchVO.preferedName,
                                "profileId" to fetchVO.profileId,
                                "responseCode" to fetchVO.responseCode,
                                "rrn" to fetchVO.rrn,
                                "sClerkId" to fetchVO.sClerkId,
                                "sClerkLabel" to fetchVO.sClerkLabel,
                                "sClerkName" to fetchVO.sClerkName,
                                "sEBTBalance" to fetchVO.sEBTBalance,
                                "sErrorCode" to fetchVO.sErrorCode,
                                "sHostAuthRespTxt" to fetchVO.sHostAuthRespTxt,
                                "stanNo" to fetchVO.stanNo,
                                "stateTax" to fetchVO.stateTax,
                                "tid" to fetchVO.tid,
                                "time" to fetchVO.time,
                                "tipEligible" to fetchVO.tipEligible,
                                "tipamount" to fetchVO.tipamount,
                                "tranAmount" to fetchVO.tranAmount,
                                "tranCode" to fetchVO.tranCode,
                                "tranMode" to fetchVO.tranMode,
                                "tranNo" to fetchVO.tranNo,
                                "tsi" to fetchVO.tsi,
                                "tvr" to fetchVO.tvr,
                                "year" to fetchVO.year
                            )
                        },
                        "batchListVO" to batchList.map { batchListVO ->
                            mapOf(
                                "batchNo" to batchListVO.batchNo,
                                "totAmount" to batchListVO.totAmount,
                                "batchId" to batchListVO.batchId
                            )
                        }
                    )
                    result.success(response)
                }
                is SummaryVO -> {
                    // Only these five SummaryVO fields are sent to Dart.
                    val summary = mapOf(
                        "batch" to outputVo.batch,
                        "netAmount" to outputVo.netAmount,
                        "closedBatchId" to outputVo.closedBatchId,
                        "cashBackAmt" to outputVo.cashBackAmt,
                        "voidAmt" to outputVo.voidAmt
                    )
                    result.success(summary)
                }
                else -> {
                    // This reply is also sent for a null output.
                    result.error("INVALID_DATA", "Invalid or unexpected output data type", null)
                }
            }
        } catch (e: Exception) {
            // Any exception raised while reading properties or building the maps is reported as
            // PROCESSING_ERROR with the exception's message.
            result.error("PROCESSING_ERROR", e.message, null)
        }
    }

    override fun onFailure(errorMessage: String?, responseVo: Any?, errorType: Int) {
        // An errorType of 1 puts "Reversal transaction is available" in the error details, and any
        // other value sends null details.
        val errorDetailString = if (errorType == 1) "Reversal transaction is available" else null
        // responseVo is only logged here and is not passed on to Flutter.
        Log.d("FETCH_FAILED", "$errorMessage $responseVo")
        result.error("FETCH_FAILED", errorMessage, errorDetailString)
    }

    /**
     * Progress messages are ignored, so Dart hears nothing until success or failure.
     */
    override fun onProgress(message: String?) {
    }
}
