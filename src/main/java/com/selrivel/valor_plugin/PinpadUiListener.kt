package com.selrivel.valor_plugin

import android.view.View
import com.valor.valorsdk.Listener.PinpadUIChangeListener

/**
 * UI listener for PIN entry
 * Called when terminal prompts for PIN entry
 */
class PinpadUiListener : PinpadUIChangeListener {

    /**
     * Called when PIN pad UI needs to be updated
     * No UI customization is applied
     */
    override fun onPinpadUIUpdate(view: View) {
    }
}
