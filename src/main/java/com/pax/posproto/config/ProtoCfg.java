/*
 * Lists the protocol types the proto layer knows; PJ alone.
 */
package com.pax.posproto.config;

public class ProtoCfg {
    public enum ProtocolType {
        PJ
    }
}
