package com.pax.posmodel.constant;

/**
 * The two wire formats a request can be packed in: CLASSIC (STX ... ETX LRC) and PJ (PJ header + JSON).
 */
public enum ProtoType {
    CLASSIC,
    PJ
}
