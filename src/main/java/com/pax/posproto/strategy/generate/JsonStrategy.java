/*
 * Forwards every IJsonStrategy call to a delegate built once in the constructor. By default the
 * delegate is a PjStrategy, which frames PJ packets, checks ACK, NAK and EOT control strings, and
 * splits file uploads into chunks. The wrapper keeps no state of its own, so every result,
 * including ones that depend on earlier calls, comes from the delegate.
 */
package com.pax.posproto.strategy.generate;

import com.pax.posproto.socket.PjStrategy;
import com.pax.posproto.strategy.IJsonStrategy;
import com.pax.posproto.strategy.IPJHeader;

public class JsonStrategy implements IJsonStrategy {

    /**
     * Final and set only in the constructor, so one wrapper always uses the same delegate instance
     * and shares its state across calls.
     */
    public final IJsonStrategy jsonStrategyDelegation;

    public JsonStrategy() {
        // Calls the overridable createDelegate during construction; a subclass override runs
        // before that subclass's own fields are initialised, so it must not depend on them.
        this.jsonStrategyDelegation = createDelegate();
    }

    /**
     * Returns a new wrapper on each call, so each caller gets its own PjStrategy and its own
     * upload stream state.
     */
    public static IJsonStrategy getIJsonStrategy() {
        return new JsonStrategy();
    }

    /**
     * Override point for choosing another strategy implementation; the default is PjStrategy.
     */
    public IJsonStrategy createDelegate() {
        return new PjStrategy();
    }


    @Override
    public boolean checkShortConnect(String s) {
        return jsonStrategyDelegation.checkShortConnect(s);
    }

    @Override
    public String getCmdStatus(String s) {
        return jsonStrategyDelegation.getCmdStatus(s);
    }

    @Override
    public String getProgress(String s) {
        return jsonStrategyDelegation.getProgress(s);
    }

    @Override
    public IPJHeader getPJHeader() {
        return jsonStrategyDelegation.getPJHeader();
    }

    @Override
    public boolean isRequestValid(String s) {
        return jsonStrategyDelegation.isRequestValid(s);
    }

    @Override
    public String getNAK() {
        return jsonStrategyDelegation.getNAK();
    }

    @Override
    public String getACK() {
        return jsonStrategyDelegation.getACK();
    }

    @Override
    public String getEOT() {
        return jsonStrategyDelegation.getEOT();
    }

    @Override
    public boolean isNAK(String s) {
        return jsonStrategyDelegation.isNAK(s);
    }

    @Override
    public boolean isACK(String s) {
        return jsonStrategyDelegation.isACK(s);
    }

    @Override
    public boolean checkEOT(String s) {
        return jsonStrategyDelegation.checkEOT(s);
    }

    @Override
    public boolean checkLRC(String data) {
        return jsonStrategyDelegation.checkLRC(data);
    }

    /**
     * PjStrategy builds a Cancel JSON request and wraps it as packet 0 with the more-packets flag
     * "0".
     */
    @Override
    public String packCancelCmd() {
        return jsonStrategyDelegation.packCancelCmd();
    }

    @Override
    public String packCancelJsonCmd() {
        return jsonStrategyDelegation.packCancelJsonCmd();
    }

    @Override
    public String getCommandStartStr() {
        return jsonStrategyDelegation.getCommandStartStr();
    }

    @Override
    public String getCommandEndStrBeforeLrc() {
        return jsonStrategyDelegation.getCommandEndStrBeforeLrc();
    }

    @Override
    public boolean isMultiRequestPackets(String readCmd) {
        return jsonStrategyDelegation.isMultiRequestPackets(readCmd);
    }

    @Override
    public boolean isMultiResponsePackets(String response) {
        return jsonStrategyDelegation.isMultiResponsePackets(response);
    }

    @Override
    public String concatResponse(String response) {
        return jsonStrategyDelegation.concatResponse(response);
    }

    @Override
    public String getJsonCmd(String data) {
        return jsonStrategyDelegation.getJsonCmd(data);
    }

    @Override
    public String getReportStatus(String response) {
        return jsonStrategyDelegation.getReportStatus(response);
    }

    @Override
    public String filterResponse(String s) {
        return jsonStrategyDelegation.filterResponse(s);
    }

    @Override
    public boolean validatingResponse(String data) {
        return jsonStrategyDelegation.validatingResponse(data);
    }

    /**
     * PjStrategy keeps the upload file stream open between calls and reads up to 3000 bytes per
     * packet. It closes the stream when sendCmdNum equals totalCmdNum - 1, so packets must go
     * through the same wrapper in order.
     */
    @Override
    public String preProcessCmd(int sendCmdNum, String json, int totalCmdNum) {
        return jsonStrategyDelegation.preProcessCmd(sendCmdNum, json, totalCmdNum);
    }
}
