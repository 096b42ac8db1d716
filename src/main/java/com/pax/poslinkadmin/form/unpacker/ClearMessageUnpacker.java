/*
 * Turns a clear-message reply string into a ClearMessageResponse through one of two private
 * methods, chosen by their StrategyType tag. The CLASSIC path hands the string to a new nested
 * ClassicProto, and the PJ path hands it to UnpackUtil along with the response class. Neither
 * private method is called in the shown code, so the annotation is their only link to a caller.
 */
package com.pax.poslinkadmin.form.unpacker;

import com.pax.poslinkadmin.form.ClearMessageResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

public final class ClearMessageUnpacker extends BaseUnpacker<ClearMessageResponse>{

    @StrategyType(value = ProtoType.CLASSIC)
    private ClearMessageResponse unpackResponseClassic(String responseString) {
        // A new ClassicProto is made on every call, so no parse state is carried from one reply to
        // the next.
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private ClearMessageResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, ClearMessageResponse.class);
    }

    /**
     * Adds no fields for the classic layout, so unpackResponse returns the inherited response
     * field as it is.
     */
    static class ClassicProto extends BaseClassicUnpacker<ClearMessageResponse> {
        @Override
        protected ClearMessageResponse getResponse() {
            return new ClearMessageResponse();
        }

        @Override
        protected ClearMessageResponse unpackResponse(String[] data) {
            // no fields beyond the common ones
            return response;
        }
    }

}
