/*
 * Fixes part of IJsonStrategy for every JSON strategy and leaves control strings, cancel commands,
 * joining, filtering and validation to subclasses. Each request counts as a short connection, and
 * no status or progress is read from a reply.
 */
package com.pax.posproto.strategy;

import com.pax.posproto.strategy.generate.PJHeader;

/**
 * Shared behaviour of the JSON strategies: one connection per request, one packet per reply.
 */
public abstract class CommonJsonStrategy implements IJsonStrategy {

    @Override
    public IPJHeader getPJHeader() {
        // The shared singleton, so every strategy frames packets alike.
        return PJHeader.getInstance();
    }

    @Override
    public boolean checkShortConnect(String s) {
        return true;
    }

    @Override
    public String getCmdStatus(String s) {
        return "";
    }

    @Override
    public String getProgress(String s) {
        return "";
    }

    @Override
    public boolean isRequestValid(String s) {
        // Null or empty is invalid; any other text passes, even if it is not JSON.
        return s != null && !s.isEmpty();
    }

    /**
     * PJ packets carry no LRC.
     */
    @Override
    public boolean checkLRC(String data) {
        return true;
    }

    @Override
    public boolean isMultiRequestPackets(String readCmd) {
        return false;
    }

    @Override
    public boolean isMultiResponsePackets(String response) {
        return false;
    }
}
