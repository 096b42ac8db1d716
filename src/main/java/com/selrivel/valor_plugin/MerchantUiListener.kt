package com.selrivel.valor_plugin

import android.view.View
import android.widget.TextView
import com.valor.valorsdk.Listener.UIChangeListener

/**
 * UI listener for the merchant screen
 * Shows total amount and instructions for tap, insert, or swipe
 */
class MerchantUiListener(
    private val transactionData: Map<String, Any?>,
    ) : UIChangeListener {

    /**
     * Called when the merchant screen UI needs to be updated
     * Displays amount due and card entry instructions to customer
     */
    override fun onUIUpdate(view: View) {
        // Extract amount from transaction data (left blank if not provided)
        val amountCents = (transactionData["amount"] as? Number)?.toDouble()

        // Extract transaction type code
        val transactionCode = transactionData["tranCode"] as? Int ?: 1

        // Map transaction code to readable label
        val transactionLabel = when (transactionCode) {
            // A missing or non-Int tranCode falls back to 1 and shows as Sale, while other codes
            // show Unknown. The amount is in cents, so 2004 is shown as $20.04.
            1 -> "Sale"
            2 -> "Void"
            5 -> "Refund"
            20 -> "Tip Adjustment"
            else -> "Unknown"
        }

        // Update amount display
        view.findViewById<TextView>(R.id.tv_merchant_amount)?.text =
            if (amountCents != null) "$" + String.format("%.2f", amountCents / 100.0) else ""

        // Display card entry instructions
        view.findViewById<TextView>(R.id.tv_transaction_status)?.text =
            "Tap, Insert or Swipe a card"

        // Update transaction type display
        view.findViewById<TextView>(R.id.tv_merchant_transaction_type)?.text = transactionLabel
    }
}
