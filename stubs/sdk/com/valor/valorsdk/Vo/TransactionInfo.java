// Replacement of the terminal payment SDK's value object (no registry serves it): the fields the app
// reads or writes, public as the app uses them.
package com.valor.valorsdk.Vo;

/** A card read request (amounts in cents, timeouts in seconds). */
public class TransactionInfo {
    public int amount, processorIndex, tranMode, tranCode, cardReadTimeout, pinInputTimeout, pinByPass,
            fallBackCount, disablePin, allowFallback, cashBackAmount, pinKeyIndex, pinRequired, offlineTxn;
}
