// Replacement of the terminal payment SDK's value object (no registry serves it): the fields the app
// reads or writes, public as the app uses them.
package com.valor.valorsdk.Vo;

/** What a card read gives. */
public class TranDefaultResponse {
    public String maskPan;
}
