/*
 * Declares the hooks a JSON strategy supplies around one exchange: the PJ header codec, ACK, NAK
 * and EOT strings and their checks, LRC checking, cancel commands, multi-packet detection and
 * joining of replies, and reply filtering and validation. CommonJsonStrategy gives fixed answers
 * for several of them, such as checkLRC always returning true.
 */
package com.pax.posproto.strategy;

public interface IJsonStrategy {
    boolean checkShortConnect(String s);

    String getCmdStatus(String s);

    String getProgress(String s);

    IPJHeader getPJHeader();

    boolean isRequestValid(String s);

    String getNAK();

    String getACK();

    String getEOT();

    boolean isNAK(String s);

    boolean isACK(String s);

    boolean checkEOT(String s);

    boolean checkLRC(String data);

    String packCancelCmd();

    String packCancelJsonCmd();

    String getCommandStartStr();

    String getCommandEndStrBeforeLrc();

    boolean isMultiRequestPackets(String readCmd);

    boolean isMultiResponsePackets(String response);

    String concatResponse(String response);

    String getJsonCmd(String data);

    String getReportStatus(String response);

    String filterResponse(String s);

    boolean validatingResponse(String data);

    /**
     * @return the packet with its PJ header, or null when it cannot be sent.
     */
    String preProcessCmd(int sendCmdNum, String json, int totalCmdNum);
}
