/*
 * Turns a reply string into a CardInsertDetectionResponse for the protocol its StrategyType mark
 * names. The classic path hands the string to a new ClassicProto, whose unpackResponse gets the
 * split fields and maps field index 4 to a CardInsertStatus by its code; the PJ path leaves the
 * whole reply to UnpackUtil with the response class.
 */
package com.pax.poslinkadmin.device.unpacker;

import com.pax.poslinkadmin.constant.CardInsertStatus;
import com.pax.poslinkadmin.device.CardInsertDetectionResponse;
import com.pax.poslinkadmin.internal.BaseClassicUnpacker;
import com.pax.poslinkadmin.internal.util.UnpackUtil;
import com.pax.posmodel.constant.ProtoType;
import com.pax.posmodel.internal.BaseUnpacker;
import com.pax.posmodel.internal.annotation.StrategyType;

/**
 * Unpacks a card insert detection reply. The classic form yields only the cardInsertStatus at
 * index 4.
 */
public final class CardInsertDetectionUnpacker extends BaseUnpacker<CardInsertDetectionResponse> {

    @StrategyType(value = ProtoType.CLASSIC)
    private CardInsertDetectionResponse unpackResponseClassic(String responseString) {
        // A new ClassicProto per call, so no state is shared between replies.
        return new ClassicProto().doUnpack(responseString);
    }

    @StrategyType(value = ProtoType.PJ)
    private CardInsertDetectionResponse unpackResponsePj(String responseString) {
        return UnpackUtil.unpackSinglePjResponse(responseString, CardInsertDetectionResponse.class);
    }

    static class ClassicProto extends BaseClassicUnpacker<CardInsertDetectionResponse> {
        @Override
        protected CardInsertDetectionResponse getResponse() {
            // A fresh response whose cardInsertStatus is null.
            return new CardInsertDetectionResponse();
        }

        @Override
        protected CardInsertDetectionResponse unpackResponse(String[] data) {
            // The count of 5 is one past index 4, the only field read below.
            data = UnpackUtil.fitToLength(data, 5);
            // Field 4 is padded to exist by the fitToLength call above, so a short reply still
            // reaches this lookup instead of failing on the index.
            return new CardInsertDetectionResponse(CardInsertStatus.getValueByIndex(data[4]));
        }
    }
}
