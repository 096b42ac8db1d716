package com.pax.posproto.strategy;

public interface IPJHeader {
    String protoVersion();

    int headerSize();

    /**
     * @param morePackets "1" when more packets follow, "0" on the last one
     */
    String packPJHead(String body, int packetNo, String morePackets, boolean reserved);

    String formatCMDWithoutPJHead(String data);

    boolean isPJCMDLengthValid(String data);
}
