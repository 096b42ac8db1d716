package com.pax.posmodel.internal;

import java.util.List;

/**
 * ret is 0 when packing succeeded; packList then holds the packets to send, in order.
 */
public class PackResult {
    public int ret;
    public List<String> packList;

    public PackResult() {
    }
}
