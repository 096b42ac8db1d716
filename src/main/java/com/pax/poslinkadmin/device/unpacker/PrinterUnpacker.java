/*
 * Turns a print reply string into a PrinterResponse, with one private method per protocol type.
 * The classic path hands the string to a new ClassicProto, whose base class is given an empty
 * PrinterResponse to fill. The PJ path passes the string and the PrinterResponse class to
 * UnpackUtil.unpackSinglePjResponse.
 */
package com.pax.poslinkadmin.device.unpacker;

import com.pax.poslinkadmin.device.PrinterResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

/**
 * Unpacks a print reply. Each private method handles the protocol type named in its
 * StrategyType.
 */
public final class PrinterUnpacker extends BaseUnpacker<PrinterResponse> {

    @StrategyType(value = ProtoType.CLASSIC)
    private PrinterResponse unpackResponseClassic(String responseString) {
        // A fresh ClassicProto per call, so no parse state on the unpacker carries over from one
        // reply to the next.
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private PrinterResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, PrinterResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<PrinterResponse> {
        @Override
        protected PrinterResponse getResponse() {
            return new PrinterResponse();
        }

        /**
         * Returns the inherited response as the base class left it; the data array is not read
         * here.
         */
        @Override
        protected PrinterResponse unpackResponse(String[] data) {
            // no fields beyond the common ones
            return response;
        }
    }
}
