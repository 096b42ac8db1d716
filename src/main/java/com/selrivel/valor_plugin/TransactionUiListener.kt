package com.selrivel.valor_plugin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.valor.valorsdk.Listener.UIChangeListener
import pl.droidsonroids.gif.GifImageView

/**
 * UI listener for the main terminal display
 * Shows amount, transaction type, and animated payment GIF
 */
class TransactionUiListener(
    private val transactionData: Map<String, Any?>,
    private val handler: SdkHandler
) : UIChangeListener {

    /**
     * Called when the POS screen UI needs to be updated
     * Configures the display with transaction details and animation
     */
    override fun onUIUpdate(view: View) {
        // Extract amount from transaction data (left blank if not provided)
        val amountCents = (transactionData["amount"] as? Number)?.toDouble()

        // Extract transaction type code
        val transactionCode = transactionData["tranCode"] as? Int ?: 1

        // Map transaction code to readable label
        val transactionLabel = when (transactionCode) {
            // A missing or non-Int tranCode falls back to 1 and shows as Sale. Codes other than 1,
            // 2, 5 and 20 show as Unknown.
            1 -> "Sale"
            2 -> "Void"
            5 -> "Refund"
            20 -> "Tip Adjustment"
            else -> "Unknown"
        }

        // Update amount display
        view.findViewById<TextView>(R.id.tv_amount)?.text =
            if (amountCents != null) "$" + String.format("%.2f", amountCents / 100.0) else ""

        // Update transaction type display
        view.findViewById<TextView>(R.id.tv_transaction_type)?.text = transactionLabel

        // Load and display animated payment GIF
        val gifImageView = view.findViewById<GifImageView>(R.id.iv_animation)
        // Glide is bound to the handler's activity, so the GIF load follows that activity's
        // lifecycle. The GIF goes into the ImageView with id iv_animation.
        Glide.with(handler.activity)
            .asGif()
            .load(R.drawable.animation_payment)
            .into(view.findViewById<ImageView>(R.id.iv_animation)!!)
    }
}
