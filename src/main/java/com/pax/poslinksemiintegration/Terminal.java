package com.pax.poslinksemiintegration;

import com.pax.poslinkadmin.BaseTerminal;
import com.pax.posmodel.constant.ProtoType;

/**
 * A payment terminal reached over TCP at host:port.
 */
public class Terminal extends BaseTerminal {
    public Terminal(String host, int port, int timeout, ProtoType protoType) {
        super(host, port, timeout, protoType);
    }
}
