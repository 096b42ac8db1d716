package com.selrivel.valor_plugin

import android.util.Log
import com.valor.valorsdk.Listener.OnPerformTxnListener
import com.valor.valorsdk.Vo.TranInputVo
import com.valor.valorsdk.Vo.TranOutputVo
import io.flutter.plugin.common.MethodChannel

/**
 * Listener for transaction results.
 * This class handles the callback from the Valor SDK when a transaction is performed.
 *
 * @param tranInputVo The transaction input used to perform the transaction
 * @param result The Flutter result to communicate the response to Flutter
 */
class PerformTransactionListener(
    private val tranInputVo: TranInputVo,
    private val result: MethodChannel.Result
) : OnPerformTxnListener {

    /**
     * Called when the transaction is successful.
     *
     * @param outputVo The transaction output from the Valor SDK
     */
    override fun onSuccess(outputVo: Any?) {
        Log.i("TRANDATA", "TRANSACTION SUCCESS")
        // Unchecked cast: a null output or any type other than TranOutputVo throws here.
        val tranOutputVo = outputVo as TranOutputVo
        Log.i("TRANDATA", tranOutputVo.toString())
        Log.i("TRANDATA", "Offline Transaction Number: ${tranOutputVo.offlineTranNo}")
        Log.i("TRANDATA", "Offline Transaction ID: ${tranOutputVo.offlineTxnID}")

        // Dart keys are fixed here, and several differ from the SDK getter spellings: trancode,
        // authcode, tipAmout, totalAmout and balanccetipAmt. Renaming a getter does not change
        // what Dart reads.
        val successMap = mapOf(
            "tranMode" to tranOutputVo.tranMode,
            "tranCode" to tranOutputVo.trancode,
            "tranAmount" to tranOutputVo.tranAmount,
            "isPartialApproved" to tranOutputVo.isPartialApproved,
            "partialNetAmount" to tranOutputVo.partialNetAmount,
            "batchNo" to tranOutputVo.batchNo,
            "adtlRespData" to tranOutputVo.adtlRespData,
            "hostAuthRespTxt" to tranOutputVo.hostAuthRespTxt,
            "txnId" to tranOutputVo.txnId,
            "respText" to tranOutputVo.respText,
            "tranNumber" to tranOutputVo.tranNumber,
            "mid" to tranOutputVo.mid,
            "aid" to tranOutputVo.aid,
            "tsi" to tranOutputVo.tsi,
            "tvr" to tranOutputVo.tvr,
            "appPreferredName" to tranOutputVo.appPreferredName,
            "authCode" to tranOutputVo.authcode,
            "clerkId" to tranOutputVo.clerkId,
            "clerkName" to tranOutputVo.clerkName,
            "clerkLabel" to tranOutputVo.clerkLabel,
            "stanNo" to tranOutputVo.stanNo,
            "isSignMandatory" to tranOutputVo.isSignMandatory,
            "tipAmount" to tranOutputVo.tipAmout,
            "totalAmount" to tranOutputVo.totalAmout,
            "posEntryMode" to tranOutputVo.posEntryMode,
            "balanceTipAmt" to tranOutputVo.balanccetipAmt,
            "rrn" to tranOutputVo.rrn,
            "localDate" to tranOutputVo.localDate,
            "localTime" to tranOutputVo.localTime,
            "responseCode" to tranOutputVo.responseCode,
            "terminalId" to tranOutputVo.terminalId,
            "errorCode" to tranOutputVo.errorCode,
            "balanceAmount" to tranOutputVo.balanceAmount,
            "offlineTranNo" to tranOutputVo.offlineTranNo,
            "offlineTxnId" to tranOutputVo.offlineTxnID,
            "isOfflineTxn" to (tranInputVo.isOfflineTxn() == 1)
        )
        result.success(successMap)
    }

    /**
     * Called when the transaction fails.
     *
     * @param error The error message describing what went wrong
     * @param outputVo The output data from the Valor SDK
     * @param errorCode The status code
     */
    override fun onFailure(error: String?, outputVo: Any?, errorCode: Int) {
        Log.i("TRANDATA", error ?: "Unknown error")
        // Only the message reaches Dart, replaced by "Unknown error" when null. The details are
        // always null.
        result.error("TRANSACTION_ERROR", error ?: "Unknown error", null)
    }

    /**
     * Called to update the progress of the transaction.
     *
     * @param message The progress message
     */
    override fun onProgress(message: String?) {
        // No implementation needed
    }
}
